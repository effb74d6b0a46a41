package com.elrotix.mall.util;

import android.widget.Toast;

import com.elrotix.mall.ui.app.MyApplication;

public class ToastUtil {

    public static void show(CharSequence text) {
        Toast.makeText(MyApplication.getContext(), text, Toast.LENGTH_SHORT).show();
    }

}
