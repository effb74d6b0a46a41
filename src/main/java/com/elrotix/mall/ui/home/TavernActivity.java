/*
 * Shows a paged list of TavernModel items from one of two endpoints, chosen by the jumpType extra
 * that start passes in. initData picks the endpoint and wires the adapter, pull-to-refresh and
 * load-more listeners, then calls onRefresh to fetch page 1. onRefresh replaces the list and
 * resets pageNumber to 2, while onLoadMoreRequested appends the page at pageNumber and advances it
 * on success. Each request disables the other path until it finishes, so the UI does not start a
 * refresh and a load-more together.
 */
package com.elrotix.mall.ui.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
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
import com.elrotix.mall.util.Navigator;
import com.elrotix.mall.util.ToastUtil;
import com.elrotix.mall.adapter.TavernAdapter;
import com.elrotix.mall.base.BaseActivity;
import com.elrotix.mall.model.CommonResponse;
import com.elrotix.mall.model.home.TavernModel;
import com.elrotix.mall.ui.mine.MessageActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class TavernActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @Bind(R.id.ci_news_hint)
    CircleImageView mNewsHint;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    private String apiUrl;
    private TavernAdapter adapter;
    private int jumpType;
    /**
     * Next page for load-more; it starts at 2 because onRefresh always fetches page 1, and it is
     * reset to 2 after each successful refresh.
     */
    private int pageNumber = 2;

    /**
     * Callers pass the header text and a jumpType, and initData reads both extras back under these
     * same keys, with jumpType defaulting to 0.
     */
    public static void start(Context context,String title,int jumpType){

        Intent intent = new Intent(context,TavernActivity.class);
        intent.putExtra("headerTitle",title);
        intent.putExtra("jumpType",jumpType);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tavern;
    }

    @Override
    protected void initData() {

        immersionBar.statusBarDarkFont(true,0.2f).init();

        Intent intent = getIntent();
        jumpType = intent.getIntExtra("jumpType", 0);
        tvHeaderTitle.setText(intent.getStringExtra("headerTitle"));
        // Only jumpType 7 and 8 map to an endpoint here.
        if(jumpType == 7){
            apiUrl = "https://app.shop.example/api/App/GetImportedWineBrand";
        }else if(jumpType == 8){
            apiUrl = "https://app.shop.example/api/App/GetWhiteWineBrand";
        }

        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new TavernAdapter(null);
        adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        // With isFirstOnly(false), the scale-in animation plays each time an item is shown again,
        // not just on its first appearance.
        adapter.isFirstOnly(false);
        mRecyclerView.setAdapter(adapter);

        // 初始化下拉刷新的样式
        swipeRefresh.setColorSchemeColors(Color.RED, Color.BLUE, Color.GREEN);
        swipeRefresh.setOnRefreshListener(this);
        adapter.setOnLoadMoreListener(this);

        setRefreshingLater(swipeRefresh, true);
        // Loads page 1 at once rather than waiting for a pull gesture.
        onRefresh();
    }

    @Override
    public void onLoadMoreRequested() {

        // Requests 10 items at the current pageNumber with caching off. pageNumber only advances
        // in onSuccess, so a failed page is requested again on retry. Example: after a refresh
        // pageNumber is 2, so the first successful load-more fetches page 2 and leaves pageNumber
        // at 3.
        OkGo.<CommonResponse<List<TavernModel>>>post(apiUrl)
                .tag(this)
                .cacheMode(CacheMode.NO_CACHE)
                .params("PageSize", 10)
                .params("PageNumber",pageNumber)
                .execute(new GsonCodeCallback<CommonResponse<List<TavernModel>>>() {
                    @Override
                    public void onError(Response<CommonResponse<List<TavernModel>>> response) {
                        // An exception message of "-21" hides the load-more footer as the end of
                        // the data; any other error marks the load as failed instead.
                        if ("-21".equals(response.getException().getMessage())) {
                            // 没有更多数据了，隐藏上拉加载
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onFinish() {
                        swipeRefresh.setEnabled(true);
                    }

                    @Override
                    public void onStart(Request<CommonResponse<List<TavernModel>>, ? extends Request> request) {
                        // Pull-to-refresh is disabled while a page loads, so a refresh cannot
                        // reset pageNumber mid-request; onFinish turns it back on.
                        swipeRefresh.setEnabled(false);
                    }

                    @Override
                    public void onSuccess(Response<CommonResponse<List<TavernModel>>> response) {

                        pageNumber++;
                        adapter.addData(response.body().Data);
                        adapter.loadMoreComplete();
                    }
                });
    }

    @Override
    public void onRefresh() {

        // Always asks for page 1, with the same page size that load-more uses.
        OkGo.<CommonResponse<List<TavernModel>>>post(apiUrl)
                .tag(this)
                .cacheMode(CacheMode.NO_CACHE)
                .params("PageSize", 10)
                .params("PageNumber",1)
                .execute(new GsonCodeCallback<CommonResponse<List<TavernModel>>>() {
                    @Override
                    public void onError(Response<CommonResponse<List<TavernModel>>> response){
                        super.onError(response);

                        // Here "-21" means the first page came back empty, so the user gets a
                        // no-records toast.
                        if ("-21".equals(response.getException().getMessage())) {
                            ToastUtil.show("没有记录");
                        }
                    }

                    @Override
                    public void onSuccess(Response<CommonResponse<List<TavernModel>>> response) {

                        // Page 1 is now on screen, so the next load-more continues from page 2.
                        pageNumber = 2;
                        adapter.setNewData(response.body().Data);
                    }

                    @Override
                    public void onStart(Request<CommonResponse<List<TavernModel>>, ? extends Request> request) {
                        // Load-more stays blocked during the refresh. onFinish runs after either
                        // success or error, stops the spinner and enables load-more again.
                        adapter.setEnableLoadMore(false);
                    }

                    @Override
                    public void onFinish() {
                        setRefreshingLater(swipeRefresh, false);
                        adapter.setEnableLoadMore(true);
                    }
                });
    }


    @OnClick({R.id.home_back, R.id.iv_news})
    public void onViewClicked(View view) {

        // Back closes the screen; the news icon opens messages for a logged-in user and the login
        // screen otherwise.
        switch (view.getId()) {
            case R.id.home_back:
                activity.finish();
                break;
            case R.id.iv_news:
                if(Navigator.isLoggedIn()){
                    Navigator.start(activity,MessageActivity.class);
                }else{
                    Navigator.start(activity,LoginActivity.class);
                }
                break;
        }
    }
}
