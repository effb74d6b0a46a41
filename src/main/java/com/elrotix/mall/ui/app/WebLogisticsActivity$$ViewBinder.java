/*
 * Connects WebLogisticsActivity's @Bind fields and its home_back click handler to views in the
 * inflated layout. bind looks up each id, fails through findRequiredView if one is missing, and
 * casts the view to the field's type. unbind clears the three fields but leaves the click listener
 * on the view.
 */
package com.elrotix.mall.ui.app;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elrotix.mall.R;

public class WebLogisticsActivity$$ViewBinder<T extends WebLogisticsActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_header_title, "field 'tvHeaderTitle'");
    target.tvHeaderTitle = finder.castView(view, R.id.tv_header_title, "field 'tvHeaderTitle'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.progress_bar, "field 'mProgressBar'");
    view = finder.findRequiredView(source, R.id.web_view, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.web_view, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.home_back, "method 'onViewClicked'");
    // DebouncingOnClickListener ignores rapid repeat taps, so a double tap on back runs
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvHeaderTitle = null;
    target.mProgressBar = null;
    target.mWebView = null;
  }
}
