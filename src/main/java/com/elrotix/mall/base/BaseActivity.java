/*
 * Base activity that sets the layout, binds views, records itself in ActivityStack and prepares an
 * ImmersionBar before handing off to the subclass's initData. On destroy it cancels the network
 * requests tagged with this page, unbinds the views and leaves the stack. Back presses route
 * through onBack, so subclasses override a single method.
 */
package com.elrotix.mall.base;

import android.app.Activity;
import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.elrotix.mall.util.ActivityStack;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * 所有Activity的基类
 */
public abstract class BaseActivity extends SupportActivity {

    protected Activity activity;
    protected ImmersionBar immersionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up the annotated views in
        // it.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        activity = this;
        ActivityStack.getInstance().add(this);
        // 子类在initData开头设置状态栏
        immersionBar = ImmersionBar.with(this);
        initData();
    }

    protected abstract int getLayoutId();

    protected abstract void initData();

    @Override
    public void onBackPressedSupport() {
        onBack();
    }

    /**
     * 返回键，默认关闭页面
     */
    public void onBack() {
        finish();
    }

    /**
     * 在布局完成后再设置刷新状态
     */
    protected void setRefreshingLater(final SwipeRefreshLayout swipeRefreshLayout, final boolean refreshing) {
        // post queues the call until after the view's pending layout pass.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(refreshing);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 每个请求都以页面为tag
        OkGo.getInstance().cancelTag(this);
        // Unbinding clears the bound view fields, and the stack removal keeps ActivityStack.exit
        // from finishing this page again.
        ButterKnife.unbind(this);
        ActivityStack.getInstance().remove(this);
    }
}
