package com.elrotix.mall.util;

import android.widget.Toast;

import com.elrotix.mall.ui.app.MyApplication;

public class ToastUtil {

    public static void show(CharSequence text) {
        // a failure with no message (a timeout) has nothing to show, and a toast without text throws
        if (text == null) {
            return;
        }
        Toast.makeText(MyApplication.getContext(), text, Toast.LENGTH_SHORT).show();
    }

}
