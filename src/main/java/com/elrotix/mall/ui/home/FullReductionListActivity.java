/*
 * Lists the products of one promotion, picked by the fbid extra, with pull-to-refresh and
 * load-more. start puts the title and fbid into the intent, and initData reads them back, builds
 * the list and calls onRefresh for page 1. Each response carries one model whose product list
 * holds the rows; refresh replaces the adapter data with it and load-more appends it. Both
 * requests share pageNumber and fbId, and each one disables the other gesture until it finishes.
 */
package com.elrotix.mall.ui.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.elrotix.mall.R;
import com.elrotix.mall.adapter.FullReductionAdapter;
import com.elrotix.mall.base.BaseActivity;
import com.elrotix.mall.model.CommonResponse;
import com.elrotix.mall.model.home.FullReductionModel;
import com.elrotix.mall.util.GsonCodeCallback;
import com.elrotix.mall.util.ToastUtil;

import java.util.List;

public class FullReductionListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Writes the "headerTitle" and "fbid" extras under exactly the keys initData reads, then
     * starts the activity from the given context.
     */
    public static void start(Context context, String headerTitle, int fbid) {
        Intent intent = new Intent(context, FullReductionListActivity.class);
        intent.putExtra("headerTitle", headerTitle);
        intent.putExtra("fbid", fbid);
        context.startActivity(intent);
    }

    @Bind(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    private FullReductionAdapter adapter;
    /**
     * Next page for load-more. Refresh always covers page 1, so it starts at 2 and is reset to 2
     * on every successful refresh; e.g. after one refresh and two successful load-mores it holds
     * 4.
     */
    private int pageNumber = 2;
    /**
     * Promotion id from the "fbid" extra, 0 when absent; sent as FBID and stamped on every product
     * row.
     */
    private int fbId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_full_reduction_list;
    }

    @Override
    protected void initData() {
        immersionBar.statusBarDarkFont(true, 0.2f).init();
        // Must be read before onRefresh runs at the end of initData, since that request sends it.
        fbId = getIntent().getIntExtra("fbid", 0);
        tvHeaderTitle.setText(getIntent().getStringExtra("headerTitle"));
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // The list starts empty and is filled by the first refresh's setNewData.
        adapter = new FullReductionAdapter(null);
        adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        // isFirstOnly(false) makes the scale-in animation run every time a row scrolls into view.
        adapter.isFirstOnly(false);
        recyclerView.setAdapter(adapter);
        swipeRefresh.setColorSchemeColors(Color.RED, Color.BLUE, Color.GREEN);
        swipeRefresh.setOnRefreshListener(this);
        adapter.setOnLoadMoreListener(this);
        // Shows the spinner by hand, because calling onRefresh directly does not turn it on the
        // way a pull gesture does.
        setRefreshingLater(swipeRefresh, true);
        onRefresh();
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMoreRequested() {
        // Page pageNumber, 10 rows, no cache; the response holds one model, not a bare list.
        OkGo.<CommonResponse<FullReductionModel>>post("https://shop.example/api/App/GetFullSendPromotionsDetail")
                .tag(this)
                .cacheMode(CacheMode.NO_CACHE)
                .params("FBID", fbId)
                .params("PageSize", 10)
                .params("PageNumber", pageNumber)
                .execute(new GsonCodeCallback<CommonResponse<FullReductionModel>>() {
                    @Override
                    public void onSuccess(Response<CommonResponse<FullReductionModel>> response) {
                        // Incremented only on success, so after a failed page a retry requests
                        // that same page.
                        pageNumber++;
                        // The rows are the model's product list; each one gets this fbid before
                        // the adapter shows it.
                        for (FullReductionModel.ProductListBean m : response.body().Data.getProductList()) {
                            m.setFbid(fbId);
                        }
                        adapter.addData(response.body().Data.getProductList());
                        // Returns the footer to idle so another page can be requested on the next
                        // scroll to the end.
                        adapter.loadMoreComplete();
                    }

                    @Override
                    public void onStart(Request<CommonResponse<FullReductionModel>, ? extends Request> request) {
                        // Pull-to-refresh is disabled until onFinish, so a refresh can't replace
                        // the list while a page is on its way.
                        swipeRefresh.setEnabled(false);
                    }

                    @Override
                    public void onError(Response<CommonResponse<FullReductionModel>> response) {
                        // A "-21" message means paging has reached its end. Any other error leaves
                        // the footer in a retryable failed state. The message may be null.
                        if ("-21".equals(response.getException().getMessage())) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Runs after success and after error, so refresh never stays disabled.
                        swipeRefresh.setEnabled(true);
                    }
                });
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Always page 1; a success replaces whatever the list held.
        OkGo.<CommonResponse<FullReductionModel>>post("https://shop.example/api/App/GetFullSendPromotionsDetail")
                .tag(this)
                .cacheMode(CacheMode.NO_CACHE)
                .params("FBID", fbId)
                .params("PageSize", 10)
                .params("PageNumber", 1)
                .execute(new GsonCodeCallback<CommonResponse<FullReductionModel>>() {
                    @Override
                    public void onSuccess(Response<CommonResponse<FullReductionModel>> response) {
                        // After page 1 the next load-more must ask for page 2.
                        pageNumber = 2;
                        List<FullReductionModel.ProductListBean> list = response.body().Data.getProductList();
                        for (FullReductionModel.ProductListBean m : list) {
                            // Every product gets stamped with the fbid, here and in load-more.
                            m.setFbid(fbId);
                        }
                        // setNewData discards the previously appended pages.
                        adapter.setNewData(list);
                    }

                    @Override
                    public void onError(Response<CommonResponse<FullReductionModel>> response) {
                        super.onError(response);
                        // During refresh, "-21" only adds a no-records toast after the base
                        // callback's handling; the footer is left alone.
                        if ("-21".equals(response.getException().getMessage())) {
                            ToastUtil.show("没有记录");
                        }
                    }

                    @Override
                    public void onStart(Request<CommonResponse<FullReductionModel>, ? extends Request> request) {
                        // Load-more is switched off for the length of the refresh and restored in
                        // onFinish.
                        adapter.setEnableLoadMore(false);
                    }

                    @Override
                    public void onFinish() {
                        // Runs after both outcomes, stopping the spinner and allowing load-more
                        // again.
                        setRefreshingLater(swipeRefresh, false);
                        adapter.setEnableLoadMore(true);
                    }
                });
    }

    @OnClick(R.id.home_back)
    public void onViewClicked() {
        // Closes this screen and returns to whatever started it.
        activity.finish();
    }
}
