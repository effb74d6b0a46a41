/*
 * Shows a three-column grid of coupons the user can claim, and claims one when it is tapped.
 * initData sets the header from the extra that start puts in the intent, builds an empty adapter
 * and the dialog, then calls loadCoupons. A tap posts the tapped coupon's type id with the user id
 * and device IP; on success it reloads the list and shows the server's message. loadCoupons
 * refills the coupons list in place, and onItemClick reads it by adapter position, so a position
 * only means something against the last loaded list. Both requests show the same loading dialog in
 * onStart and dismiss it in onFinish.
 */
package com.elrotix.mall.ui.home;

import android.content.Context;
import android.content.Intent;
import androidx.recyclerview.widget.GridLayoutManager;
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
import com.elrotix.mall.util.IpUtils;
import com.elrotix.mall.util.Navigator;
import com.elrotix.mall.util.PrefsManager;
import com.elrotix.mall.util.ToastUtil;
import com.elrotix.mall.adapter.GainCouponAdapter;
import com.elrotix.mall.base.BaseActivity;
import com.elrotix.mall.model.CommonResponse;
import com.elrotix.mall.model.home.GainCouponModel;
import com.elrotix.mall.ui.mine.MessageActivity;
import com.elrotix.mall.widget.CommonDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 领取优惠券
 */
public class NumansSpreeActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    @Bind(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.ci_news_hint)
    CircleImageView mNewsHint;

    /**
     * loadCoupons clears and refills this list, and the adapter is given this same list.
     * onItemClick looks up the tapped coupon here by position.
     */
    private List<GainCouponModel> coupons = new ArrayList<>();
    private GainCouponAdapter adapter;
    /**
     * Must be built before the first request is sent, because the callbacks of both requests use
     * it.
     */
    private CommonDialog loadingDialog;

    /**
     * initData reads the title back under the same "headerTitle" key, so the two keys must match.
     */
    public static void start(Context context, String headerTitle) {
        Intent starter = new Intent(context, NumansSpreeActivity.class);
        starter.putExtra("headerTitle",headerTitle);
        context.startActivity(starter);
    }

    @OnClick({R.id.home_back, R.id.iv_news})
    public void onViewClicked(View view) {
        // Both ids are bound to this one method, so it branches on the id of the clicked view.
        switch (view.getId()) {
            case R.id.home_back:
                activity.finish();
                break;
            case R.id.iv_news:
                // The message screen is opened only for a logged-in user; anyone else is sent to
                // the login screen.
                if (Navigator.isLoggedIn()) {
                    Navigator.start(activity, MessageActivity.class);
                }else {
                    Navigator.start(activity, LoginActivity.class);
                }
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_numans_spree;
    }

    @Override
    protected void initData() {
        immersionBar.statusBarDarkFont(true, 0.2f).keyboardEnable(true).init();
        tvHeaderTitle.setText(getIntent().getStringExtra("headerTitle"));

        // A span count of 3 lays the coupons out three per row.
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
        // The adapter starts with no rows; the list arrives when loadCoupons succeeds.
        adapter = new GainCouponAdapter(null);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

        // Created before loadCoupons runs, because that request's onStart uses it.
        loadingDialog = new CommonDialog(activity);
        loadCoupons();
    }

    private void loadCoupons() {
        // Gets the coupons for the stored user id. NO_CACHE makes each call go to the network, so
        // the reload after a claim shows current state.
        OkGo.<CommonResponse<List<GainCouponModel>>>get("https://app.shop.example/api/App/ReceiveCoupons")
                .tag(this)
                .cacheMode(CacheMode.NO_CACHE)
                .params("UserID", PrefsManager.getInstance().getString("user_id"))
                .execute(new GsonCodeCallback<CommonResponse<List<GainCouponModel>>>() {
                    @Override
                    public void onStart(Request<CommonResponse<List<GainCouponModel>>, ? extends Request>
                                                request) {
                        loadingDialog.toggle();
                    }

                    @Override
                    public void onSuccess(Response<CommonResponse<List<GainCouponModel>>> response) {
                        // Clearing before adding means a reply with three coupons leaves exactly
                        // three rows, whatever was shown before.
                        coupons.clear();
                        coupons.addAll(response.body().Data);
                        adapter.setNewData(coupons);
                    }

                    @Override
                    public void onFinish() {
                        loadingDialog.dismiss();
                    }
                });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the coupons list, so it only picks the right coupon while the adapter
        // shows that same list. The request sends the coupon's type id, the IP from IpUtils, and
        // the stored user id.
        OkGo.<CommonResponse<Integer>>post("https://app.shop.example/api/App/ReceiveUserCoup")
                .tag(this)
                .cacheMode(CacheMode.NO_CACHE)
                .params("CouponID",coupons.get(position).getCouponTypeId())
                .params("IPAddress", IpUtils.getIpAddress(true))
                .params("UserID",PrefsManager.getInstance().getString("user_id"))
                .execute(new GsonCodeCallback<CommonResponse<Integer>>() {
                    @Override
                    public void onStart(Request<CommonResponse<Integer>, ? extends Request> request) {
                        loadingDialog.toggle();
                    }

                    @Override
                    public void onSuccess(Response<CommonResponse<Integer>> response) {
                        // Reloads the grid so it shows the claimed state, then toasts the Msg text
                        // returned by the server.
                        loadCoupons();
                        ToastUtil.show(response.body().Msg);
                    }

                    @Override
                    public void onFinish() {
                        loadingDialog.dismiss();
                    }
                });
    }
}
