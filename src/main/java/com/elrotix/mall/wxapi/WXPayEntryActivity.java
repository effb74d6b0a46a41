/*
 * Handles WeChat's answer to a payment: an ERR_OK result starts the payment-success screen, and
 * any other error code starts nothing from this method.
 */
package com.elrotix.mall.wxapi;

import com.elrotix.mall.ui.home.PaySuccessActivity;
import com.elrotix.mall.util.Navigator;
import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * 微信支付的回调：支付成功进入支付成功页，其余结果回到收银台
 */
public class WXPayEntryActivity extends WXEntryActivity {

    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp.errCode == BaseResp.ErrCode.ERR_OK)
            Navigator.start(this, PaySuccessActivity.class);
    }
}
