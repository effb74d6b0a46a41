/*
 * Serves both account registration and password reset on one screen, chosen by the integer page
 * flag passed through start: 101 means registration, and any other value means reset. Field
 * watchers enable the send-code button once the phone is filled, and the submit button once phone,
 * code and password are all filled. Sending a code posts the phone number and, on success, starts
 * a 60-second countdown on the button. Submitting validates input locally, then chains requests:
 * verify the code, then either register, log in and store the user id, or update the password,
 * finishing the activity on success.
 */
package com.elrotix.mall.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.elrotix.mall.util.RequiredFieldsWatcher;
import com.elrotix.mall.util.ToastUtil;
import com.elrotix.mall.base.BaseActivity;
import com.elrotix.mall.model.CommonResponse;
import com.elrotix.mall.model.home.LoginModel;
import com.elrotix.mall.widget.CommonDialog;
import com.elrotix.mall.widget.SpaceEditText;

public class RegisterAndForgetActivity extends BaseActivity {

    /**
     * Views assigned by the companion binder; they are null until bind runs and again after
     * unbind.
     */
    @Bind(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @Bind(R.id.ed_input_phone)
    SpaceEditText edInputPhone;
    @Bind(R.id.ed_verify_code)
    EditText edVerifyCode;
    @Bind(R.id.send_code)
    TextView sendCode;
    @Bind(R.id.ed_setting_password)
    EditText edSettingPassword;
    @Bind(R.id.btn_compile)
    Button btnCompile;

    /**
     * Snapshots of the inputs taken on each click. The nested callbacks read these fields, not the
     * views, so the values sent are the ones captured when the button was pressed.
     */
    private String phone, verifyCode, password;
    /**
     * 101 selects registration and any other value selects password reset; it is set once in
     * initData from the launching intent.
     */
    private int pageFlag;
    /**
     * Null until the first successful code request; onDestroy cancels whichever timer it currently
     * holds.
     */
    private SendCodeTimer countDownTimer;
    /**
     * Created once in initData and reused by every request in both modes; it is toggled in the
     * first request's onStart and dismissed from onFinish.
     */
    private CommonDialog loadingDialog;

    /**
     * Callers pass 101 to open registration mode; the flag travels as the "pageFlag" extra and is
     * read back in initData.
     */
    public static void start(Context context, int pageFlag) {
        Intent starter = new Intent(context, RegisterAndForgetActivity.class);
        starter.putExtra("pageFlag", pageFlag);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_and_forget;
    }

    @Override
    protected void initData() {
        immersionBar.statusBarDarkFont(true, 0.2f).init();
        // A missing extra yields 0, which falls into the password-reset branch.
        pageFlag = getIntent().getIntExtra("pageFlag", 0);
        if (pageFlag == 101) {
            tvHeaderTitle.setText("注册");
        } else {
            tvHeaderTitle.setText("忘记密码");
        }
        loadingDialog = new CommonDialog(activity);
        // Watches the phone field alone, so the send-code button's enabled state and background
        // follow that one field.
        new RequiredFieldsWatcher(edInputPhone).setListener(new RequiredFieldsWatcher.StateListener() {

            @Override
            public void onStateChanged(boolean enable) {
                if (enable) { // 已全部填写
                    sendCode.setEnabled(true);
                    sendCode.setBackgroundResource(R.drawable.shape_powder_chunk);
                } else { // 未全部填写
                    sendCode.setEnabled(false);
                    sendCode.setBackgroundResource(R.drawable.shape_gray_chunk);
                }
            }
        });
        // A second watcher over all three inputs drives the submit button the same way. The two
        // watchers are independent, so the send-code button can be active while submit is not.
        new RequiredFieldsWatcher(edInputPhone, edVerifyCode, edSettingPassword).setListener(new RequiredFieldsWatcher.StateListener() {

            @Override
            public void onStateChanged(boolean enable) {
                if (enable) { // 已全部填写
                    btnCompile.setEnabled(true);
                    btnCompile.setBackgroundResource(R.drawable.shape_powder_chunk);
                } else { // 未全部填写
                    btnCompile.setEnabled(false);
                    btnCompile.setBackgroundResource(R.drawable.shape_gray_chunk);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the countdown's callbacks from updating the button after the activity
        // is destroyed.
        if (countDownTimer != null) countDownTimer.cancel();
    }

    @OnClick({R.id.home_back, R.id.send_code, R.id.btn_compile})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.home_back:
                activity.finish();
                break;
            case R.id.send_code:
                phone = edInputPhone.getTextWithoutSpace();
                // Validation runs before any request. An invalid number only shows a toast and
                // returns, leaving the dialog and timer untouched.
                if (!Navigator.isPhoneValid(phone)) {
                    ToastUtil.show("手机号码有误，请重新输入!");
                    return;
                }
                // This is the same endpoint used by the verification step on submit, but here Code
                // carries the fixed value "no" instead of the typed code.
                OkGo.<CommonResponse<String>>post("https://app.shop.example/api/App/GetPhoneMessage")
                        .tag(this)
                        .cacheMode(CacheMode.NO_CACHE)
                        .params("LoginName", phone)
                        .params("Code", "no")
                        .execute(new GsonCodeCallback<CommonResponse<String>>() {
                            @Override
                            public void onStart(Request<CommonResponse<String>, ? extends Request> request) {
                                // The loading dialog is toggled here on start and dismissed in
                                // onFinish, which OkGo calls after either success or error.
                                loadingDialog.toggle();
                            }

                            @Override
                            public void onSuccess(Response<CommonResponse<String>> response) {
                                // 60000 ms in total with 1000 ms ticks gives about sixty
                                // one-second updates of the button label before onFinish restores
                                // it.
                                countDownTimer = new SendCodeTimer(60000, 1000);
                                countDownTimer.start();
                                ToastUtil.show("发送验证码成功!");
                            }

                            @Override
                            public void onError(Response<CommonResponse<String>> response) {
                                super.onError(response);
                                // An exception message of exactly "-21" gets a fixed toast, and
                                // any other message is shown as it is. The same check repeats in
                                // every error callback in this file.
                                if ("-21".equals(response.getException().getMessage()))
                                    ToastUtil.show("没有记录");
                                else
                                    ToastUtil.show(response.getException().getMessage());
                            }

                            @Override
                            public void onFinish() {
                                loadingDialog.dismiss();
                            }
                        });
                break;
            case R.id.btn_compile:
                // Inputs are read fresh and trimmed on each submit. The watchers only gate the
                // button on non-empty fields, so the checks below still have to reject malformed
                // values.
                phone = edInputPhone.getTextWithoutSpace();
                verifyCode = edVerifyCode.getText().toString().trim();
                password = edSettingPassword.getText().toString().trim();
                if (!Navigator.isPhoneValid(phone)) {
                    ToastUtil.show("手机号码有误，请重新输入!");
                    return;
                }
                if (TextUtils.isEmpty(verifyCode)) {
                    ToastUtil.show("验证码不能为空!");
                    return;
                }
                // The length check runs on the trimmed password: "abc12" (5 characters) is
                // rejected and "abc123" (6) passes.
                if (password.length() < 6) {
                    ToastUtil.show("请输入大于6位数的密码!");
                    return;
                }
                // Both branches start by posting the typed code, and the follow-up request is only
                // sent from that call's onSuccess, so an error there ends the chain before any
                // account change is requested.
                if (pageFlag == 101) {
                    OkGo.<CommonResponse<String>>post("https://app.shop.example/api/App/GetPhoneMessage")
                            .tag(this)
                            .cacheMode(CacheMode.NO_CACHE)
                            .params("LoginName", phone)
                            .params("Code", verifyCode)
                            .execute(new GsonCodeCallback<CommonResponse<String>>() {
                                @Override
                                public void onStart(Request<CommonResponse<String>, ? extends Request> request) {
                                    loadingDialog.toggle();
                                }

                                @Override
                                public void onSuccess(Response<CommonResponse<String>> response) {
                                    // Registration reuses the phone and password captured at
                                    // submit time, not the current field contents.
                                    OkGo.<CommonResponse<String>>post("https://app.shop.example/api/App/Regeister")
                                            .tag(this)
                                            .cacheMode(CacheMode.NO_CACHE)
                                            .params("LoginName", phone)
                                            .params("Password", password)
                                            .execute(new GsonCodeCallback<CommonResponse<String>>() {

                                                @Override
                                                public void onSuccess(Response<CommonResponse<String>> response) {
                                                    // 注册成功 获取用户ID
                                                    ToastUtil.show(response.body().Msg);
                                                    // After registering, a login with the same
                                                    // credentials fetches the new user's id. That id is
                                                    // stored under "user_id" before the screen closes.
                                                    OkGo.<CommonResponse<LoginModel>>post("https://app.shop.example/api/App/Login")
                                                            .tag(this)
                                                            .cacheMode(CacheMode.NO_CACHE)
                                                            .params("LoginName", phone)
                                                            .params("Password", password)
                                                            .execute(new GsonCodeCallback<CommonResponse<LoginModel>>() {
                                                                @Override
                                                                public void onSuccess(Response<CommonResponse<LoginModel>> response) {
                                                                    LoginModel loginModel = response.body().Data;
                                                                    // The uid is stored as a string; for example, uid 42
                                                                    // becomes "42".
                                                                    PrefsManager.getInstance().putString("user_id", String.valueOf(loginModel.getUid()));
                                                                    activity.finish();
                                                                }

                                                                @Override
                                                                public void onFinish() {
                                                                    loadingDialog.dismiss();
                                                                }

                                                                @Override
                                                                public void onError(Response<CommonResponse<LoginModel>> response) {
                                                                    super.onError(response);
                                                                    if ("-21".equals(response.getException().getMessage()))
                                                                        ToastUtil.show("没有记录");
                                                                    else
                                                                        ToastUtil.show(response.getException().getMessage());
                                                                }
                                                            });

                                                }

                                                @Override
                                                public void onError(Response<CommonResponse<String>> response) {
                                                    super.onError(response);
                                                    if ("-21".equals(response.getException().getMessage()))
                                                        ToastUtil.show("没有记录");
                                                    else
                                                        ToastUtil.show(response.getException().getMessage());
                                                }
                                            });
                                }

                                @Override
                                public void onFinish() {
                                    loadingDialog.dismiss();
                                }

                                @Override
                                public void onError(Response<CommonResponse<String>> response) {
                                    super.onError(response);
                                    if ("-21".equals(response.getException().getMessage()))
                                        ToastUtil.show("没有记录");
                                    else
                                        ToastUtil.show(response.getException().getMessage());
                                }
                            });
                } else { // 忘记密码
                    // Reset mode mirrors the registration chain: it checks the code first, then
                    // updates the password for the phone. There is no login step, and on success
                    // it shows the server's message and finishes.
                    OkGo.<CommonResponse<String>>post("https://app.shop.example/api/App/GetPhoneMessage")
                            .tag(this)
                            .cacheMode(CacheMode.NO_CACHE)
                            .params("LoginName", phone)
                            .params("Code", verifyCode)
                            .execute(new GsonCodeCallback<CommonResponse<String>>() {
                                @Override
                                public void onStart(Request<CommonResponse<String>, ? extends Request> request) {
                                    loadingDialog.toggle();
                                }

                                @Override
                                public void onSuccess(Response<CommonResponse<String>> response) {
                                    OkGo.<CommonResponse<String>>post("https://app.shop.example/api/App/UpdateUserPassWord")
                                            .tag(this)
                                            .cacheMode(CacheMode.NO_CACHE)
                                            .params("LoginName", phone)
                                            .params("Password", password)
                                            .execute(new GsonCodeCallback<CommonResponse<String>>() {

                                                @Override
                                                public void onSuccess(Response<CommonResponse<String>> response) {
                                                    // Msg from the response body is used as the
                                                    // confirmation text.
                                                    ToastUtil.show(response.body().Msg);
                                                    activity.finish();
                                                }

                                                @Override
                                                public void onError(Response<CommonResponse<String>> response) {
                                                    super.onError(response);
                                                    if ("-21".equals(response.getException().getMessage()))
                                                        ToastUtil.show("没有记录");
                                                    else
                                                        ToastUtil.show(response.getException().getMessage());
                                                }
                                            });
                                }

                                @Override
                                public void onError(Response<CommonResponse<String>> response) {
                                    super.onError(response);
                                    if ("-21".equals(response.getException().getMessage()))
                                        ToastUtil.show("没有记录");
                                    else
                                        ToastUtil.show(response.getException().getMessage());
                                }

                                @Override
                                public void onFinish() {
                                    loadingDialog.dismiss();
                                }
                            });
                }

                break;
        }
    }

    /**
     * Countdown that blocks taps on the send-code button while running and restores it at the end.
     * It is an inner class so it can reach the activity's sendCode field.
     */
    class SendCodeTimer extends CountDownTimer {
        public SendCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // setClickable is used rather than setEnabled, so the enabled state managed by the
            // phone watcher is left as it is while the countdown blocks taps.
            sendCode.setClickable(false);
            // Integer division truncates; for example, 45300 ms left shows "( 45 )".
            sendCode.setText("( " + millisUntilFinished / 1000 + " )");
            sendCode.setBackgroundResource(R.drawable.shape_gray_chunk);
        }

        @Override
        public void onFinish() {
            sendCode.setClickable(true);
            // Restores the original label and the active background so another code can be
            // requested.
            sendCode.setText("发送验证码");
            sendCode.setBackgroundResource(R.drawable.shape_powder_chunk);
        }
    }
}
