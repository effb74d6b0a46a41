/*
 * Receives WeChat SDK callbacks: onCreate passes the launching intent to the SDK, which calls back
 * onReq or onResp, and then the activity closes at once.
 */
package com.elrotix.mall.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.elrotix.mall.ui.home.LoginActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信登录、分享的回调：登录授权成功把code交给登录页，其余直接关闭
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID").handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Only a successful login authorisation passes its code on; share results, cancels and
        // errors are dropped.
        if (baseResp instanceof SendAuth.Resp && baseResp.errCode == BaseResp.ErrCode.ERR_OK)
            LoginActivity.wechatLogin(((SendAuth.Resp) baseResp).code);
    }
}
