/*
 * Wires LimitedBuyingActivity's view fields and click handling to its inflated layout. bind looks
 * up each view by id in the source and casts it into the matching field on the target. It also
 * attaches debounced click listeners to the back and news buttons, and both call
 * target.onViewClicked. unbind clears the seven view fields so the activity stops holding them,
 * but it leaves the listeners set in bind attached. bind has to run after the layout exists in
 * source, because every lookup is required.
 */
package com.elrotix.mall.ui.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elrotix.mall.R;

public class LimitedBuyingActivity$$ViewBinder<T extends LimitedBuyingActivity> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// The description string names the field the view belongs to, so a missing id is reported
		// against that field rather than leaving the field null.
		view = finder.findRequiredView(source, R.id.ci_news_hint, "field 'mNewsHint'");
		target.mNewsHint = finder.castView(view, R.id.ci_news_hint, "field 'mNewsHint'");
		view = finder.findRequiredView(source, R.id.convenient_view, "field 'mConvenientView'");
		target.mConvenientView = finder.castView(view, R.id.convenient_view, "field 'mConvenientView'");
		view = finder.findRequiredView(source, R.id.buyTimeRecycler, "field 'buyTimeRecycler'");
		target.buyTimeRecycler = finder.castView(view, R.id.buyTimeRecycler, "field 'buyTimeRecycler'");
		view = finder.findRequiredView(source, R.id.tv_countdown, "field 'tvCountDown'");
		target.tvCountDown = finder.castView(view, R.id.tv_countdown, "field 'tvCountDown'");
		view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
		target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
		view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'");
		target.swipeRefresh = finder.castView(view, R.id.swipe_refresh, "field 'swipeRefresh'");
		view = finder.findRequiredView(source, R.id.text_end, "field 'endText'");
		target.endText = finder.castView(view, R.id.text_end, "field 'endText'");
		view = finder.findRequiredView(source, R.id.home_back, "method 'onViewClicked'");
		// ButterKnife's DebouncingOnClickListener ignores a second click that arrives before the
		// first has been handled, so a quick double tap on back reaches onViewClicked once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(
				View v
			) {
				target.onViewClicked(v);
			}
		});
		// The news icon shares the same handler as back; onViewClicked tells the two apart by view
		// id.
		view = finder.findRequiredView(source, R.id.iv_news, "method 'onViewClicked'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(
				View v
			) {
				target.onViewClicked(v);
			}
		});
	}

	@Override public void unbind(T target) {
		target.mNewsHint = null;
		target.mConvenientView = null;
		target.buyTimeRecycler = null;
		target.tvCountDown = null;
		target.recyclerView = null;
		target.swipeRefresh = null;
		target.endText = null;
	}
}
