/*
 * Binds the views of the limited-time purchase screen into the fields of LimitedBuyDetailsActivity
 * and wires its click handlers. bind runs once against a source (the activity or its root view):
 * for each id it looks up the required view, casts it to the field's type and assigns it. Eleven
 * of those views also get a debouncing click listener that forwards to the target's single
 * onViewClicked switch. unbind later clears the assigned fields so the target no longer holds its
 * views. Every id in bind must exist in the inflated layout, so the layout must be inflated before
 * bind is called.
 */
package com.elrotix.mall.ui.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elrotix.mall.R;

/**
 * Generic over T so that subclasses of LimitedBuyDetailsActivity can reuse the same binder; it
 * only touches fields and the onViewClicked method that the activity exposes at package level.
 */
public class LimitedBuyDetailsActivity$$ViewBinder<T extends LimitedBuyDetailsActivity> implements ButterKnife.ViewBinder<T> {

	/**
	 * Reuses one local view variable for each lookup in turn. findRequiredView fails with an error
	 * naming the quoted field or method when an id is absent. castView fails the same way when the
	 * view's type does not match the field, so a layout edit that renames or retypes a view
	 * surfaces here at bind time rather than later as a null field.
	 */
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.ci_shopcart_hint, "field 'mShopCartHint'");
		target.mShopCartHint = finder.castView(view, R.id.ci_shopcart_hint, "field 'mShopCartHint'");
		view = finder.findRequiredView(source, R.id.ci_news_hint, "field 'mNewsHint'");
		target.mNewsHint = finder.castView(view, R.id.ci_news_hint, "field 'mNewsHint'");
		view = finder.findRequiredView(source, R.id.tv_commodity, "field 'tvCommodity' and method 'onViewClicked'");
		target.tvCommodity = finder.castView(view, R.id.tv_commodity, "field 'tvCommodity'");
		// DebouncingOnClickListener drops rapid repeat taps, so a double tap does not run
		// onViewClicked twice (for example opening two dialogs or starting two activities). Every
		// listener in this method routes to the same onViewClicked, which dispatches on the view
		// id.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_evaluate, "field 'tvEvaluate' and method 'onViewClicked'");
		target.tvEvaluate = finder.castView(view, R.id.tv_evaluate, "field 'tvEvaluate'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_details, "field 'tvDetails' and method 'onViewClicked'");
		target.tvDetails = finder.castView(view, R.id.tv_details, "field 'tvDetails'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = finder.findRequiredView(source, R.id.iv_shop_cart, "field 'ivShopCart' and method 'onViewClicked'");
		target.ivShopCart = finder.castView(view, R.id.iv_shop_cart, "field 'ivShopCart'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		// From here on most views are bound only as fields with no listener; the activity fills
		// them after the product details load.
		view = finder.findRequiredView(source, R.id.iv_banners, "field 'mConvenientView'");
		target.mConvenientView = finder.castView(view, R.id.iv_banners, "field 'mConvenientView'");
		view = finder.findRequiredView(source, R.id.tv_limited_hour, "field 'mLimitedHour'");
		target.mLimitedHour = finder.castView(view, R.id.tv_limited_hour, "field 'mLimitedHour'");
		view = finder.findRequiredView(source, R.id.tv_limited_minute, "field 'mLimitedMinute'");
		target.mLimitedMinute = finder.castView(view, R.id.tv_limited_minute, "field 'mLimitedMinute'");
		view = finder.findRequiredView(source, R.id.tv_limited_second, "field 'mLimitedSecond'");
		target.mLimitedSecond = finder.castView(view, R.id.tv_limited_second, "field 'mLimitedSecond'");
		view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
		target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
		view = finder.findRequiredView(source, R.id.tv_description, "field 'tvDescription'");
		target.tvDescription = finder.castView(view, R.id.tv_description, "field 'tvDescription'");
		view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
		target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
		view = finder.findRequiredView(source, R.id.tv_limited_number, "field 'tvLimitedNumber'");
		target.tvLimitedNumber = finder.castView(view, R.id.tv_limited_number, "field 'tvLimitedNumber'");
		view = finder.findRequiredView(source, R.id.tv_residue_number, "field 'tvResidueNumber'");
		target.tvResidueNumber = finder.castView(view, R.id.tv_residue_number, "field 'tvResidueNumber'");
		view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
		target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
		view = finder.findRequiredView(source, R.id.tv_original_price, "field 'tvOriginalPrice'");
		target.tvOriginalPrice = finder.castView(view, R.id.tv_original_price, "field 'tvOriginalPrice'");
		view = finder.findRequiredView(source, R.id.tv_usable, "field 'tvUsable'");
		target.tvUsable = finder.castView(view, R.id.tv_usable, "field 'tvUsable'");
		// The evaluation row and the look-all link below both get a listener as well as a field,
		// because the activity reads their positions or visibility as well as handling their
		// clicks.
		view = finder.findRequiredView(source, R.id.rl_evaluate, "field 'rlEvaluate' and method 'onViewClicked'");
		target.rlEvaluate = finder.castView(view, R.id.rl_evaluate, "field 'rlEvaluate'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_evaluate_title, "field 'tvEvaluateTitle'");
		target.tvEvaluateTitle = finder.castView(view, R.id.tv_evaluate_title, "field 'tvEvaluateTitle'");
		view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
		target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
		view = finder.findRequiredView(source, R.id.tv_details_top, "field 'tvDetailsTop'");
		target.tvDetailsTop = finder.castView(view, R.id.tv_details_top, "field 'tvDetailsTop'");
		view = finder.findRequiredView(source, R.id.details_web, "field 'mDetailsWeb'");
		target.mDetailsWeb = finder.castView(view, R.id.details_web, "field 'mDetailsWeb'");
		view = finder.findRequiredView(source, R.id.look_all_evaluate, "field 'lookAllEvaluate' and method 'onViewClicked'");
		target.lookAllEvaluate = finder.castView(view, R.id.look_all_evaluate, "field 'lookAllEvaluate'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = finder.findRequiredView(source, R.id.ll_count_time, "field 'llCountTime'");
		target.llCountTime = finder.castView(view, R.id.ll_count_time, "field 'llCountTime'");
		view = finder.findRequiredView(source, R.id.scroll_view, "field 'mScrollView'");
		target.mScrollView = finder.castView(view, R.id.scroll_view, "field 'mScrollView'");
		view = finder.findRequiredView(source, R.id.tv_immediately_buy, "field 'tvImmediately' and method 'onViewClicked'");
		target.tvImmediately = finder.castView(view, R.id.tv_immediately_buy, "field 'tvImmediately'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = finder.findRequiredView(source, R.id.rl_parameter, "field 'rlParameter' and method 'onViewClicked'");
		target.rlParameter = finder.castView(view, R.id.rl_parameter, "field 'rlParameter'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		// The last three views (back, news, share) have no field, only a listener, so unbind below
		// has nothing to clear for them; their listeners stay attached to the views.
		view = finder.findRequiredView(source, R.id.home_back, "method 'onViewClicked'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = finder.findRequiredView(source, R.id.iv_news, "method 'onViewClicked'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = finder.findRequiredView(source, R.id.ll_share, "method 'onViewClicked'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
	}

	/**
	 * Clears the same 28 fields that bind assigned, in the same order. Listeners are not removed,
	 * so any click after unbind that reaches onViewClicked would find these fields null.
	 */
	@Override
	public void unbind(T target) {
		target.mShopCartHint = null;
		target.mNewsHint = null;
		target.tvCommodity = null;
		target.tvEvaluate = null;
		target.tvDetails = null;
		target.ivShopCart = null;
		target.mConvenientView = null;
		target.mLimitedHour = null;
		target.mLimitedMinute = null;
		target.mLimitedSecond = null;
		target.tvTitle = null;
		target.tvDescription = null;
		target.progressBar = null;
		target.tvLimitedNumber = null;
		target.tvResidueNumber = null;
		target.tvPrice = null;
		target.tvOriginalPrice = null;
		target.tvUsable = null;
		target.rlEvaluate = null;
		target.tvEvaluateTitle = null;
		target.mRecyclerView = null;
		target.tvDetailsTop = null;
		target.mDetailsWeb = null;
		target.lookAllEvaluate = null;
		target.llCountTime = null;
		target.mScrollView = null;
		target.tvImmediately = null;
		target.rlParameter = null;
	}
}
