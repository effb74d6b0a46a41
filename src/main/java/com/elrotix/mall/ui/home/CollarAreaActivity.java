/*
 * Coupon center screen: it loads the coupons the user can receive from GetReceiveCoupons and lists
 * them. A tap on a row asks GetCoupons to give that coupon to the user and shows the server's
 * message. onRefresh is the one loader, called at start, on pull-to-refresh and from the error
 * view's retry button, and it moves the loading layout between loading, content, empty and error
 * states. couponList holds the same list the adapter shows, so a tapped position indexes it
 * directly.
 */
package com.elrotix.mall.ui.home;

import android.graphics.Color;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.elrotix.mall.R;
import com.elrotix.mall.adapter.CollarAreaAdapter;
import com.elrotix.mall.base.BaseActivity;
import com.elrotix.mall.model.CommonResponse;
import com.elrotix.mall.model.mine.CollarAreaModel;
import com.elrotix.mall.util.GsonCodeCallback;
import com.elrotix.mall.util.GsonResponseCallback;
import com.elrotix.mall.util.IpUtils;
import com.elrotix.mall.util.LogUtil;
import com.elrotix.mall.util.PrefsManager;
import com.elrotix.mall.util.ToastUtil;
import com.elrotix.mall.widget.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 领券中心的界面
 */
public class CollarAreaActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener {
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @Bind(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    private CollarAreaAdapter adapter;
    /**
     * Each successful refresh replaces this with the response's list, which is also handed to the
     * adapter; onItemClick relies on the two staying the same list.
     */
    private List<CollarAreaModel> couponList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collar_area;
    }

    @Override
    protected void initData() {
        immersionBar.statusBarDarkFont(true, 0.2f).init();
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // Starts with no data; rows appear only after onRefresh succeeds and calls setNewData.
        adapter = new CollarAreaAdapter(null);
        adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        adapter.isFirstOnly(false);
        recyclerView.setAdapter(adapter);
        swipeRefresh.setColorSchemeColors(Color.RED, Color.BLUE, Color.GREEN);
        swipeRefresh.setOnRefreshListener(this);
        // The spinner is switched on before the first load and switched off in onRefresh's
        // onFinish, which OkGo calls after success and after error alike.
        setRefreshingLater(swipeRefresh, true);
        onRefresh();

        // Retry from the error view repeats the same two steps as the first load.
        mLoadingLayout.setErrorBtnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setRefreshingLater(swipeRefresh, true);
                onRefresh();
            }
        });
        adapter.setOnItemClickListener(this);
    }

    @OnClick(R.id.home_back)
    public void onViewClicked() {
        activity.finish();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        //领取优惠券
        CollarAreaModel model = couponList.get(position);
        // position comes from the adapter and indexes couponList, which holds only while both
        // share one list; the user id is read from stored preferences, and on success the server's
        // Msg is shown as is.
        OkGo.<CommonResponse<String>>post("https://app.shop.example/api/App/GetCoupons")
                .tag(this)
                .cacheMode(CacheMode.NO_CACHE)
                .params("UserID", PrefsManager.getInstance().getString("user_id"))
                .params("CouponID", model.getCounponid())
                .params("IPAddress", IpUtils.getIpAddress(true))
                .execute(new GsonResponseCallback<CommonResponse<String>>() {
                    @Override
                    public void onSuccess(Response<CommonResponse<String>> response) {
                        ToastUtil.show(response.body().Msg);
                    }

                    @Override
                    public void onError(Response<CommonResponse<String>> response) {
                        super.onError(response);
                        ToastUtil.show(response.getException().getMessage());
                    }
                });
    }

    @Override
    public void onRefresh() {
        OkGo.<CommonResponse<List<CollarAreaModel>>>get("https://app.shop.example/api/App/GetReceiveCoupons")
                .tag(this)
                .cacheMode(CacheMode.NO_CACHE)
                .params("UserID", PrefsManager.getInstance().getString("user_id"))
                .execute(new GsonCodeCallback<CommonResponse<List<CollarAreaModel>>>() {
                    @Override
                    public void onStart(Request<CommonResponse<List<CollarAreaModel>>, ? extends Request> request) {
                        // The loading view covers the list on every call, including
                        // pull-to-refresh, until onSuccess or onError switches the state.
                        mLoadingLayout.showLoading();
                    }

                    @Override
                    public void onFinish() {
                        setRefreshingLater(swipeRefresh, false);
                    }

                    @Override
                    public void onSuccess(Response<CommonResponse<List<CollarAreaModel>>> response) {
                        mLoadingLayout.showContent();
                        couponList.clear();
                        // Assigning the response list, rather than copying into the old one, makes
                        // couponList the same object the adapter receives next, which onItemClick
                        // indexes.
                        couponList = response.body().Data;
                        adapter.setNewData(couponList);
                    }

                    @Override
                    public void onError(Response<CommonResponse<List<CollarAreaModel>>> response) {
                        LogUtil.log(response.getException().getMessage());
                        // The exception message "-21" selects the empty state with fixed text; any
                        // other error shows the error view, whose button retries through
                        // onRefresh.
                        if ("-21".equals(response.getException().getMessage())) {
                            mLoadingLayout.showEmpty("一张优惠券都木有~", false, null);
                        } else {
                            mLoadingLayout.showError(null);
                        }
                    }
                });
    }
}
