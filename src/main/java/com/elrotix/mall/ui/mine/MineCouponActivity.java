/*
 * Lists all of the signed-in user's coupons in one linear list, with no paging. onRefresh fetches
 * GetUserCouponsList by user id and replaces the adapter's data. Pull-to-refresh and the error
 * view's retry button both rerun onRefresh, and the loading layout shows loading, then content,
 * empty or error. home_back closes the screen; tv_exchange opens CollarAreaActivity when a user is
 * signed in, otherwise LoginActivity.
 */
package com.elrotix.mall.ui.mine;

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
import com.elrotix.mall.util.GsonCodeCallback;
import com.elrotix.mall.util.Navigator;
import com.elrotix.mall.util.PrefsManager;
import com.elrotix.mall.adapter.MineCouponAdapter;
import com.elrotix.mall.base.BaseActivity;
import com.elrotix.mall.model.CommonResponse;
import com.elrotix.mall.model.mine.MineCouponModel;
import com.elrotix.mall.ui.home.CollarAreaActivity;
import com.elrotix.mall.ui.home.LoginActivity;
import com.elrotix.mall.widget.LoadingLayout;

import java.util.List;

public class MineCouponActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @Bind(R.id.loading_layout)
    LoadingLayout mLoadingLayout;

    private MineCouponAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_coupon;
    }

    @Override
    protected void initData() {
        immersionBar.statusBarDarkFont(true, 0.2f).init();
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new MineCouponAdapter(null);
        adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        adapter.isFirstOnly(false);
        recyclerView.setAdapter(adapter);
        swipeRefresh.setColorSchemeColors(Color.RED, Color.BLUE, Color.GREEN);
        swipeRefresh.setOnRefreshListener(this);

        // The first load runs directly at startup; later reloads come from the refresh listener or
        // the retry button.
        setRefreshingLater(swipeRefresh, true);
        onRefresh();

        // Only the error button gets a handler; this screen registers no action for the empty
        // state.
        mLoadingLayout.setErrorBtnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setRefreshingLater(swipeRefresh, true);
                onRefresh();
            }
        });
    }

    @Override
    public void onRefresh() {
        // The whole list comes back from one GET carrying only the user id, with no page
        // parameters, so every refresh replaces everything.
        OkGo.<CommonResponse<List<MineCouponModel>>>get("https://app.shop.example/api/App/GetUserCouponsList")
                .tag(this)
                .cacheMode(CacheMode.NO_CACHE)
                .params("UserID", PrefsManager.getInstance().getString("user_id"))
                .execute(new GsonCodeCallback<CommonResponse<List<MineCouponModel>>>() {
                    @Override
                    public void onError(Response<CommonResponse<List<MineCouponModel>>> response) {
                        // A "-21" error shows the empty view. Here showEmpty gets false and no
                        // label, where the collection screen passes true and a label.
                        if ("-21".equals(response.getException().getMessage())) {
                            mLoadingLayout.showEmpty("一张优惠券都木有~", false, null);
                        } else {
                            mLoadingLayout.showError(null);
                        }
                    }

                    @Override
                    public void onFinish() {
                        // This runs after success or failure, so the refreshing state is turned
                        // off either way.
                        setRefreshingLater(swipeRefresh, false);
                    }

                    @Override
                    public void onStart(Request<CommonResponse<List<MineCouponModel>>, ? extends Request> request) {
                        mLoadingLayout.showLoading();
                    }

                    @Override
                    public void onSuccess(Response<CommonResponse<List<MineCouponModel>>> response) {
                        mLoadingLayout.showContent();
                        // setNewData swaps in the whole returned list instead of appending to it.
                        adapter.setNewData(response.body().Data);
                    }
                });
    }

    @OnClick({R.id.home_back, R.id.tv_exchange})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.home_back:
                activity.finish();
                break;
            case R.id.tv_exchange:
                // Navigator.isLoggedIn picks the target screen, and neither branch closes this
                // activity, so the user can come back to it.
                if (Navigator.isLoggedIn()) {
                    Navigator.start(activity, CollarAreaActivity.class);
                } else {
                    Navigator.start(activity, LoginActivity.class);
                }
                break;
        }
    }
}
