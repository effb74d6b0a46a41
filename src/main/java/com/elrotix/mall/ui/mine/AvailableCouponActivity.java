/*
 * Lists the coupons the user can apply to one order and hands the chosen one back to the screen
 * that started this activity. The product id, the order price and the coupon already chosen all
 * come from the launching intent. onRefresh posts the first two with the stored user id, drops the
 * already-chosen coupon from the reply and shows the rest. Tapping a usable coupon returns its id
 * and amount through setResult and closes the screen, while the exchange button opens
 * CollarAreaActivity or the login screen.
 */
package com.elrotix.mall.ui.mine;

import android.content.Intent;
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
import com.elrotix.mall.util.Navigator;
import com.elrotix.mall.util.GsonCodeCallback;
import com.elrotix.mall.util.PrefsManager;
import com.elrotix.mall.util.ToastUtil;
import com.elrotix.mall.adapter.AvailableCouponAdapter;
import com.elrotix.mall.base.BaseActivity;
import com.elrotix.mall.model.CommonResponse;
import com.elrotix.mall.model.mine.AvailableCouponModel;
import com.elrotix.mall.ui.home.CollarAreaActivity;
import com.elrotix.mall.ui.home.LoginActivity;
import com.elrotix.mall.widget.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

public class AvailableCouponActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener {


    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    private AvailableCouponAdapter adapter;
    /**
     * Holds the same list last given to the adapter, so click positions index straight into it.
     */
    private List<AvailableCouponModel> coupons = new ArrayList<>();
    /**
     * Id of the coupon already chosen for this order, read from the counponID extra, or 0 when the
     * extra is absent; that coupon is left out of the list.
     */
    private int couponId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_available_coupon;
    }

    @Override
    protected void initData() {
        immersionBar.statusBarDarkFont(true, 0.2f).init();
        couponId = getIntent().getIntExtra("counponID", 0);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new AvailableCouponAdapter(null);
        adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        adapter.isFirstOnly(false);
        recyclerView.setAdapter(adapter);
        swipeRefresh.setColorSchemeColors(Color.RED, Color.BLUE, Color.GREEN);
        swipeRefresh.setOnRefreshListener(this);
        adapter.setOnItemClickListener(this);
        // The spinner is turned on by hand because onRefresh is called directly here rather than
        // by a pull.
        setRefreshingLater(swipeRefresh, true);
        onRefresh();
        // The error view's button repeats the same refresh path as a pull.
        mLoadingLayout.setErrorBtnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setRefreshingLater(swipeRefresh,true);
                onRefresh();
            }
        });
    }

    @OnClick({R.id.home_back, R.id.tv_exchange})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.home_back:
                this.activity.finish();
                break;
            case R.id.tv_exchange:
                //兑换优惠券
                if (Navigator.isLoggedIn()) {
                    Navigator.start(activity, CollarAreaActivity.class);
                } else {
                    Navigator.start(activity, LoginActivity.class);
                }
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        AvailableCouponModel item = coupons.get(position);
        if (item.isIsUseProduct()) {
            // The launching intent is reused as the result data, so it carries back its original
            // extras with counponID replaced and counponMoney added.
            Intent intent = getIntent();
            intent.putExtra("counponID", item.getCouponID());
            intent.putExtra("counponMoney", item.getMoney());
            this.setResult(18003, intent);
            this.activity.finish();
        } else {
            ToastUtil.show("优惠券不可用");
        }
    }

    @Override
    public void onRefresh() {
        // orderPrice defaults to 0 and is sent truncated to an int, so 59.9 is sent as 59.
        double orderPrice = getIntent().getDoubleExtra("orderPrice", 0);//使用的订单价格
        OkGo.<CommonResponse<List<AvailableCouponModel>>>post("https://app.store.example/api/App/GetUserAvailableCoupon")
                .tag(this)
                .cacheMode(CacheMode.NO_CACHE)
                .params("UserID", PrefsManager.getInstance().getString("user_id"))
                .params("ProductID", getIntent().getStringExtra("productID"))
                .params("OrderPrice", (int) orderPrice)
                .execute(new GsonCodeCallback<CommonResponse<List<AvailableCouponModel>>>() {
                    @Override
                    public void onStart(Request<CommonResponse<List<AvailableCouponModel>>, ? extends Request> request) {
                        // Showing content at the start of each request clears any earlier empty or
                        // error view.
                        mLoadingLayout.showContent();
                    }

                    @Override
                    public void onFinish() {
                        setRefreshingLater(swipeRefresh, false);
                    }

                    @Override
                    public void onSuccess(Response<CommonResponse<List<AvailableCouponModel>>> response) {
                        coupons.clear();
                        coupons = response.body().Data;
                        // Removes only the first coupon whose id equals couponId; the break also
                        // stops the index loop from stepping past the element that shifted into
                        // place.
                        for (int i = 0; i < coupons.size(); i++) {
                            if (coupons.get(i).getCouponID() == couponId) {
                                coupons.remove(i);
                                break;
                            }
                        }
                        adapter.setNewData(coupons);
                    }

                    @Override
                    public void onError(Response<CommonResponse<List<AvailableCouponModel>>> response) {
                        // An exception message of exactly "-21" shows the empty view; any other
                        // error shows the error view and toasts the message.
                        if ("-21".equals(response.getException().getMessage())) {
                            mLoadingLayout.showEmpty("一张优惠券都木有~",false,null);
                        }else{
                            mLoadingLayout.showError(null);
                            ToastUtil.show(response.getException().getMessage());
                        }
                    }
                });
    }
}
