/*
 * Checkout screen for one order. start passes the amount and order id, and initData shows the
 * amount and prepares the WeChat API. onViewClicked switches payType between the two payment rows
 * or, on the pay button, asks the GetPay endpoint for payment parameters for the chosen method.
 * For WeChat, the returned fields are copied into a PayReq and sent to the WeChat app. For Alipay,
 * the returned fields become an order string that payV2 runs on a worker thread; its result map
 * comes back through handler as message 1, and a success status opens PaySuccessActivity and
 * closes this screen. payType, orderId, wxApi and loadingDialog are set up once and then shared by
 * the click handler and its callbacks.
 */
package com.elrotix.mall.ui.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.elrotix.mall.R;
import com.elrotix.mall.base.BaseActivity;
import com.elrotix.mall.model.CommonResponse;
import com.elrotix.mall.model.home.AliPayModel;
import com.elrotix.mall.model.home.WechatPayModel;
import com.elrotix.mall.util.AliPayResult;
import com.elrotix.mall.util.GsonCodeCallback;
import com.elrotix.mall.util.IpUtils;
import com.elrotix.mall.util.Navigator;
import com.elrotix.mall.util.PayParamUtils;
import com.elrotix.mall.util.ToastUtil;
import com.elrotix.mall.widget.CommonDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

/**
 * @Description 结算收银台
 */
public class CheckoutCounterActivity extends BaseActivity {

    @Bind(R.id.wechat_checkBox)
    CheckBox wechatCheckBox;    //微信支付选择
    @Bind(R.id.alipay_checkBox)
    CheckBox alipayCheckBox;    //支付宝选择
    @Bind(R.id.tv_total_money)
    TextView tvTotalMoney;      //支付总金额
    /**
     * Changed only by tapping a payment row; the pay button sends WeChat for 0 and Alipay for any
     * other value.
     */
    private int payType = 0;    //支付方式:0微信支付；1支付宝支付
    private IWXAPI wxApi;       //微信支付的api
    /**
     * Read from the "orderID" extra in initData, 0 when the extra is missing, and sent as a string
     * with every GetPay request.
     */
    private int orderId;
    private CommonDialog loadingDialog;

    /**
     * The extra keys here must match those read in initData; for example start(ctx, 12.5, 7) shows
     * ￥12.50 and pays order 7.
     */
    public static void start(Context context, double total, int orderId) {
        Intent starter = new Intent(context, CheckoutCounterActivity.class);
        starter.putExtra("totalMoney", total);
        starter.putExtra("orderID", orderId);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_checkout_counter;
    }

    @Override
    protected void initData() {
        immersionBar.statusBarDarkFont(true, 0.2f).init();
        // String.format uses the default locale, so the decimal separator in the shown total
        // follows the device setting.
        double totalMoney = getIntent().getDoubleExtra("totalMoney", 0.00d);
        orderId = getIntent().getIntExtra("orderID", 0);
        tvTotalMoney.setText("￥" + String.format("%.2f", totalMoney));
        wxApi = WXAPIFactory.createWXAPI(this, "");//初始化微信支付
        wxApi.registerApp("");
        loadingDialog = new CommonDialog(activity);
    }

