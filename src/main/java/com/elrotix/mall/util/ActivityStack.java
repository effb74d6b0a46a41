/*
 * Lazily created singleton that tracks live activities, which BaseActivity adds and removes, so
 * that exit can finish them all.
 */
package com.elrotix.mall.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * 打开的Activity栈，用于退出程序
 */
public class ActivityStack {

    private static ActivityStack instance;
    private Stack<Activity> activities = new Stack<>();

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    public void add(Activity activity) {
        activities.add(activity);
    }

    public void remove(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 关闭所有Activity，退出程序
     */
    public void exit() {
        // Iterating over a copy keeps the loop independent of any removals that finishing
        // activities make through remove.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        // Clearing afterwards empties the stack even before each onDestroy has removed its own
        // entry.
        activities.clear();
    }
}
