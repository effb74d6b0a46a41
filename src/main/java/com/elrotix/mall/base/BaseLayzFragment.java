/*
 * Base fragment that inflates and binds its layout, caches the context and host activity, then
 * runs initData once per view creation. loadData runs each time Fragmentation reports the fragment
 * as visible.
 */
package com.elrotix.mall.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * 懒加载Fragment的基类
 */
public abstract class BaseLayzFragment extends SupportFragment {

    protected Context context;
    protected Activity activity;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        // context and activity are cached here, after attachment, for subclasses to use in
        // initData and later.
        context = getContext();
        activity = getActivity();
        initData();
        return view;
    }

    protected abstract int getLayoutId();

    protected abstract void initData();

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Visibility can be reported many times, so overrides of loadData must tolerate repeated
        // calls; the default does nothing.
        loadData();
    }

    /**
     * 每次Fragment对用户可见时调用
     */
    public void loadData() {
    }

    /**
     * 在布局完成后再设置刷新状态
     */
    protected void setRefreshingLater(final SwipeRefreshLayout swipeRefreshLayout, final boolean refreshing) {
        // This is the same post-based deferral as the BaseActivity version, applied to fragments.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(refreshing);
            }
        });
    }
}
