/*
 * Shows one web page in a WebView under a title header. Callers use start, which puts the title
 * and the URL into intent extras. initData reads both extras, configures the WebView, and attaches
 * a progress callback that drives the bar and a client that keeps link navigation inside the view,
 * then loads the URL. Back first steps through page history, and onDestroy tears the WebView down.
 */
package com.elrotix.mall.ui.app;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.elrotix.mall.R;
import com.elrotix.mall.base.BaseActivity;

public class BaseWebActivity extends BaseActivity {

    @Bind(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @Bind(R.id.progress_bar)
    ProgressBar mProgressBar;
    @Bind(R.id.web_view)
    WebView mWebView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_web;
    }

    @Override
    protected void initData() {
        immersionBar.statusBarDarkFont(true, 0.2f).init();
        Intent intent = getIntent();

        String title = intent.getStringExtra("title");
        tvHeaderTitle.setText(title);

        WebSettings settings = mWebView.getSettings();
        mWebView.requestFocusFromTouch();
        // 不支持缩放
        settings.setSupportZoom(false);
        // setTextZoom takes a percentage, so 216 draws text at 2.16 times its size, e.g. a 10px
        // font at about 21.6px.
        settings.setTextZoom(216);//设置文本缩放216%
        settings.setLoadWithOverviewMode(true);//设置Overiew模式
        settings.setUseWideViewPort(true);//自适应分辨率
        // 加载图片
        settings.setLoadsImagesAutomatically(true);
        // 允许使用js
        settings.setJavaScriptEnabled(true);
        // 设置是否允许访问文件数据
        settings.setAllowFileAccess(false);
        // 设置是否允许js打开新窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 无缓存
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {

                // At 100 the page is done and the bar hides. Any lower value first shows a hidden
                // bar again, so a later page load brings it back.
                if (newProgress == 100) {
                    // 网页加载完毕，关闭ProBar
                    mProgressBar.setVisibility(View.GONE);
                } else {
                    if (mProgressBar.getVisibility() == View.GONE) {
                        mProgressBar.setVisibility(View.VISIBLE);
                    }
                    mProgressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps each clicked link in this WebView
                // instead of passing it to another app.
                view.loadUrl(url);
                return true;
            }
        });
        String webUrl = intent.getStringExtra("webUrl");
        mWebView.loadUrl(webUrl);

    }

    /**
     * Opens this screen; the "title" and "webUrl" keys must match the ones initData reads.
     */
    public static void start(Context context, String title, String webUrl) {
        Intent intent = new Intent(context, BaseWebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("webUrl", webUrl);
        context.startActivity(intent);
    }

    @OnClick(R.id.home_back)
    public void onViewClicked() {
        // The header button finishes the screen at once and does not walk back through web history
        // the way the back key does.
        activity.finish();
    }

    @Override
    public void onBackPressedSupport() {//重写back键
        // While history exists, back goes to the previous page; the normal back handling runs only
        // at the first page.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressedSupport();
        }
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // Child views are removed and the WebView destroyed before super.onDestroy; nulling
            // the field makes any second pass skip this block.
            mWebView.removeAllViews();
            try {
                mWebView.destroy();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mWebView = null;
        }
        super.onDestroy();
    }
}
