package com.elrotix.mall.util;

import android.util.Log;

public class LogUtil {

    /**
     * A global switch. When false, log() does nothing.
     */
    public static boolean enabled = true;

    /**
     * Every message goes out at error level under the tag "bbb".
     */
    public static void log(String msg) {
        if (enabled) Log.e("bbb", String.valueOf(msg)); // Log.e throws on a null message
    }
}
