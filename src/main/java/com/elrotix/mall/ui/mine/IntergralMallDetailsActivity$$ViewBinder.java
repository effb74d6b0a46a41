/*
 * Wires IntergralMallDetailsActivity's views to its fields and click handler in one pass over the
 * inflated layout. bind looks up each required view by id, casts it into the matching field on the
 * target, and attaches a debouncing click listener wherever the activity's onViewClicked expects
 * that id. unbind clears the same fields afterwards. Both methods act only on the target they are
 * given and keep no state of their own. bind must run after the layout exists, and unbind is meant
 * for after the views are no longer used.
 */
package com.elrotix.mall.ui.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elrotix.mall.R;

public class IntergralMallDetailsActivity$$ViewBinder<T extends com.elrotix.mall.ui.mine.IntergralMallDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Looks up and assigns 21 views, and gives 11 of them a listener that forwards to
   * target.onViewClicked. Each findRequiredView call throws if the id is absent from source; the
   * quoted text names the field or method, so that error says which binding failed. The single
   * local view is reused for every id, so each listener must be attached before the next lookup
   * replaces it.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description mentions both a field and a method because this view is stored on the target
    // and also made clickable.
    view = finder.findRequiredView(source, R.id.tv_commodity, "field 'tvCommodity' and method 'onViewClicked'");
    target.tvCommodity = finder.castView(view, R.id.tv_commodity, "field 'tvCommodity'");
    // DebouncingOnClickListener holds back rapid repeat clicks, so a double tap reaches
    // onViewClicked only once. Every listener here passes the clicked view on, and the activity
    // tells the ids apart with view.getId().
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
    // From here to the evaluate block the views are only assigned to fields; they get no click
    // listener.
    view = finder.findRequiredView(source, R.id.ci_news_hint, "field 'ciNewsHint'");
    target.ciNewsHint = finder.castView(view, R.id.ci_news_hint, "field 'ciNewsHint'");
    view = finder.findRequiredView(source, R.id.ci_shopcart_hint, "field 'ciShopcartHint'");
    target.ciShopcartHint = finder.castView(view, R.id.ci_shopcart_hint, "field 'ciShopcartHint'");
    view = finder.findRequiredView(source, R.id.iv_banners, "field 'mConvenientView'");
    target.mConvenientView = finder.castView(view, R.id.iv_banners, "field 'mConvenientView'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_description, "field 'tvDescription'");
    target.tvDescription = finder.castView(view, R.id.tv_description, "field 'tvDescription'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_sales, "field 'tvSales'");
    target.tvSales = finder.castView(view, R.id.tv_sales, "field 'tvSales'");
    view = finder.findRequiredView(source, R.id.tv_original_price, "field 'tvOriginalPrice'");
    target.tvOriginalPrice = finder.castView(view, R.id.tv_original_price, "field 'tvOriginalPrice'");
    view = finder.findRequiredView(source, R.id.tv_usable, "field 'tvUsable'");
    target.tvUsable = finder.castView(view, R.id.tv_usable, "field 'tvUsable'");
    view = finder.findRequiredView(source, R.id.rl_evaluate, "field 'rlEvaluate' and method 'onViewClicked'");
    target.rlEvaluate = finder.castView(view, R.id.rl_evaluate, "field 'rlEvaluate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.look_all_evaluate, "field 'lookAllEvaluate' and method 'onViewClicked'");
    target.lookAllEvaluate = finder.castView(view, R.id.look_all_evaluate, "field 'lookAllEvaluate'");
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
    view = finder.findRequiredView(source, R.id.tv_immediately_buy, "field 'tvImmediatelyBuy' and method 'onViewClicked'");
    target.tvImmediatelyBuy = finder.castView(view, R.id.tv_immediately_buy, "field 'tvImmediatelyBuy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.scroll_view, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.scroll_view, "field 'mScrollView'");
    view = finder.findRequiredView(source, R.id.rl_parameter, "field 'rlParameter' and method 'onViewClicked'");
    target.rlParameter = finder.castView(view, R.id.rl_parameter, "field 'rlParameter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back, news, shopping-cart and share views are looked up only to receive a click
    // listener; the target has no field for them, and unbind does not list them.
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
    view = finder.findRequiredView(source, R.id.iv_shop_cart, "method 'onViewClicked'");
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
   * Sets each of the 21 fields assigned in bind back to null, so the target no longer holds those
   * views. The listeners stay attached to the views themselves; only the target's references are
   * cleared.
   */
  @Override
  public void unbind(T target) {
    target.tvCommodity = null;
    target.tvEvaluate = null;
    target.tvDetails = null;
    target.ciNewsHint = null;
    target.ciShopcartHint = null;
    target.mConvenientView = null;
    target.tvTitle = null;
    target.tvDescription = null;
    target.tvPrice = null;
    target.tvSales = null;
    target.tvOriginalPrice = null;
    target.tvUsable = null;
    target.rlEvaluate = null;
    target.lookAllEvaluate = null;
    target.tvEvaluateTitle = null;
    target.mRecyclerView = null;
    target.tvDetailsTop = null;
    target.mDetailsWeb = null;
    target.tvImmediatelyBuy = null;
    target.mScrollView = null;
    target.rlParameter = null;
  }
}