    //支付宝支付的回调
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        // The handler is created with the no-argument constructor while the activity is built, so
        // handleMessage runs on the main thread, where starting an activity and showing a toast
        // are allowed; the Alipay worker thread posts its result here.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // msg.obj is the map returned by payV2; only resultStatus decides the outcome,
                    // and every other status falls to the else branch.
                    AliPayResult payResult = new AliPayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Navigator.start(activity, PaySuccessActivity.class);    //支付成功的then
                        // Finishing after starting the success screen means Back does not return
                        // to this checkout for an order already paid.
                        activity.finish();
                    } else {
                        ToastUtil.show("");
                    }
                    break;
                default:
                    break;
            }


        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops an Alipay result still waiting in the queue when the activity is destroyed, so it
        // cannot open PaySuccessActivity from a closed screen.
        handler.removeMessages(1);
    }

    @OnClick({R.id.home_back, R.id.rl_wechat, R.id.rl_alipay, R.id.tv_payment})
    public void onViewClicked(View view) {
        // All four bound views route here, and the view id picks the branch.
        switch (view.getId()) {
            case R.id.home_back:
                activity.finish();
                break;
            case R.id.rl_wechat:    //微信支付
                payType = 0;
                // The two checkboxes are set as a pair so that exactly one shows as selected and
                // it matches payType.
                wechatCheckBox.setChecked(true);
                alipayCheckBox.setChecked(false);
                break;
            case R.id.rl_alipay:    //支付宝支付
                payType = 1;
                wechatCheckBox.setChecked(false);
                alipayCheckBox.setChecked(true);
                break;
            case R.id.tv_payment:   //确认支付
                if (payType == 0) {
                    // The WeChat check comes before any request, so no payment order is asked for
                    // when the WeChat app is not installed.
                    if (!wxApi.isWXAppInstalled()) {
                        ToastUtil.show("");
                        return;
                    }
                    // Both branches post to the same endpoint and differ only in PayName and in
                    // the model the response body is parsed into; tag(this) marks the request with
                    // this activity.
                    OkGo.<CommonResponse<WechatPayModel>>post("https://app.shop.example/api/App/GetPay")
                            .tag(this)
                            .cacheMode(CacheMode.NO_CACHE)
                            .params("OrderID", orderId + "")
                            .params("IPAddress", IpUtils.getIpAddress(true))
                            .params("PayName", "wechat")
                            .execute(new GsonCodeCallback<CommonResponse<WechatPayModel>>() {
                                @Override
                                public void onStart(Request<CommonResponse<WechatPayModel>, ? extends Request> request) {
                                    loadingDialog.toggle();
                                }

                                @Override
                                public void onFinish() {
                                    loadingDialog.dismiss();
                                }

                                @Override
                                public void onSuccess(Response<CommonResponse<WechatPayModel>> response) {
                                    // Data holds the prepay fields built by the server, which are
                                    // copied one to one into PayReq; sendReq hands the request to
                                    // the WeChat app, and this class reads no result back.
                                    WechatPayModel wechatPayModel = response.body().Data;
                                    PayReq req = new PayReq();
                                    req.appId = wechatPayModel.getAppid();
                                    req.partnerId = wechatPayModel.getPartnerid();
                                    req.prepayId = wechatPayModel.getPrepayid();
                                    req.nonceStr = wechatPayModel.getNoncestr();
                                    req.timeStamp = wechatPayModel.getTimestamp();
                                    req.packageValue = wechatPayModel.getPackageX();
                                    req.sign = wechatPayModel.getSign();
                                    req.extData = "app data";
                                    wxApi.sendReq(req);
                                }

                                @Override
                                public void onError(Response<CommonResponse<WechatPayModel>> response) {
                                    ToastUtil.show(response.getException().getMessage());
                                }
                            });
                } else {
                    OkGo.<CommonResponse<AliPayModel>>post("https://app.shop.example/api/App/GetPay")
                            .tag(this)
                            .cacheMode(CacheMode.NO_CACHE)
                            .params("OrderID", orderId + "")
                            .params("IPAddress", IpUtils.getIpAddress(true))
                            .params("PayName", "alipay")
                            .execute(new GsonCodeCallback<CommonResponse<AliPayModel>>() {
                                         @Override
                                         public void onStart(Request<CommonResponse<AliPayModel>, ? extends Request> request) {
                                             loadingDialog.toggle();
                                         }

                                         @Override
                                         public void onFinish() {
                                             loadingDialog.dismiss();
                                         }

                                         @Override
                                         public void onSuccess(Response<CommonResponse<AliPayModel>> response) {
                                             // The Alipay model becomes a map and then two
                                             // query-style strings joined by "&" to form the order
                                             // string passed to payV2; how each half is built is
                                             // left to PayParamUtils.
                                             Map<String, Object> aliParams = PayParamUtils.toMap(response.body().Data);
                                             String signContent = PayParamUtils.getSignContent(aliParams);
                                             String orderParam = PayParamUtils.buildOrderParam(aliParams, "", true);
                                             final String orderInfo = signContent + "&" + orderParam;
                                             // payV2 blocks until the Alipay flow ends, so it runs
                                             // on a new thread, and its result returns to the main
                                             // thread through handler as message 1, the only code
                                             // handleMessage acts on.
                                             Runnable payRunnable = new Runnable() {
                                                 @Override
                                                 public void run() {
                                                     com.alipay.sdk.app.PayTask alipay = new com.alipay.sdk.app.PayTask(
                                                             activity);
                                                     Map<String, String> result = alipay.payV2(orderInfo,
                                                             true);
                                                     Message msg = new Message();
                                                     msg.what = 1;
                                                     msg.obj = result;
                                                     handler.sendMessage(msg);
                                                 }
                                             };
                                             Thread payThread = new Thread(payRunnable);
                                             payThread.start();
                                         }

                                         @Override
                                         public void onError(Response<CommonResponse<AliPayModel>> response) {
                                             ToastUtil.show(response.getException().getMessage());
                                         }
                                     }
                            );
                }
                break;
        }
    }
}
