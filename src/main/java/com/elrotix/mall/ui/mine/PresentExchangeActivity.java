/*
 * Gift-card redemption screen: the user enters a code, and the exchange button posts it together
 * with the stored user id and the device IP address. The server's message is then shown, or the
 * error text on failure. A loading dialog covers the request from onStart to onFinish.
 */
package com.elrotix.mall.ui.mine;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.elrotix.mall.R;
import com.elrotix.mall.util.GsonCodeCallback;
import com.elrotix.mall.util.IpUtils;
import com.elrotix.mall.util.PrefsManager;
import com.elrotix.mall.util.ToastUtil;
import com.elrotix.mall.base.BaseActivity;
import com.elrotix.mall.model.CommonResponse;
import com.elrotix.mall.widget.CommonDialog;

public class PresentExchangeActivity extends BaseActivity {

    @Bind(R.id.ed_input_exchange_code)
    EditText edInputExchangeCode;

    private CommonDialog loadingDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_present_exchange;
    }

    @Override
    protected void initData() {
        immersionBar
                .statusBarDarkFont(true, 0.2f)
                .keyboardEnable(true)
                .init();
        // One loading dialog is reused for every redemption attempt.
        loadingDialog = new CommonDialog(activity);
    }

    @OnClick({R.id.home_back, R.id.btn_exchange})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.home_back:
                activity.finish();
                break;
            case R.id.btn_exchange:
                // Surrounding whitespace is trimmed, so an input of only spaces counts as empty
                // and is rejected.
                String exchangeCode = edInputExchangeCode.getText().toString().trim();

                if (TextUtils.isEmpty(exchangeCode)) {
                    ToastUtil.show("请输入兑换码");
                    return;
                }

                // The screen stays open after either outcome, so the user can try another code.
                OkGo.<CommonResponse<String>>post("https://app.shop.example/api/App/ExchangeGiftCard")
                        .tag(this)
                        .cacheMode(CacheMode.NO_CACHE)
                        .params("Snumber", exchangeCode)
                        .params("UserID", PrefsManager.getInstance().getString("user_id"))
                        .params("IPAddress", IpUtils.getIpAddress(true))
                        .execute(new GsonCodeCallback<CommonResponse<String>>() {

                            @Override
                            public void onSuccess(Response<CommonResponse<String>> response) {
                                // Success shows the server's Msg text rather than a fixed string.
                                ToastUtil.show(response.body().Msg);
                            }

                            @Override
                            public void onError(Response<CommonResponse<String>> response) {
                                super.onError(response);
                                // The callback puts the server code in the exception message:
                                // "-21" is shown as 没有记录, and anything else is shown as is.
                                if ("-21".equals(response.getException().getMessage())){
                                    ToastUtil.show("没有记录");
                                }else {
                                    ToastUtil.show(response.getException().getMessage());
                                }
                            }

                            @Override
                            public void onStart(Request<CommonResponse<String>, ? extends Request> request) {
                                loadingDialog.toggle();
                            }

                            @Override
                            public void onFinish() {
                                loadingDialog.dismiss();
                            }
                        });
                break;
        }
    }
}
