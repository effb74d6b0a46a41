/*
 * Screen shown after a payment, with two ways out. The back view opens the order list with
 * argument 0 and closes this screen, and onBack opens the same list. The home view switches the
 * main screen to its home tab, starts it and then finishes.
 */
package com.elrotix.mall.ui.home;

import android.view.View;

import butterknife.OnClick;

import com.elrotix.mall.R;
import com.elrotix.mall.util.Navigator;
import com.elrotix.mall.base.BaseActivity;
import com.elrotix.mall.ui.app.MainActivity;
import com.elrotix.mall.ui.mine.AllOrderActivity;

/**
 * Description: 支付成功
 */
public class PaySuccessActivity extends BaseActivity {

    @OnClick({R.id.home_back, R.id.tv_to_home})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.home_back:
                AllOrderActivity.start(activity,0);
                activity.finish();
                break;
            case R.id.tv_to_home:
                // The tab is chosen on the existing main instance before it is started, so it
                // comes forward showing home.
                MainActivity.getInstance().selectHomeTab();
                Navigator.start(activity, MainActivity.class);
                finish();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_success;
    }

    @Override
    protected void initData() {
        immersionBar.statusBarDarkFont(true,0.2f)
                .init();
    }

    @Override
    public void onBack() {
        AllOrderActivity.start(activity,0);
    }
}
