/*
 * Shows a paged list of the signed-in user's orders for one order state, fetched from a server
 * endpoint ten at a time. A refresh asks for page 1 and replaces the list; it is started from
 * initData, a swipe, the error button, an order change, or loadData once the views exist.
 * Load-more asks for pageNumber and appends the result. The two share pageNumber: a successful
 * refresh sets it back to 2, and a load-more appends and advances it only if it still matches the
 * page it asked for. While either request is in flight, the other gesture is switched off.
 */
package com.elrotix.mall.fragment;

import android.graphics.Color;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.elrotix.mall.R;
import com.elrotix.mall.util.GsonCodeCallback;
import com.elrotix.mall.util.Navigator;
import com.elrotix.mall.util.PrefsManager;
import com.elrotix.mall.adapter.OrderAdapter;
import com.elrotix.mall.base.BaseLayzFragment;
import com.elrotix.mall.model.CommonResponse;
import com.elrotix.mall.model.mine.OrderModel;
import com.elrotix.mall.ui.app.MainActivity;
import com.elrotix.mall.widget.LoadingLayout;

public class OrderFragment extends BaseLayzFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener, OrderAdapter.OnOrderChangedListener {
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @Bind(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    private OrderAdapter adapter;
    /**
     * Next page for load-more to request. It starts at 2 because page 1 always comes from a
     * refresh. After a refresh, load-more asks for page 2, and a success moves this to 3.
     */
    private int pageNumber = 2;
    private int orderType;
    /**
     * Set only at the end of initData. It lets loadData skip its refresh when the views and
     * adapter are not built yet.
     */
    private boolean viewReady = false;

    /**
     * The type is stored in the arguments under "orderType", which initData reads back and every
     * request sends as OrderState.
     */
    public static Fragment newInstance(int type) {
        OrderFragment fragment = new OrderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("orderType", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order;
    }

    @Override
    public void onOrderChanged() {
        // Shows the spinner and reloads page 1, so the list reflects the changed order.
        setRefreshingLater(swipeRefresh, true);
        onRefresh();
    }

    @Override
    protected void initData() {
        // Needs the arguments set by newInstance; without them getArguments returns null and this
        // line throws.
        orderType = getArguments().getInt("orderType");
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter starts empty and is filled by setNewData when the first refresh succeeds.
        adapter = new OrderAdapter(null);
        adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        adapter.isFirstOnly(false);
        recyclerView.setAdapter(adapter);
        swipeRefresh.setColorSchemeColors(Color.RED, Color.BLUE, Color.GREEN);
        swipeRefresh.setOnRefreshListener(this);
        adapter.setOnLoadMoreListener(this);
        mLoadingLayout.setEmptyBtnClick(this);
        mLoadingLayout.setErrorBtnClick(this);
        adapter.setOrderChangedListener(this);
        setRefreshingLater(swipeRefresh, true);
        viewReady = true;
        onRefresh();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_error:
                setRefreshingLater(swipeRefresh, true);
                onRefresh();
                break;
            case R.id.btn_empty:
                // The empty-list button leads the user back to the home tab of MainActivity and
                // closes this screen's activity.
                MainActivity.getInstance().selectHomeTab();
                Navigator.start(context, MainActivity.class);
                activity.finish();
                break;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Captures the requested page so the callback can tell whether it is still current. For
        // example, with two load-mores for page 2, the first success moves pageNumber to 3, and
        // the second sees 2 != 3 and is dropped.
        final int page = pageNumber;
        OkGo.<CommonResponse<OrderModel>>post("https://app.example/api/App/GetUserOrder")
                .tag(this)
                .cacheMode(CacheMode.NO_CACHE)
                .params("UserID", PrefsManager.getInstance().getString("user_id"))
                .params("PageSize", 10)
                .params("PageNumber", pageNumber)
                .params("OrderState", orderType)
                .execute(new GsonCodeCallback<CommonResponse<OrderModel>>() {
                    @Override
                    public void onStart(Request<CommonResponse<OrderModel>, ? extends Request> request) {
                        // Blocks swipe-to-refresh while a page is loading; onFinish turns it back
                        // on.
                        swipeRefresh.setEnabled(false);
                    }

                    @Override
                    public void onSuccess(Response<CommonResponse<OrderModel>> response) {
                        // pageNumber has moved since this page was asked: another load-more has
                        // appended it already, or a refresh has set the paging back to page 2.
                        if (page != pageNumber) {
                            return;
                        }
                        pageNumber++;
                        // Appends after the rows already shown; loadMoreComplete lets the adapter
                        // ask for the next page again.
                        adapter.addData(response.body().Data.getOrderList());
                        adapter.loadMoreComplete();
                    }

                    @Override
                    public void onFinish() {
                        swipeRefresh.setEnabled(true);
                    }

                    @Override
                    public void onError(Response<CommonResponse<OrderModel>> response) {
                        // "-21": no more orders to load
                        if ("-21".equals(response.getException().getMessage()))
                            adapter.loadMoreEnd();
                        else
                            adapter.loadMoreFail();
                    }
                });
    }

    @Override
    public void onRefresh() {

        // Always asks for page 1 with the same page size as load-more, so page 2 continues right
        // after what this shows.
        OkGo.<CommonResponse<OrderModel>>post("https://app.example/api/App/GetUserOrder")
                .tag(this)
                .cacheMode(CacheMode.NO_CACHE)
                .params("UserID", PrefsManager.getInstance().getString("user_id"))
                .params("PageSize", 10)
                .params("PageNumber", 1)
                .params("OrderState", orderType)
                .execute(new GsonCodeCallback<CommonResponse<OrderModel>>() {
                    @Override
                    public void onStart(Request<CommonResponse<OrderModel>, ? extends Request> request) {
                        mLoadingLayout.showLoading();
                        // Load-more stays off during a refresh so that no appended page mixes with
                        // the new first page.
                        adapter.setEnableLoadMore(false);
                    }

                    @Override
                    public void onSuccess(Response<CommonResponse<OrderModel>> response) {
                        mLoadingLayout.showContent();
                        // Reset only on success; after a failed refresh pageNumber keeps its
                        // earlier value.
                        pageNumber = 2;
                        adapter.setNewData(response.body().Data.getOrderList());
                    }

                    @Override
                    public void onFinish() {
                        // Runs after either outcome, so the spinner always stops and load-more is
                        // re-enabled.
                        setRefreshingLater(swipeRefresh, false);
                        adapter.setEnableLoadMore(true);
                    }

                    @Override
                    public void onError(Response<CommonResponse<OrderModel>> response) {
                        // "-21": the user has no orders, show the empty view
                        if ("-21".equals(response.getException().getMessage()))
                            mLoadingLayout.showEmpty("这里什么订单都没有", true, "去逛逛");
                        else
                            mLoadingLayout.showError(null);
                    }
                });
    }

    @Override
    public void loadData() {
        // The base class's own loadData work runs first, before this fragment's refresh.
        super.loadData();
        // loadData can run before initData, when adapter and views are still null. A refresh at
        // that point would fail.
        if (viewReady) {
            setRefreshingLater(swipeRefresh, true);
            onRefresh();
        }
    }
}
