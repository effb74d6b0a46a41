/*
 * Runs the login screen, which has three ways to sign in: phone and password sent to the app
 * server, WeChat authorization, and QQ authorization. Each way ends in a server login call. On
 * success that call stores the returned user id and mobile in PrefsManager, shows a toast and
 * closes the screen. A shared loading dialog is toggled when a request starts and dismissed in a
 * later onFinish. initData has to run before any of these flows, because it sets the static
 * instance and creates the WeChat API, the QQ API and the dialog they rely on.
 * RequiredFieldsWatcher drives onStateChanged to switch the login button on and off.
 */
package com.elrotix.mall.ui.home;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.elrotix.mall.R;
import com.elrotix.mall.util.GsonCodeCallback;
import com.elrotix.mall.util.RequiredFieldsWatcher;
import com.elrotix.mall.util.PrefsManager;
import com.elrotix.mall.util.ToastUtil;
import com.elrotix.mall.util.Navigator;
import com.elrotix.mall.base.BaseActivity;
import com.elrotix.mall.model.CommonResponse;
import com.elrotix.mall.model.home.LoginModel;
import com.elrotix.mall.model.mine.AccessTokenModel;
import com.elrotix.mall.model.mine.WechatInfoModel;
import com.elrotix.mall.widget.CommonDialog;
import com.elrotix.mall.widget.SpaceEditText;
import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQToken;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录页
 */
public class LoginActivity extends BaseActivity implements RequiredFieldsWatcher.StateListener {

    /**
     * Filled by the view binder when the screen is bound and set to null again in unbind.
     */
    @Bind(R.id.ed_input_phone)
    SpaceEditText edInputPhone;
    @Bind(R.id.ed_input_password)
    EditText edInputPassword;
    @Bind(R.id.tv_login)
    Button btnLogin;

    /**
     * Created and registered in initData. It is used to check that WeChat is installed and to send
     * the authorization request.
     */
    private IWXAPI wxApi;
    private Tencent tencent;

    /**
     * Kept static so the static wechatLogin can tag its requests with the current screen and
     * finish it. It holds whichever LoginActivity last ran initData.
     */
    private static LoginActivity instance;
    /**
     * Holds the parsed WeChat token response between the token request and the two requests
     * chained after it. Inside QqLoginListener this name is shadowed by that class's own String
     * field.
     */
    private static AccessTokenModel accessToken;
    /**
     * Kept static because the static wechatLogin callbacks and the instance callbacks share one
     * dialog. It is replaced each time initData runs.
     */
    private static CommonDialog loadingDialog;

