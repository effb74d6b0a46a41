/*
 * Catches IllegalArgumentException and ArrayIndexOutOfBoundsException thrown by the ViewPager's
 * touch interception, logs them, and reports the event as not intercepted so the child keeps it.
 */
package com.elrotix.mall.widget;

import android.content.Context;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.elrotix.mall.util.LogUtil;

/**
 * 重写onInterceptTouchEvent拦截异常信息
 */
public class PhotoViewPager extends ViewPager {

    public PhotoViewPager(Context context) {
        super(context);
    }

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException ex) {
            LogUtil.log("抛异常了");
            ex.printStackTrace();
        } catch (ArrayIndexOutOfBoundsException ex) {
            LogUtil.log("抛异常了");
            ex.printStackTrace();
        }
        // Reached only after one of the two exceptions was caught.
        LogUtil.log("抛异常了");
        return false;
    }


}
