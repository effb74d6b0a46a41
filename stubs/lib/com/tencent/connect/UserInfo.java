// Stand-in for the QQ SDK's UserInfo: the signed-in QQ user's profile. It comes from QQ's service, which is
// not reachable here, so getUserInfo reports onError unless a test has handed in the profile with
// setNextResult.
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class UserInfo {

    private static Object nextResult;

    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    /**
     * Test hook: the next getUserInfo completes with this profile (a JSONObject with nickname,
     * figureurl_qq_2, gender, province and city). Used once.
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
     * The listener is called before this returns; QQ's UserInfo answers later, once its request
     * completes.
     */
    public void getUserInfo(IUiListener listener) {
        Object result = takeNextResult();
        if (token.getAccessToken() == null || token.getOpenId() == null) {
            listener.onError(new UiError(-1, "not signed in to QQ", null));
        } else if (result != null) {
            listener.onComplete(result);
        } else {
            listener.onError(new UiError(-1, "QQ's user service is not reachable", null));
        }
    }
}
