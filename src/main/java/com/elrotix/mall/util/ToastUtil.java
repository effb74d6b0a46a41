package com.elrotix.mall.util;

import android.widget.Toast;

import com.elrotix.mall.ui.app.MyApplication;

public class ToastUtil {

    /**
     * Uses the application context, so no Activity is needed. Call it on the main thread.
     */
    public static void show(CharSequence text) {
        // Null (a failure whose exception carries no message) shows the default failure text, as LoadingLayout does.
        Toast.makeText(MyApplication.getContext(), text == null ? "找不到网络了>_<检查后重试" : text, Toast.LENGTH_SHORT).show();
    }

}
