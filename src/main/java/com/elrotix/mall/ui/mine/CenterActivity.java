/*
 * Shows a paged list of promotions with pull-to-refresh and load-more. onRefresh reloads page 1
 * and replaces the list, while onLoadMoreRequested fetches page pageNumber and appends it. The two
 * requests block each other: a refresh turns load-more off until it finishes, and a load-more
 * disables the pull gesture until it finishes. pageNumber is the state the two paths share.
 */
package com.elrotix.mall.ui.mine;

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
import com.elrotix.mall.util.ToastUtil;
import com.elrotix.mall.adapter.ActivityCenterAdapter;
import com.elrotix.mall.base.BaseActivity;
import com.elrotix.mall.model.CommonResponse;
import com.elrotix.mall.model.home.WorthItModel;

import java.util.List;

public class CenterActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    private ActivityCenterAdapter adapter;
    /**
     * Next page to fetch on load-more; it starts at 2 because the first load is page 1, and each
     * successful refresh sets it back to 2.
     */
    private int pageNumber = 2;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_center;
    }

    @Override
    protected void initData() {
        immersionBar.statusBarDarkFont(true, 0.2f).init();
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new ActivityCenterAdapter(null);
        adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        adapter.isFirstOnly(false);
        recyclerView.setAdapter(adapter);
        swipeRefresh.setColorSchemeColors(Color.RED, Color.BLUE, Color.GREEN);
        swipeRefresh.setOnRefreshListener(this);
        adapter.setOnLoadMoreListener(this);
        // The spinner is turned on by hand because onRefresh is called directly here rather than
        // by a pull.
        setRefreshingLater(swipeRefresh, true);
        onRefresh();
    }

    @OnClick(R.id.home_back)
    public void onViewClicked() {
        this.activity.finish();
    }

    @Override
    public void onLoadMoreRequested() {
        OkGo.<CommonResponse<List<WorthItModel>>>post("https://app.store.example/api/App/GetFullSendPromotions")
                .tag(this)
                .cacheMode(CacheMode.NO_CACHE)
                .params("PageSize", 10)
                .params("PageNumber", pageNumber)
                .execute(new GsonCodeCallback<CommonResponse<List<WorthItModel>>>() {
                    @Override
                    public void onStart(Request<CommonResponse<List<WorthItModel>>, ? extends Request> request) {
                        swipeRefresh.setEnabled(false);
                    }

                    @Override
                    public void onFinish() {
                        swipeRefresh.setEnabled(true);
                    }

                    @Override
                    public void onSuccess(Response<CommonResponse<List<WorthItModel>>> response) {
                        // pageNumber advances only on success, so a failed page is requested again
                        // with the same number. For example, after pages 1 and 2 have loaded it
                        // holds 3.
                        pageNumber++;
                        adapter.addData(response.body().Data);
                        adapter.loadMoreComplete();
                    }

                    @Override
                    public void onError(Response<CommonResponse<List<WorthItModel>>> response) {
                        // An exception message of exactly "-21" marks the list as fully loaded
                        // through loadMoreEnd; any other error calls loadMoreFail.
                        if ("-21".equals(response.getException().getMessage())) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreFail();
                        }
                    }
                });
    }

    @Override
    public void onRefresh() {
        OkGo.<CommonResponse<List<WorthItModel>>>post("https://app.store.example/api/App/GetFullSendPromotions")
                .tag(this)
                .cacheMode(CacheMode.NO_CACHE)
                .params("PageSize", 10)
                .params("PageNumber", 1)
                .execute(new GsonCodeCallback<CommonResponse<List<WorthItModel>>>() {
                    @Override
                    public void onStart(Request<CommonResponse<List<WorthItModel>>, ? extends Request> request) {
                        // Load-more stays off while page 1 is fetched, so it cannot fire before
                        // pageNumber is reset.
                        adapter.setEnableLoadMore(false);
                    }

                    @Override
                    public void onFinish() {
                        // onFinish runs after both success and error, so the spinner stops and
                        // load-more comes back either way.
                        setRefreshingLater(swipeRefresh, false);
                        adapter.setEnableLoadMore(true);
                    }

                    @Override
                    public void onSuccess(Response<CommonResponse<List<WorthItModel>>> response) {
                        // Resetting here rather than at request start leaves pageNumber unchanged
                        // if the refresh fails.
                        pageNumber = 2;
                        adapter.setNewData(response.body().Data);
                    }

                    @Override
                    public void onError(Response<CommonResponse<List<WorthItModel>>> response) {
                        // After the inherited onError runs, a message of exactly "-21" also shows
                        // a toast, and the current list is left as it was.
                        super.onError(response);
                        if ("-21".equals(response.getException().getMessage())) {
                            ToastUtil.show("没有记录");
                        }
                    }
                });
    }
}
