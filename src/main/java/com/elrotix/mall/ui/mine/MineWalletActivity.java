/*
 * Shows the value returned by GetUserPaycredits in tvIntegral and links to the present exchange,
 * coupon and gift card screens. initData issues the request once, with a dialog shown from the
 * request's start until its finish. onViewClicked handles the four bound taps.
 */
package com.elrotix.mall.ui.mine;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.elrotix.mall.R;
import com.elrotix.mall.util.GsonCodeCallback;
import com.elrotix.mall.util.Navigator;
import com.elrotix.mall.util.PrefsManager;
import com.elrotix.mall.base.BaseActivity;
import com.elrotix.mall.model.CommonResponse;
import com.elrotix.mall.model.mine.IntegralModel;
import com.elrotix.mall.widget.CommonDialog;

public class MineWalletActivity extends BaseActivity {

    @Bind(R.id.tv_integral)
    TextView tvIntegral;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_wallet;
    }

    @Override
    protected void initData() {
        // Declared final so the anonymous callback can show and dismiss this same dialog instance.
        final CommonDialog dialog = new CommonDialog(activity);

        OkGo.<CommonResponse<IntegralModel>>get("https://app.shop.example/api/App/GetUserPaycredits")
                .tag(this)
                .cacheMode(CacheMode.NO_CACHE)
                .params("UserID", PrefsManager.getInstance().getString("user_id"))
                .execute(new GsonCodeCallback<CommonResponse<IntegralModel>>() {
                    @Override
                    public void onFinish() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onStart(Request<CommonResponse<IntegralModel>, ? extends Request> request) {
                        // The dialog is shown through toggle when the request starts; onFinish
                        // dismisses it after success or failure.
                        dialog.toggle();
                    }

                    @Override
                    public void onSuccess(Response<CommonResponse<IntegralModel>> response) {
                        // Appending "" turns the value into text for setText. No onError is
                        // overridden here, so only a successful response touches the text view.
                        tvIntegral.setText(response.body().Data.getValue() + "");
                    }
                });
    }

    @OnClick({R.id.home_back, R.id.rl_present_exchange, R.id.rl_my_coupon, R.id.rl_present_card})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.home_back:
                activity.finish();
                break;
            case R.id.rl_present_exchange:
                Navigator.start(activity, PresentExchangeActivity.class);
                break;
            case R.id.rl_my_coupon:
                Navigator.start(activity, MineCouponActivity.class);
                break;
            case R.id.rl_present_card:
                // Started with an explicit Intent rather than Navigator so that the int extra
                // "pagesin" can be attached.
                Intent intent = new Intent(activity, GiftCardActivity.class);
                intent.putExtra("pagesin", 102);
                startActivity(intent);
                break;
        }
    }
}
