/*
 * Switches a FrameLayout between one content child and three state pages (loading, error, empty)
 * that it inflates itself in the constructor. The first child added later that is not a state
 * page, usually the one declared in XML, is captured by the addView overrides as the content view.
 * Each show method sets its texts and then calls showView, which fades out the current page, hides
 * it when the fade ends, and fades in the target. The buttons stay private, so click handling goes
 * through the two setter methods.
 */
package com.elrotix.mall.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrotix.mall.R;

/**
 * 数据状态切换布局，包括内容页面、加载中页面、数据为空页面、错误页面
 */
public class LoadingLayout extends FrameLayout {

    public LoadingLayout(Context context) {
        this(context, null);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public LoadingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /** 初始化各个页面 */
    private void initView(Context context, AttributeSet attrs) {
        // State pages are created first and all hidden below, so only the content page is visible
        // until a show method is called.
        inflateStateViews(context, attrs);
        // 隐藏各个页面
        emptyView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        // contentView is still null here because trackContentView skips all three state pages; the
        // first content child added later sets both fields.
        currentView = contentView;
        // 加载动画
        fadeInAnim = createFadeInAnimation();
        fadeOutAnim = createFadeOutAnimation();
    }

    /** 视图改变添加contentView */
    private void trackContentView(View view) {
        // Only the first qualifying child is kept; later non-state children are laid out by the
        // FrameLayout but never shown or hidden by showView. State pages are recognised because
        // each field is assigned before its addView call.
        if (contentView == null && view != errorView && view != loadingView && view != emptyView) {
            contentView = view;
            currentView = contentView;
        }
    }

    /** 读取属性并创建各状态页面 */
    private void inflateStateViews(Context ctx, AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(ctx);
        Drawable emptyIcon;
        int loadingViewRes;
        // Both attributes are optional: a missing emptyIcon yields null, which clears the image,
        // and a missing loadingView yields the -1 sentinel tested below.
        TypedArray a = ctx.getTheme().obtainStyledAttributes(attrs, R.styleable.LoadingLayout, 0, 0);
        try {
            // empty
            emptyIcon = a.getDrawable(R.styleable.LoadingLayout_emptyIcon);
            // loading
            loadingViewRes = a.getResourceId(R.styleable.LoadingLayout_loadingView, -1);
        } finally {
            // Recycled in finally so the TypedArray goes back to the pool even if reading throws.
            a.recycle();
        }
        // loading view
        if (loadingViewRes != -1) {
            // Inflating against this with attachToRoot false gives the page layout params from
            // this FrameLayout, and the explicit addView then goes through the tracking override.
            // loadingText is only looked up in the default layout, so it stays null for a custom
            // one.
            loadingView = inflater.inflate(loadingViewRes, this, false);
        } else {
            loadingView = inflater.inflate(R.layout.layout_loading, this, false);
            loadingText = loadingView.findViewById(R.id.tv_loading);
        }
        addView(loadingView);
        // error view
        errorView = inflater.inflate(R.layout.layout_error, this, false);
        errorText = errorView.findViewById(R.id.tv_error);
        errorButton = errorView.findViewById(R.id.btn_error);
        addView(errorView);
        // empty view
        emptyView = inflater.inflate(R.layout.layout_empty, this, false);
        emptyImage = emptyView.findViewById(R.id.iv_empty);
        emptyText = emptyView.findViewById(R.id.tv_empty);
        emptyButton = emptyView.findViewById(R.id.btn_empty);
        emptyImage.setImageDrawable(emptyIcon);
        addView(emptyView);
    }

    private View contentView;
    private View loadingView;
    private TextView loadingText;
    private View errorView;
    private TextView errorText;
    private Button errorButton;
    private View emptyView;
    private ImageView emptyImage;
    private TextView emptyText;
    private Button emptyButton;

    /** 淡入效果 */
    private Animation fadeInAnim;

    /** 淡出效果 */
    private Animation fadeOutAnim;

    /** 当前视图 */
    private View currentView;

    /** 切换显示的视图 */
    private void showView(final View newView) {
        // Switching to the page already shown does nothing, so repeated calls restart no
        // animation.
        if (currentView != newView) {
            // hide the old view
            final View previous = currentView;
            if (previous != null) {
                if (fadeOutAnim != null) {
                    // Each switch takes a new fade-out, so a switch within 200 ms of the last one
                    // does not take over its listener. The captured previous view is hidden only
                    // when this run ends.
                    fadeOutAnim = createFadeOutAnimation();
                    fadeOutAnim.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            previous.setVisibility(View.GONE);
                        }
                    });
                    fadeOutAnim.setFillAfter(false);
                    previous.startAnimation(fadeOutAnim);
                } else {
                    previous.setVisibility(View.GONE);
                }
            }
            // show the new view
            if (newView != null) {
                // Pages start GONE, so the target must be made visible before its fade-in can be
                // seen.
                if (newView.getVisibility() != View.VISIBLE) {
                    newView.setVisibility(View.VISIBLE);
                }
                currentView = newView;
                if (fadeInAnim != null) {
                    // With fill-after off, the view is drawn at full opacity again once the 200 ms
                    // fade ends.
                    fadeInAnim.setFillAfter(false);
                    newView.startAnimation(fadeInAnim);
                }
            }
        }
    }

    public void showLoading() {
        showView(loadingView);
    }

    public void showContent() {
        showView(contentView);
    }

    public void showError(String text) {
        if (text == null) {
            // Null shows the default network error message; any other string, even an empty one,
            // replaces it.
            errorText.setText("找不到网络了>_<检查后重试");
        } else {
            errorText.setText(text);
        }
        showView(errorView);
    }

    public void showEmpty(String text, boolean showBtn, String btnText) {
        // Null or empty text keeps whatever text the empty page showed before.
        if (!TextUtils.isEmpty(text)) {
            emptyText.setText(text);
        }
        if (!showBtn) {
            emptyButton.setVisibility(GONE);
        }
        if (!TextUtils.isEmpty(btnText)) {
            emptyButton.setText(btnText);
        }
        showView(emptyView);
    }

    /** 提供基本的动画效果 */
    public Animation createFadeInAnimation() {
        // A 200 ms fade from transparent to opaque that slows toward the end; the fade-out below
        // runs the other way and eases in and out.
        Animation fadeIn = new AlphaAnimation(0, 1);
        fadeIn.setDuration(200);
        fadeIn.setInterpolator(new DecelerateInterpolator());
        return fadeIn;
    }

    public Animation createFadeOutAnimation() {
        Animation fadeOut = new AlphaAnimation(1, 0);
        fadeOut.setDuration(200);
        fadeOut.setInterpolator(new AccelerateDecelerateInterpolator());
        return fadeOut;
    }

    /** 按钮点击事件 */
    public void setEmptyBtnClick(OnClickListener listener) {
        emptyButton.setOnClickListener(listener);
    }

    public void setErrorBtnClick(OnClickListener listener) {
        errorButton.setOnClickListener(listener);
    }

    // override
    @Override
    public void addView(View child) {
        // Every addView and addViewInLayout variant routes through trackContentView, so the
        // content child is found whether XML inflation or code adds it.
        trackContentView(child);
        super.addView(child);
    }

    @Override
    public void addView(View child, int index) {
        trackContentView(child);
        super.addView(child, index);
    }

    @Override
    public void addView(View child, int width, int height) {
        trackContentView(child);
        super.addView(child, width, height);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        trackContentView(child);
        super.addView(child, index, params);
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        trackContentView(child);
        super.addView(child, params);
    }

    @Override
    protected boolean addViewInLayout(View child, int index, ViewGroup.LayoutParams params) {
        trackContentView(child);
        return super.addViewInLayout(child, index, params);
    }

    @Override
    protected boolean addViewInLayout(View child, int index, ViewGroup.LayoutParams params, boolean preventRequestLayout) {
        trackContentView(child);
        return super.addViewInLayout(child, index, params, preventRequestLayout);
    }

}
