/*
 * Settings page with a back button and a logout button; logout blanks the stored user id and
 * phone, then closes the page.
 */
package com.elrotix.mall.ui.mine;

import android.view.View;

import com.elrotix.mall.R;
import com.elrotix.mall.base.BaseActivity;
import com.elrotix.mall.util.PrefsManager;

/**
 * 设置
 */
public class SettingCentreActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_centre;
    }

    @Override
    protected void initData() {
        // This relies on BaseActivity having created immersionBar before it calls initData.
        immersionBar.statusBarDarkFont(true, 0.2f).init();
        findViewById(R.id.home_back).setOnClickListener(this);
        findViewById(R.id.tv_logout).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.home_back:
                activity.finish();
                break;
            case R.id.tv_logout:    //退出登录：user_id为空即未登录
                // An empty user_id makes Navigator.isLoggedIn return false, and that is what
                // logging out amounts to here.
                PrefsManager.getInstance().putString("user_id", "");
                PrefsManager.getInstance().putString("user_phone", "");
                activity.finish();
                break;
        }
    }
}