    /**
     * Turns a WeChat authorization code into an app login through three chained requests. The
     * first trades the code for a token and openid, the second fetches the WeChat profile with
     * them, and the third posts both to the server's WechatLogin endpoint. Each request starts
     * only inside the previous one's onSuccess, and the dialog toggled in the first onStart is
     * dismissed only in the third request's onFinish.
     */
    public static void wechatLogin(String code) {
        OkGo.<String>get("https://api.weixin.qq.com/sns/oauth2/access_token?appid=YOUR_WECHAT_APP_ID&" +
                "secret=YOUR_WECHAT_APP_SECRET&code=" + code + "&grant_type=authorization_code")
                .tag(instance)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        loadingDialog.toggle();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        // Parsed into the static field so the nested callbacks can still read the
                        // token, openid, refresh token, scope and expiry later.
                        accessToken = new Gson().fromJson(response.body(), AccessTokenModel.class);

                        OkGo.<String>get("https://api.weixin.qq.com/sns/userinfo?access_token=" + accessToken.getAccess_token() +
                                "&openid=" + accessToken.getOpenid())
                                .tag(instance)
                                .cacheMode(CacheMode.NO_CACHE)
                                .execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(Response<String> response) {
                                        WechatInfoModel model = new Gson().fromJson(response.body(), WechatInfoModel.class);
                                        // Sends the WeChat unionid, openid, nickname and sex
                                        // together with the token data. HeadImageUrl, Country,
                                        // Province and City are sent as the literal "no" rather
                                        // than taken from the profile.
                                        OkGo.<CommonResponse<LoginModel>>post("https://app.mall-server.example/api/App/WechatLogin")
                                                .tag(instance)
                                                .cacheMode(CacheMode.NO_CACHE)
                                                .params("UnionID", model.getUnionid())
                                                .params("OpenID", model.getOpenid())
                                                .params("AccessToken", accessToken.getAccess_token())
                                                .params("RefreshToken", accessToken.getRefresh_token())
                                                .params("Scope", accessToken.getScope())
                                                .params("ExpiresIn", accessToken.getExpires_in())
                                                .params("NickName", model.getNickname())
                                                .params("HeadImageUrl", "no")
                                                .params("Sex", model.getSex())
                                                .params("Country", "no")
                                                .params("Province", "no")
                                                .params("City", "no")
                                                .execute(new GsonCodeCallback<CommonResponse<LoginModel>>() {
                                                    @Override
                                                    public void onSuccess(Response<CommonResponse<LoginModel>> response) {
                                                        // Data's numeric uid is stored as a string under
                                                        // user_id and the mobile under user_phone, the same
                                                        // keys the other login paths write.
                                                        PrefsManager.getInstance().putString("user_id", String.valueOf(response.body().Data.getUid()));
                                                        PrefsManager.getInstance().putString("user_phone", response.body().Data.getMobile());
                                                        ToastUtil.show("登录成功");
                                                        // This is a static context with no activity of its
                                                        // own, so the screen is closed through instance.
                                                        instance.finish();
                                                    }

                                                    @Override
                                                    public void onFinish() {
                                                        loadingDialog.dismiss();
                                                    }
                                                });
                                    }
                                });
                    }
                });
    }

    /**
     * Receives the watcher's result. True enables the button and gives it the powder background;
     * false disables it and gives it the gray one, so the button's look always matches whether it
     * accepts taps.
     */
    @Override
    public void onStateChanged(boolean isEnabled) {
        if (isEnabled) {
            btnLogin.setEnabled(true);
            btnLogin.setBackgroundResource(R.drawable.shape_powder_chunk);
        } else {
            btnLogin.setEnabled(false);
            btnLogin.setBackgroundResource(R.drawable.shape_gray_chunk);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initData() {
        // Set first because wechatLogin and the QQ server callback finish the screen through
        // instance.
        instance = this;
        immersionBar.statusBarDarkFont(true, 0.2f).init();

        // The watcher observes the phone and password inputs and reports to this activity's
        // onStateChanged.
        new RequiredFieldsWatcher(edInputPhone, edInputPassword).setListener(this);

        // The app id is registered with WeChat before any sendReq in onViewClicked can use it.
        wxApi = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");
        wxApi.registerApp("YOUR_WECHAT_APP_ID");

        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity);
        // All three login flows toggle and dismiss this one dialog, so it must exist before any
        // click handler runs.
        loadingDialog = new CommonDialog(activity);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is handed to the QQ SDK with a new listener. When the pair is 10100 and
        // 11101, handleResultData is also called with a second new listener, so that result
        // reaches the SDK twice.
        Tencent.onActivityResultData(requestCode, resultCode, data, new QqLoginListener());
        if (requestCode == 10100) {
            if (resultCode == 11101) {
                Tencent.handleResultData(data, new QqLoginListener());
            }
        }
    }

    /**
     * Handles all six bound views in one method and branches on the clicked view's id.
     */
    @OnClick({R.id.home_back, R.id.tv_register, R.id.tv_forget_password, R.id.tv_login, R.id.qq_login, R.id.wechat_login})
    public void onViewClicked(final View view) {
        switch (view.getId()) {
            case R.id.home_back: //返回
                activity.finish();
                break;

            case R.id.tv_register: //注册
                // Register passes 101 and closes this screen; forgot-password below passes 102 and
                // keeps this screen underneath.
                RegisterAndForgetActivity.start(activity, 101);
                activity.finish();
                break;

            case R.id.tv_forget_password: //忘记密码
                RegisterAndForgetActivity.start(activity, 102);
                break;

            case R.id.tv_login: //登录
                // The phone is read with its spaces removed and the password is trimmed, so the
                // checks below see the bare values.
                String loginName = edInputPhone.getTextWithoutSpace();
                String passWord = edInputPassword.getText().toString().trim();
                // The checks run in order: empty phone, then phone format, then password length.
                // Each failing check shows its toast and returns before any request is sent.
                if (TextUtils.isEmpty(loginName)) {
                    ToastUtil.show("手机号码不能为空!");
                    return;
                }
                if (!Navigator.isPhoneValid(loginName)) {
                    ToastUtil.show("手机号码有误，请重新输入!");
                    return;
                }
                // A length below 6 is rejected. For example, "12345" (5 characters) stops here,
                // while "123456" goes through.
                if (passWord.length() < 6) {
                    ToastUtil.show("请输入大于6位数的密码!");
                    return;
                }
                // Tagged with the activity itself, because `this` here is not inside an anonymous
                // class.
                OkGo.<CommonResponse<LoginModel>>post("https://app.mall-server.example/api/App/Login")
                        .tag(this)
                        .cacheMode(CacheMode.NO_CACHE)
                        .params("LoginName", loginName)
                        .params("Password", passWord)
                        .execute(new GsonCodeCallback<CommonResponse<LoginModel>>() {
                            @Override
                            public void onStart(Request<CommonResponse<LoginModel>, ? extends Request> request) {
                                loadingDialog.toggle();
                            }

                            @Override
                            public void onSuccess(Response<CommonResponse<LoginModel>> response) {
                                PrefsManager.getInstance().putString("user_id", String.valueOf(response.body().Data.getUid()));
                                PrefsManager.getInstance().putString("user_phone", response.body().Data.getMobile());
                                ToastUtil.show("登录成功");
                                activity.finish();
                            }

                            @Override
                            public void onError(Response<CommonResponse<LoginModel>> response) {
                                super.onError(response);
                                // Shows the exception's message text directly, after the base
                                // callback's own onError has run.
                                ToastUtil.show(response.getException().getMessage());
                            }

                            @Override
                            public void onFinish() {
                                loadingDialog.dismiss();
                            }
                        });
                break;

            case R.id.qq_login: //QQ三方登录
                // The toast appears only when the session is valid but has no openid. Every other
                // state goes on to tencent.login.
                if (tencent.isSessionValid() && tencent.getOpenId() == null) {
                    Toast.makeText(this, "您还未安装QQ客户端", Toast.LENGTH_SHORT).show();
                    return;
                }
                // onActivityResult also forwards QQ results to a new QqLoginListener, so a login
                // may complete through either route.
                tencent.login(activity, "all", new QqLoginListener());
                break;

            case R.id.wechat_login: //微信三方登录
                // This branch only starts authorization. The static wechatLogin is what turns the
                // returned code into an app login.
                if (!wxApi.isWXAppInstalled()) {
                    ToastUtil.show("您还未安装微信客户端");
                    return;
                }
                final SendAuth.Req req = new SendAuth.Req();
                // The userinfo scope is what allows the later sns/userinfo request in wechatLogin
                // to return the profile.
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_winemall";
                wxApi.sendReq(req);
                break;
        }
    }

    /**
     * Handles a QQ login result in three steps. It copies the openid, token and expiry onto
     * tencent, fetches the QQ profile with that token, and then posts the collected values to the
     * server's QQLogin endpoint. The fields carry values from the login callback into the nested
     * profile callback. A new listener is created for each login, so its fields start empty.
     */
    private class QqLoginListener implements IUiListener {

        private String openId;
        private String accessToken;
        private String expiresIn;
        private String nickname;
        private String figureUrl;
        private String gender;
        private String province;
        private String city;
        private int sex;

        @Override
        public void onCancel() {
            ToastUtil.show("QQ取消登录");
        }

        @Override
        public void onComplete(Object o) {
            // If a key is missing, the JSONException is printed and the remaining keys and the
            // setOpenId and setAccessToken calls are skipped. The profile request still runs with
            // whatever token tencent already holds.
            final JSONObject jsonObject = (JSONObject) o;
            try {
                openId = jsonObject.getString("openid");
                accessToken = jsonObject.getString("access_token");
                expiresIn = jsonObject.getString("expires_in");
                tencent.setOpenId(openId);
                tencent.setAccessToken(accessToken, expiresIn);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            final QQToken qqToken = tencent.getQQToken();
            UserInfo info = new UserInfo(activity, qqToken);
            info.getUserInfo(new IUiListener() {
                @Override
                public void onComplete(Object o) {
                    JSONObject object = (JSONObject) o;
                    try {
                        nickname = object.getString("nickname"); //用户昵称
                        figureUrl = object.getString("figureurl_qq_2"); //QQ头像URL
                        gender = object.getString("gender"); //性别
                        province = object.getString("province"); //省(直辖市)
                        city = object.getString("city"); //市(直辖市区)
                        // Maps the QQ gender text to a number: "男" gives 1, "女" gives 2, and
                        // anything else gives 0. If reading the profile fails before this point,
                        // sex keeps its default of 0.
                        if (gender.equals("男")) {
                            sex = 1;
                        } else if (gender.equals("女")) {
                            sex = 2;
                        } else {
                            sex = 0;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Here `this` is the anonymous IUiListener, not the activity. UnionID,
                    // RefreshToken and Scope are sent empty, and HeadImageUrl, Country, Province
                    // and City are sent as "no" even though figureUrl, province and city were read
                    // above.
                    OkGo.<CommonResponse<LoginModel>>post("https://app.mall-server.example/api/App/QQLogin")
                            .tag(this)
                            .cacheMode(CacheMode.NO_CACHE)
                            .params("UnionID", "")
                            .params("OpenID", openId)
                            .params("AccessToken", accessToken)
                            .params("RefreshToken", "")
                            .params("Scope", "")
                            .params("ExpiresIn", expiresIn)
                            .params("NickName", nickname)
                            .params("HeadImageUrl", "no")
                            .params("Sex", sex)
                            .params("Country", "no")
                            .params("Province", "no")
                            .params("City", "no")
                            .execute(new GsonCodeCallback<CommonResponse<LoginModel>>() {
                                @Override
                                public void onStart(Request<CommonResponse<LoginModel>, ? extends Request> request) {
                                    loadingDialog.toggle();
                                }

                                @Override
                                public void onSuccess(Response<CommonResponse<LoginModel>> response) {
                                    PrefsManager.getInstance().putString("user_id", String.valueOf(response.body().Data.getUid()));
                                    PrefsManager.getInstance().putString("user_phone", response.body().Data.getMobile());
                                    ToastUtil.show("登录成功");
                                    instance.finish();
                                }

                                @Override
                                public void onFinish() {
                                    loadingDialog.dismiss();
                                }
                            });
                }

                // Profile errors and cancels do nothing: no toast is shown and no server call is
                // made, and the dialog was never opened.
                @Override
                public void onError(UiError uiError) {
                }

                @Override
                public void onCancel() {
                }
            });
        }

        /**
         * Covers failures of the login step itself. Profile failures are handled by the inner
         * listener above.
         */
        @Override
        public void onError(UiError uiError) {
            ToastUtil.show("QQ登录失败");
        }
    }
}
