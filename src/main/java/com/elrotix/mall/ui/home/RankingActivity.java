/*
 * Shows a paged list of top-selling items, ten per page, from the GetTopSale endpoint, with
 * pull-to-refresh and load-more. onRefresh always loads page 1, replaces the rows and sets
 * pageNumber back to 2. onLoadMoreRequested loads pageNumber, appends the rows and increments the
 * counter only on success. Each path blocks the other while it runs: refresh disables load-more,
 * and load-more disables the swipe gesture. Both are turned back on in onFinish. initData sets up
 * the list and listeners, then starts with a direct onRefresh call.
 */
package com.elrotix.mall.ui.home;

import android.graphics.Color;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.elrotix.mall.R;
import com.elrotix.mall.util.GsonCodeCallback;
import com.elrotix.mall.util.LogUtil;
import com.elrotix.mall.util.ToastUtil;
import com.elrotix.mall.adapter.RankingAdapter;
import com.elrotix.mall.base.BaseActivity;
import com.elrotix.mall.model.CommonResponse;
import com.elrotix.mall.model.home.RankingModel;

import java.util.List;

/**
 * Description: 排行榜
 */
public class RankingActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    /**
     * Holds all loaded rows; refresh resets them and load-more adds to them.
     */
    private RankingAdapter adapter;
    // next page for load-more; page 1 is loaded by refresh
    private int pageNumber = 2;

    @OnClick(R.id.home_back)
    public void onViewClicked() {
        activity.finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ranking;
    }

    @Override
    protected void initData() {
        immersionBar.statusBarDarkFont(true, 0.2f).init();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new RankingAdapter(null);
        // Rows scale in, and because isFirstOnly is false the animation repeats whenever a row
        // comes back into view.
        adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        adapter.isFirstOnly(false);
        mRecyclerView.setAdapter(adapter);

        swipeRefresh.setColorSchemeColors(Color.RED, Color.BLUE, Color.GREEN);
        swipeRefresh.setOnRefreshListener(this);
        adapter.setOnLoadMoreListener(this);

        // The first load does not come from a swipe, so the indicator is turned on here and turned
        // off in the refresh's onFinish.
        setRefreshingLater(swipeRefresh, true);
        onRefresh();
    }

    @Override
    public void onLoadMoreRequested() {
        // Only PageSize and PageNumber are sent, and PageSize matches the value used by onRefresh,
        // so the pages line up.
        OkGo.<CommonResponse<List<RankingModel>>>post("https://app.shop.example/api/App/GetTopSale")
                .tag(this)
                .cacheMode(CacheMode.NO_CACHE)
                .params("PageSize",10)
                .params("PageNumber", pageNumber)
                .execute(new GsonCodeCallback<CommonResponse<List<RankingModel>>>() {
                    @Override
                    public void onStart(Request<CommonResponse<List<RankingModel>>, ? extends Request> request) {
                        // Stops the user from starting a refresh in the middle of an append.
                        swipeRefresh.setEnabled(false);
                    }

                    @Override
                    public void onSuccess(Response<CommonResponse<List<RankingModel>>> response) {
                        // Only a successful reply moves the counter, so a failed page is asked for
                        // again. After pages 2 and 3 arrive it reads 4.
                        pageNumber++;
                        // Appends after the current rows, then marks the load done so the adapter
                        // can ask for the next page.
                        adapter.addData(response.body().Data);
                        adapter.loadMoreComplete();
                    }


                    @Override
                    public void onError(Response<CommonResponse<List<RankingModel>>> response) {
                        // "-21" means there are no more records
                        if ("-21".equals(response.getException().getMessage())) {
                            adapter.loadMoreEnd();
                        }else {
                            adapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Runs whether the page arrived or not, so the swipe gesture never stays
                        // disabled.
                        swipeRefresh.setEnabled(true);
                    }
                });
    }

    @Override
    public void onRefresh() {
        // Always page 1; the result replaces everything shown.
        OkGo.<CommonResponse<List<RankingModel>>>post("https://app.shop.example/api/App/GetTopSale")
                .tag(this)
                .cacheMode(CacheMode.NO_CACHE)
                .params("PageSize",10)
                .params("PageNumber", 1)
                .execute(new GsonCodeCallback<CommonResponse<List<RankingModel>>>() {
                    @Override
                    public void onStart(Request<CommonResponse<List<RankingModel>>, ? extends Request> request) {
                        // Keeps load-more from appending rows while the list is being replaced.
                        adapter.setEnableLoadMore(false);
                    }

                    @Override
                    public void onSuccess(Response<CommonResponse<List<RankingModel>>> response) {
                        // The next load-more follows page 1 with page 2.
                        pageNumber = 2;
                        adapter.setNewData(response.body().Data);
                    }

                    @Override
                    public void onError(Response<CommonResponse<List<RankingModel>>> response) {
                        super.onError(response);
                        // The error message is logged before being checked, so every refresh
                        // failure appears in the log.
                        LogUtil.log(response.getException().getMessage());
                        if ("-21".equals(response.getException().getMessage())) {
                            ToastUtil.show("没有记录");
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Runs after success or error, so the indicator always stops and load-more
                        // is re-enabled.
                        setRefreshingLater(swipeRefresh, false);
                        adapter.setEnableLoadMore(true);
                    }

                });
    }
}
