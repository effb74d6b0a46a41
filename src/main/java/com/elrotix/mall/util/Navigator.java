/*
 * Static helpers for login state, starting activities, the app version, date display, phone
 * checks, JPEG compression and dp conversion. Login state is read from the user_id preference,
 * which logout blanks.
 */
package com.elrotix.mall.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ProgressBar;

import com.elrotix.mall.ui.app.MyApplication;

import java.io.ByteArrayOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * 页面跳转及常用工具方法
 */
public class Navigator {

    /**
     * 是否已登录：保存了用户id即为已登录
     */
    public static boolean isLoggedIn() {
        // Both a missing user_id and an empty one count as logged out.
        return !TextUtils.isEmpty(PrefsManager.getInstance().getString("user_id"));
    }

    public static void start(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        // 非Activity的Context启动页面需要新任务栈
        if (!(context instanceof Activity)) {
            // Without this flag, startActivity from an application or service context fails.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 当前版本名称
     */
    public static String getAppVersion() {
        // Uses the application context from MyApplication, so it works for any caller after
        // startup.
        Context context = MyApplication.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 服务器时间 yyyy-MM-dd HH:mm:ss 显示为 yyyy.MM.dd
     */
    public static String formatDate(String date) {
        try {
            // parse reads the leading pattern and ignores any trailing text; input that does not
            // match is returned unchanged.
            return new SimpleDateFormat("yyyy.MM.dd")
                    .format(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date));
        } catch (ParseException e) {
            return date;
        }
    }

    public static void setProgress(ProgressBar progressBar, int progress) {
        progressBar.setProgress(progress);
    }

    /**
     * 手机号码格式校验
     */
    public static boolean isPhoneValid(String phone) {
        // matches needs the whole string to fit: a 1, then a digit from 3 to 9, then nine more
        // digits, 11 in all; spaces added by SpaceEditText must be stripped first.
        return phone.matches("^1[3-9]\\d{9}$");
    }

    /**
     * 压缩图片为JPEG
     */
    public static byte[] compressBitmap(Bitmap bitmap, int quality) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // quality runs from 0 to 100, and JPEG output keeps no alpha channel.
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        return baos.toByteArray();
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before truncation rounds to the nearest pixel: 10.5 dp at density 3.0 gives
        // 31.5 + 0.5 = 32 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
