/*
 * Lets a signed-in user attach a phone number: the user asks for an SMS code, types it and
 * confirms. initData wires two watchers, one enabling the send button once the phone field is
 * filled and one enabling the confirm button once both fields are filled. Both buttons run through
 * onViewClicked. A successful send starts a 60-second countdown on the send button. Confirming
 * first checks the code with the server, then updates the user's phone and stores it locally
 * before closing. The countdown timer is kept in a field so onDestroy can cancel it.
 */
package com.elrotix.mall.ui.home;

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
import com.elrotix.mall.widget.CommonDialog;
import com.elrotix.mall.widget.SpaceEditText;

public class BindingPhoneNumberActivity extends BaseActivity {

    @Bind(R.id.ed_input_phone)
    SpaceEditText edInputPhone;
    @Bind(R.id.send_code)
    TextView sendCode;
    @Bind(R.id.ed_verify_code)
    EditText edVerifyCode;
    @Bind(R.id.btn_compile)
    Button btnCompile;
    /**
     * Both hold the values read at the most recent click; the nested success callback in the
     * confirm path reads phone from this field, not from the view.
     */
    private String phone,verifyCode;
    /**
     * Null until the first code is sent successfully, which is why onDestroy checks it before
     * cancelling.
     */
    private CodeCountDownTimer countDownTimer;
    private CommonDialog loadingDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_binding_phone_number;
    }

    @Override
    protected void initData() {
        immersionBar.statusBarDarkFont(true, 0.2f).init();
        loadingDialog = new CommonDialog(activity);
        // This watcher covers only the phone field, so send-code becomes usable as soon as a
        // number is typed; the powder drawable marks the enabled state and the gray one the
        // disabled state.
        RequiredFieldsWatcher watcher = new RequiredFieldsWatcher(edInputPhone);
        watcher.setListener(new RequiredFieldsWatcher.StateListener() {
            @Override
            public void onStateChanged(boolean isAllFilled) {
                if (isAllFilled) {
                    sendCode.setEnabled(true);
                    sendCode.setBackgroundResource(R.drawable.shape_powder_chunk);
                    return;
                }
                sendCode.setEnabled(false);
                sendCode.setBackgroundResource(R.drawable.shape_gray_chunk);
            }
        });
        // The second watcher spans both fields, so the confirm button is enabled only while the
        // watcher reports the phone and the code as both filled.
        new RequiredFieldsWatcher(edInputPhone, edVerifyCode).setListener(new RequiredFieldsWatcher.StateListener() {
            @Override
            public void onStateChanged(boolean isAllFilled) {
                if (isAllFilled) {
                    btnCompile.setEnabled(true);
                    btnCompile.setBackgroundResource(R.drawable.shape_powder_chunk);
                    return;
                }
                btnCompile.setEnabled(false);
                btnCompile.setBackgroundResource(R.drawable.shape_gray_chunk);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the countdown stops onTick and onFinish from writing to sendCode after the
        // activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @OnClick({R.id.send_code, R.id.btn_compile})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.send_code:
                // Reads the number with spaces removed, so the value sent to the server is the
                // same one isPhoneValid checked.
                phone = edInputPhone.getTextWithoutSpace();
                if (!Navigator.isPhoneValid(phone)) {
                    ToastUtil.show("手机号码有误，请重新输入!");
                    return;
                }
                // Requests a code; the Code parameter is the literal "no" here, while the confirm
                // path sends the typed code to this same endpoint.
                OkGo.<CommonResponse<String>>post("https://app.mall.example/api/App/GetPhoneMessage").tag(this)
                        .cacheMode(CacheMode.NO_CACHE)
                        .params("LoginName", phone)
                        .params("Code", "no")
                        .execute(new GsonCodeCallback<CommonResponse<String>>() {
                            @Override
                            public void onSuccess(Response<CommonResponse<String>> response) {
                                // The countdown starts only after the server accepts the request
                                // and runs 60000 ms with a tick every 1000 ms.
                                countDownTimer = new CodeCountDownTimer(60000L, 1000L);
                                countDownTimer.start();
                                ToastUtil.show("发送验证码成功!");
                            }

                            @Override
                            public void onError(Response<CommonResponse<String>> response) {
                                super.onError(response);
                                // A message of exactly "-21" gets a fixed toast; any other error
                                // shows the exception message as it is.
                                if ("-21".equals(response.getException().getMessage())) {
                                    ToastUtil.show("没有记录");
                                } else {
                                    ToastUtil.show(response.getException().getMessage());
                                }
                            }

                            @Override
                            public void onStart(Request<CommonResponse<String>,
                                    ? extends Request> request) {
                                // The loading dialog covers the request from start to finish, and
                                // onFinish dismisses it after either success or error.
                                loadingDialog.toggle();
                            }

                            @Override
                            public void onFinish() {
                                loadingDialog.dismiss();
                            }
                        });
                return;
            case R.id.btn_compile:
                phone = edInputPhone.getTextWithoutSpace();
                // The code is trimmed, so input made only of spaces counts as empty in the check
                // below.
                verifyCode=edVerifyCode.getText().toString().trim();
                if (!Navigator.isPhoneValid(phone)) {
                    ToastUtil.show("手机号码有误，请重新输入!");
                    return;
                }else if (TextUtils.isEmpty(verifyCode)) {
                    ToastUtil.show("验证码不能为空!");
                }else{
                    // This is step one of two: the code endpoint, now given the typed code, serves
                    // as the check, and only its success leads to the phone update.
                    OkGo.<CommonResponse<String>>post("https://app.mall.example/api/App/GetPhoneMessage")
                            .tag(this)
                            .cacheMode(CacheMode.NO_CACHE)
                            .params("LoginName", phone)
                            .params("Code", verifyCode)
                            .execute(new GsonCodeCallback<CommonResponse<String>>() {
                                @Override
                                public void onSuccess(Response<CommonResponse<String>> response) {
                                    // Step two runs inside the first success callback, so the
                                    // phone changes only after the code passes. It sends the user
                                    // id stored in preferences and the phone read at click time.
                                    // It has no onStart or onFinish override, so the loading
                                    // dialog is not shown for it.
                                    OkGo.<CommonResponse<String>>post("https://app.mall.example/api/App/UpdateUserPhone")
                                            .tag(this)
                                            .cacheMode(CacheMode.NO_CACHE)
                                            .params("UserID", PrefsManager.getInstance().getString("user_id"))
                                            .params("Mobile", phone)
                                            .execute(new GsonCodeCallback<CommonResponse<String>>() {
                                                @Override
                                                public void onSuccess(Response<CommonResponse<String>> response) {
                                                    // Shows the server's message, saves the new number
                                                    // under user_phone, and then closes the screen.
                                                    ToastUtil.show(response.body().Msg);
                                                    PrefsManager.getInstance().putString("user_phone", phone);
                                                    activity.finish();
                                                }

                                                @Override
                                                public void onError(Response<CommonResponse<String>> response) {
                                                    super.onError(response);
                                                    if ("-21".equals(response.getException().getMessage())) {
                                                        ToastUtil.show("没有记录");
                                                    } else {
                                                        ToastUtil.show(response.getException().getMessage());
                                                    }
                                                }

                                            });
                                }

                                @Override
                                public void onError(Response<CommonResponse<String>> response) {
                                    super.onError(response);
                                    if ("-21".equals(response.getException().getMessage())) {
                                        ToastUtil.show("没有记录");
                                    } else {
                                        ToastUtil.show(response.getException().getMessage());
                                    }
                                }

                                @Override
                                public void onStart(Request<CommonResponse<String>,
                                        ? extends Request> request) {
                                    loadingDialog.toggle();
                                }

                                @Override
                                public void onFinish() {
                                    loadingDialog.dismiss();
                                }
                            });
                }
                return;
            default:
                return;
        }
    }

    /**
     * An inner class, so its callbacks can reach sendCode; it changes only the label, the
     * background and clickability, never the enabled state that the watcher sets.
     */
    class CodeCountDownTimer extends CountDownTimer {
        @Override
        public void onTick(long millisUntilFinished) {
            // setClickable(false) blocks new sends while the countdown runs.
            sendCode.setClickable(false);
            // Integer division gives whole seconds left, e.g. 42500 ms shows "( 42 )".
            sendCode.setText("( " + (millisUntilFinished / 1000) + " )");
            sendCode.setBackgroundResource(R.drawable.shape_gray_chunk);
        }

        @Override
        public void onFinish() {
            // Restores the send button's idle label, look and clickability once the time runs out.
            sendCode.setClickable(true);
            sendCode.setText("发送验证码");
            sendCode.setBackgroundResource(R.drawable.shape_powder_chunk);
        }

        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }
    }
}
