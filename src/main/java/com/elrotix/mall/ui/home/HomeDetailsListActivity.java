/*
 * Shows a paged module list for a request type taken from the intent, below a header image, with
 * pull-to-refresh and load-more. initData inflates the header, builds the list and calls
 * onRefresh; refresh fetches page 1 and replaces the rows, and load-more fetches pageNumber and
 * appends. The header image is loaded only by the first successful refresh, with isFirstLoad
 * guarding it. While one request runs it disables the gesture that starts the other. The back
 * button closes the screen; the news icon opens messages for a logged-in user and the login screen
 * otherwise.
 */
package com.elrotix.mall.ui.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.elrotix.mall.R;
import com.elrotix.mall.adapter.HomeDetailsListAdapter;
import com.elrotix.mall.base.BaseActivity;
import com.elrotix.mall.model.CommonResponse;
import com.elrotix.mall.model.home.HomeDetailsListModel;
import com.elrotix.mall.ui.mine.MessageActivity;
import com.elrotix.mall.util.GsonCodeCallback;
import com.elrotix.mall.util.ImageLoader;
import com.elrotix.mall.util.Navigator;
import com.elrotix.mall.util.ToastUtil;
import com.elrotix.mall.widget.ResizableImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public class HomeDetailsListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @Bind(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @Bind(R.id.ci_news_hint)
    CircleImageView mNewsHint;

    private HomeDetailsListAdapter adapter;
    /**
     * Lives in the inflated header layout, not the activity layout, so it is found with
     * findViewById instead of being bound.
     */
    private ResizableImageView headerImage;
    /**
     * Next page for load-more; starts at 2 and is reset to 2 after each successful refresh,
     * because page 1 always comes from onRefresh.
     */
    private int pageNumber = 2;
    /**
     * Stays true until a refresh succeeds; e.g. if the first refresh fails, the next successful
     * one still loads the header image.
     */
    private boolean isFirstLoad = true;
    /**
     * Sent as the Type parameter by both requests; 0 when the "requestType" extra is absent.
     */
    private int requestType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_details_list;
    }

    /**
     * Puts the title and type extras under the keys initData reads, then starts the activity.
     */
    public static void start(Context context, String title, int type) {
        Intent intent = new Intent(context, HomeDetailsListActivity.class);
        intent.putExtra("headerTitle", title);
        intent.putExtra("requestType", type);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        immersionBar.statusBarDarkFont(true, 0.2f).init();
        Intent intent = getIntent();
        tvHeaderTitle.setText(intent.getStringExtra("headerTitle"));
        requestType = intent.getIntExtra("requestType", 0);
        // Inflated without a parent; setHeaderView below places it above the rows, so it scrolls
        // with the list.
        View headerView = LayoutInflater.from(activity).inflate(R.layout.home_details_list_header, null);
        headerImage = headerView.findViewById(R.id.header_img);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // Starts empty; refresh fills it with setNewData.
        adapter = new HomeDetailsListAdapter(null);
        adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        adapter.isFirstOnly(false);
        mRecyclerView.setAdapter(adapter);
        adapter.setHeaderView(headerView);
        swipeRefresh.setColorSchemeColors(Color.RED, Color.BLUE, Color.GREEN);
        swipeRefresh.setOnRefreshListener(this);
        adapter.setOnLoadMoreListener(this);
        // The spinner is turned on by hand, because calling onRefresh directly does not show it.
        setRefreshingLater(swipeRefresh, true);
        onRefresh();
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMoreRequested() {
        // Page pageNumber, 10 modules, no cache, for the same Type as the refresh.
        OkGo.<CommonResponse<HomeDetailsListModel>>post("https://shop.example/api/App/InsidePageList")
                .tag(this)
                .cacheMode(CacheMode.NO_CACHE)
                .params("Type", requestType)
                .params("PageSize", 10)
                .params("PageNumber", pageNumber)
                .execute(new GsonCodeCallback<CommonResponse<HomeDetailsListModel>>() {
                    @Override
                    public void onSuccess(Response<CommonResponse<HomeDetailsListModel>> response) {
                        // Only a success advances the page, so after a failure the retry asks for
                        // the same page.
                        pageNumber++;
                        // Only the module list is appended; the module image of later pages is not
                        // used.
                        adapter.addData(response.body().Data.getModuleList());
                        adapter.loadMoreComplete();
                    }

                    @Override
                    public void onStart(Request<CommonResponse<HomeDetailsListModel>, ? extends Request> request) {
                        // Blocks pull-to-refresh until onFinish, so a refresh cannot replace the
                        // list mid-append.
                        swipeRefresh.setEnabled(false);
                    }

                    @Override
                    public void onError(Response<CommonResponse<HomeDetailsListModel>> response) {
                        // "-21" marks the end of paging; any other error lets the footer retry
                        // without moving pageNumber.
                        if ("-21".equals(response.getException().getMessage())) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onFinish() {
                        swipeRefresh.setEnabled(true);
                    }
                });
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        OkGo.<CommonResponse<HomeDetailsListModel>>post("https://shop.example/api/App/InsidePageList")
                .tag(this)
                .cacheMode(CacheMode.NO_CACHE)
                .params("Type", requestType)
                .params("PageSize", 10)
                .params("PageNumber", 1)
                .execute(new GsonCodeCallback<CommonResponse<HomeDetailsListModel>>() {
                    @Override
                    public void onSuccess(Response<CommonResponse<HomeDetailsListModel>> response) {
                        // Page 1 has arrived, so the next load-more asks for page 2.
                        pageNumber = 2;
                        if (isFirstLoad) {
                            isFirstLoad = false;
                            // The image path is appended to a fixed host prefix; later refreshes
                            // keep this image even if the server sends a new path.
                            ImageLoader.load(activity, "http://shop.example" + response.body().Data.getModuleImage(), R.drawable.icon_place_banner, headerImage);
                        }
                        // Replaces all rows, including pages appended earlier.
                        adapter.setNewData(response.body().Data.getModuleList());
                    }

                    @Override
                    public void onError(Response<CommonResponse<HomeDetailsListModel>> response) {
                        super.onError(response);
                        // During refresh, "-21" only adds a no-records toast after the base
                        // callback's handling.
                        if ("-21".equals(response.getException().getMessage())) {
                            ToastUtil.show("没有记录");
                        }
                    }

                    @Override
                    public void onStart(Request<CommonResponse<HomeDetailsListModel>, ? extends Request> request) {
                        // Load-more is off until onFinish so that a page append cannot land during
                        // the replace.
                        adapter.setEnableLoadMore(false);
                    }

                    @Override
                    public void onFinish() {
                        // Runs after both outcomes, so the spinner stops and load-more is always
                        // turned back on.
                        setRefreshingLater(swipeRefresh, false);
                        adapter.setEnableLoadMore(true);
                    }
                });
    }

    @OnClick({R.id.home_back, R.id.iv_news})
    public void onViewClicked(View view) {
        // Both bound views arrive here; any other id falls through the switch and does nothing.
        switch (view.getId()) {
            case R.id.home_back:
                activity.finish();
                break;
            case R.id.iv_news:
                // A logged-in user goes to MessageActivity; anyone else is sent to LoginActivity
                // instead.
                if (Navigator.isLoggedIn()) {
                    Navigator.start(activity, MessageActivity.class);
                } else {
                    Navigator.start(activity, LoginActivity.class);
                }
                break;
        }
    }
}
