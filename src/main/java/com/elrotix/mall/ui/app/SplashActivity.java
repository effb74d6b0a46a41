/*
 * Picks the first screen. If the stored isfirstlogin flag, which MainActivity sets to true, is on,
 * it opens MainActivity; otherwise it opens WelcomeActivity. A missing flag reads as false.
 */
package com.elrotix.mall.ui.app;

import com.elrotix.mall.R;
import com.elrotix.mall.util.Navigator;
import com.elrotix.mall.util.PrefsManager;
import com.elrotix.mall.base.BaseActivity;

public class SplashActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initData() {
        if (PrefsManager.getInstance().getBoolean("isfirstlogin", false)) {
            Navigator.start(activity, MainActivity.class);
        } else {
            Navigator.start(activity, WelcomeActivity.class);
        }

    }
}
