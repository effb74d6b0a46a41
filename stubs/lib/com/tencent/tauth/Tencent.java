// Stand-in for the QQ SDK's Tencent: QQ sign-in and share. The QQ app is not installed here, so login and
// shareToQQ report onError with a UiError, as the SDK does without QQ, unless a test has handed in the
// result with setNextResult.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.connect.auth.QQToken;

public class Tencent {

    /** The error code reported when QQ is not installed. */
    public static final int ERROR_QQ_NOT_INSTALLED = -6;

    private static Object nextResult;

    private String openId;
    private String accessToken;
    private long expiresAtMillis;

    /**
     * Test hook: the next login or shareToQQ completes with this result (for a login, a JSONObject with
     * openid, access_token and expires_in) instead of failing for want of QQ. Used once.
     */
    public static synchronized void setNextResult(Object result) {
        nextResult = result;
    }

    private static synchronized Object takeNextResult() {
        Object result = nextResult;
        nextResult = null;
        return result;
    }

    /**
     * Every call gives a new instance with no session; the QQ SDK hands back one shared instance,
     * so its session carries over.
     */
    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    /** Hands a QQ activity result to the listener; returns false, as no QQ screen is ever started here. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    /** Hands a QQ login result to the listener; returns false, as no QQ screen is ever started here. */
    public static boolean handleResultData(Intent data, IUiListener listener) {
        return false;
    }

    /**
     * The listener is called before login returns; the QQ SDK answers later, after its screen
     * closes.
     */
    public int login(Activity activity, String scope, IUiListener listener) {
        report(listener);
        return 0;
    }

    public int shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        report(listener);
        return 0;
    }

    private static void report(IUiListener listener) {
        Object result = takeNextResult();
        if (result != null) {
            listener.onComplete(result);
        } else {
            listener.onError(new UiError(ERROR_QQ_NOT_INSTALLED, "QQ is not installed", null));
        }
    }

    /** True when an access token is set and has not expired. */
    public boolean isSessionValid() {
        return accessToken != null && System.currentTimeMillis() < expiresAtMillis;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    /** expiresIn: seconds from now, as a decimal String. */
    public void setAccessToken(String accessToken, String expiresIn) {
        this.accessToken = accessToken;
        this.expiresAtMillis = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000L;
    }

    public QQToken getQQToken() {
        return new QQToken(openId, accessToken);
    }
}
