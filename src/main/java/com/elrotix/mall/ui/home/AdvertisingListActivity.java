/*
 * Shows a paged list of items for one activity id taken from the launching intent, with a banner
 * header above the list. initData wires the list, adapter, header and swipe-to-refresh, then calls
 * onRefresh itself to load page 1. onRefresh and onLoadMoreRequested post the same request with
 * ten items per page and share pageNumber. A successful refresh replaces the rows and resets the
 * counter, and each successful load-more appends rows and advances it. While one kind of request
 * is running the other trigger is switched off.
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
import com.elrotix.mall.util.GsonCodeCallback;
import com.elrotix.mall.util.ImageLoader;
import com.elrotix.mall.util.Navigator;
import com.elrotix.mall.util.ToastUtil;
import com.elrotix.mall.adapter.AdvertisingListAdapter;
import com.elrotix.mall.base.BaseActivity;
import com.elrotix.mall.model.CommonResponse;
import com.elrotix.mall.model.home.AdvertisingListModel;
import com.elrotix.mall.ui.mine.MessageActivity;
import com.elrotix.mall.widget.ResizableImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public class AdvertisingListActivity extends BaseActivity
        implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Next page that load-more asks for; it starts at 2 because page 1 always comes from
     * onRefresh. Example: after a refresh, load-more requests page 2 and, on success, the counter
     * becomes 3.
     */
    private int pageNumber = 2;
    @Bind(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @Bind(R.id.ci_news_hint)
    CircleImageView mNewsHint;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    private AdvertisingListAdapter adapter;
    // the header banner is only loaded on the first successful refresh
    private boolean headerImagePending = true;
    /**
     * Banner view inside the list header, filled only once per screen instance.
     */
    private ResizableImageView headerImage;
    /**
     * Sent as ActID with every request; 0 when the intent carries no "requestType" extra.
     */
    private int activityId;

    /**
     * The extra keys written here are the ones initData reads back, so the two must change
     * together.
     */
    public static void start(Context context, String headerTitle, int requestType) {
        Intent intent = new Intent(context, AdvertisingListActivity.class);
        intent.putExtra("headerTitle", headerTitle);
        intent.putExtra("requestType", requestType);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_advertising_list;
    }

    @Override
    protected void initData() {
        immersionBar.statusBarDarkFont(true, 0.2f).init();
        Intent intent = getIntent();
        tvHeaderTitle.setText(intent.getStringExtra("headerTitle"));
        activityId = intent.getIntExtra("requestType", 0);
        // The header is inflated without a parent and its banner is looked up on the header view
        // itself, before the adapter attaches it above the rows.
        View headerView = LayoutInflater.from(activity).inflate(R.layout.home_details_list_header, null);
        headerImage = headerView.findViewById(R.id.header_img);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter starts with no rows; data arrives later through setNewData on refresh and
        // addData on load-more.
        adapter = new AdvertisingListAdapter(null);
        adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        // With this off, the scale-in animation plays every time a row comes into view, not only
        // on its first appearance.
        adapter.isFirstOnly(false);
        mRecyclerView.setAdapter(adapter);
        adapter.setHeaderView(headerView);
        swipeRefresh.setColorSchemeColors(Color.RED, Color.BLUE, Color.GREEN);
        swipeRefresh.setOnRefreshListener(this);
        adapter.setOnLoadMoreListener(this);
        // Calling onRefresh directly does not start the pull indicator, so the spinner is turned
        // on here and turned off again in the refresh callback's onFinish.
        setRefreshingLater(swipeRefresh, true);
        onRefresh();
    }

    @OnClick({R.id.home_back, R.id.iv_news})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.home_back:
                activity.finish();
                break;
            case R.id.iv_news:
                // Opening messages needs a signed-in user; otherwise the login screen opens
                // instead.
                if (Navigator.isLoggedIn()) {
                    Navigator.start(activity, MessageActivity.class);
                } else {
                    Navigator.start(activity, LoginActivity.class);
                }
                break;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        OkGo.<CommonResponse<AdvertisingListModel>>post("https://app.mall.example/api/App/GetActivityContentInfo")
                .tag(this)
                .cacheMode(CacheMode.NO_CACHE)
                .params("ActID", activityId)
                .params("PageSize", 10)
                .params("PageNumber", pageNumber)
                .execute(new GsonCodeCallback<CommonResponse<AdvertisingListModel>>() {
                    @Override
                    public void onStart(Request<CommonResponse<AdvertisingListModel>, ? extends Request> request) {
                        // Pull-to-refresh is disabled while a page loads, so a refresh cannot
                        // reset pageNumber or replace the rows while this page is still on its
                        // way; onFinish turns it back on.
                        swipeRefresh.setEnabled(false);
                    }

                    @Override
                    public void onFinish() {
                        swipeRefresh.setEnabled(true);
                    }

                    @Override
                    public void onError(Response<CommonResponse<AdvertisingListModel>> response) {
                        // "-21" means there are no more records
                        if ("-21".equals(response.getException().getMessage())) {
                            // loadMoreEnd stops further load-more requests; any other error marks
                            // the load as failed so the user can trigger it again.
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onSuccess(Response<CommonResponse<AdvertisingListModel>> response) {
                        // The counter advances only on success, so a failed page is requested
                        // again with the same number.
                        pageNumber++;
                        adapter.addData(response.body().Data.getProductList());
                        adapter.loadMoreComplete();
                    }
                });
    }

    @Override
    public void onRefresh() {
        OkGo.<CommonResponse<AdvertisingListModel>>post("https://app.mall.example/api/App/GetActivityContentInfo")
                .tag(this)
                .cacheMode(CacheMode.NO_CACHE)
                .params("ActID", activityId)
                .params("PageSize", 10)
                .params("PageNumber", 1)
                .execute(new GsonCodeCallback<CommonResponse<AdvertisingListModel>>() {
                    @Override
                    public void onStart(Request<CommonResponse<AdvertisingListModel>, ? extends Request> request) {
                        // Load-more is blocked during a refresh so a page cannot be appended to
                        // rows that are about to be replaced.
                        adapter.setEnableLoadMore(false);
                    }

                    @Override
                    public void onFinish() {
                        // onFinish runs after both success and error, so the spinner always stops
                        // and load-more is always re-enabled.
                        setRefreshingLater(swipeRefresh, false);
                        adapter.setEnableLoadMore(true);
                    }

                    @Override
                    public void onError(Response<CommonResponse<AdvertisingListModel>> response) {
                        // The base callback handles the error first; the "-21" case then also
                        // shows a no-records notice.
                        super.onError(response);
                        if ("-21".equals(response.getException().getMessage())) {
                            ToastUtil.show("没有记录");
                        }
                    }

                    @Override
                    public void onSuccess(Response<CommonResponse<AdvertisingListModel>> response) {
                        // Page 1 has just been shown, so the next load-more must ask for page 2.
                        pageNumber = 2;
                        if (headerImagePending) {
                            // The flag is cleared before the image request, so later refreshes
                            // never reload the banner, even if this load fails.
                            headerImagePending = false;
                            // HeaderSrc is a path that gets appended to the host;
                            // icon_place_banner is passed to ImageLoader together with the target
                            // view.
                            ImageLoader.load(activity,
                                    "http://app.mall.example" + response.body().Data.getHeaderSrc(),
                                    R.drawable.icon_place_banner,headerImage);
                        }
                        // Replaces every row with page 1 instead of appending.
                        adapter.setNewData(response.body().Data.getProductList());
                    }
                });
    }
}
