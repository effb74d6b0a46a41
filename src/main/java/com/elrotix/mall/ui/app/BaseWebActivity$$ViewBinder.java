/*
 * Wires BaseWebActivity to its layout. bind looks up the title text, the progress bar and the web
 * view by id, casts each to its field type and assigns it, then routes clicks on the back view to
 * onViewClicked. unbind clears the three fields.
 */
package com.elrotix.mall.ui.app;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elrotix.mall.R;

public class BaseWebActivity$$ViewBinder<T extends BaseWebActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		target.tvHeaderTitle = finder.castView(finder.findRequiredView(source, R.id.tv_header_title, "field 'tvHeaderTitle'"), R.id.tv_header_title, "field 'tvHeaderTitle'");
		target.mProgressBar = finder.castView(finder.findRequiredView(source, R.id.progress_bar, "field 'mProgressBar'"), R.id.progress_bar, "field 'mProgressBar'");
		target.mWebView = finder.castView(finder.findRequiredView(source, R.id.web_view, "field 'mWebView'"), R.id.web_view, "field 'mWebView'");
		View view;
		view = finder.findRequiredView(source, R.id.home_back, "method 'onViewClicked'");
		// The debouncing listener drops rapid repeat clicks, so one tap calls onViewClicked only
		// once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(
				View clickedView
			) {
				target.onViewClicked();
			}
		});
	}

	@Override
	public void unbind(T target) {
		target.tvHeaderTitle = null;
		target.mProgressBar = null;
		target.mWebView = null;
	}
}
