/*
 * Shows a web page inside a WebView under a header title, both passed as Intent extras by open.
 * initData reads those extras, sets up the WebView, ties load progress to the progress bar and
 * keeps link navigation inside the view. Back steps through page history before leaving, while the
 * header button closes the screen at once, and onDestroy tears the WebView down.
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

public class WebLogisticsActivity extends BaseActivity {
    @Bind(R.id.tv_header_title)
    TextView tvHeaderTitle;

    @Bind(R.id.progress_bar)
    ProgressBar mProgressBar;

    @Bind(R.id.web_view)
    WebView mWebView;

    /**
     * The keys title and webUrl must match those read in initData; getStringExtra returns null for
     * a missing extra.
     */
    public static void open(Context context, String title,String webUrl) {
        Intent intent = new Intent(context, WebLogisticsActivity.class);
        intent.putExtra("title",title);
        intent.putExtra("webUrl",webUrl);
        context.startActivity(intent);
    }


    @Override
    public void onBack() {
        // Steps back through the WebView's history first; the base back behaviour runs only when
        // there is no earlier page.
        if (mWebView.canGoBack()){
            mWebView.goBack();
        }else {
            super.onBack();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_logistics;
    }

    @Override
    protected void initData() {
        immersionBar.statusBarDarkFont(true, 0.2f).init();

        Intent intent = getIntent();
        tvHeaderTitle.setText(intent.getStringExtra("title"));

        WebSettings settings = mWebView.getSettings();

        mWebView.requestFocusFromTouch();
        settings.setSupportZoom(false);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar hides; any lower value shows it again, so a new load after a
                // finished one brings the bar back.
                if (newProgress == 100) {
                    mProgressBar.setVisibility(View.GONE);
                } else {
                    if (mProgressBar.getVisibility() == View.GONE)
                        mProgressBar.setVisibility(View.VISIBLE);
                    mProgressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        mWebView.loadUrl(intent.getStringExtra("webUrl"));
    }

    @OnClick(R.id.home_back)
    public void onViewClicked() {
        activity.finish();
    }

    @Override
    protected void onDestroy() {
        // The null check and the later null assignment keep a second pass from destroying the same
        // WebView twice.
        if (mWebView != null) {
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
