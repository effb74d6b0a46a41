/*
 * Keeps the application context in a static field and initialises OkGo at startup; getContext
 * returns null until onCreate has run.
 */
package com.elrotix.mall.ui.app;

import android.app.Application;
import android.content.Context;

import com.lzy.okgo.OkGo;

public class MyApplication extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        OkGo.getInstance().init(this);
    }

    public static Context getContext() {
        return context;
    }
}
