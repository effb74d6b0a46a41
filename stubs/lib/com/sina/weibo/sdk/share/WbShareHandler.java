// Stand-in for the Weibo SDK's WbShareHandler: Weibo share. The Weibo app is not installed here and this
// app sends no share, so no share result ever comes back to doResultIntent.
package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.content.Intent;

public class WbShareHandler {

    public WbShareHandler(Activity activity) {
    }

    public void registerApp() {
    }

    /** The colour of the progress shown while a share is sent; no share is sent here. */
    public void setProgressColor(int color) {
    }

    /** Reports the share result an intent carries; none does here, as no share is sent. */
    public void doResultIntent(Intent intent, WbShareCallback callback) {
    }
}
