/*
 * Connects CenterDetailsActivity's annotated fields and its onViewClicked handler to the views in
 * its inflated layout. For each id, bind looks up the view and fails if it is absent, casts it
 * into the matching field, and for clickable ids attaches a listener that forwards the click.
 * Every clickable id goes to the same target.onViewClicked(View), which branches on the view id.
 * unbind clears the same fields so the activity no longer holds the views after teardown.
 */
package com.elrotix.mall.ui.home;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.elrotix.mall.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CenterDetailsActivity$$ViewBinder<T extends CenterDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs once per bind, and must run before the activity reads any of these fields. Each lookup
   * uses source as the root, so every id must exist in the inflated activity_center_details layout
   * or the bind stops at that point.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent. The quoted description only feeds that error
    // message and names both the field and the method that depend on the view.
    view = finder.findRequiredView(source, R.id.tv_commodity, "field 'tvCommodity' and method 'onViewClicked'");
    // castView assigns the found view to the field's declared type, here TextView. A layout
    // element of an incompatible type makes the bind fail at this call instead of later in the
    // activity.
    target.tvCommodity = finder.castView(view, R.id.tv_commodity, "field 'tvCommodity'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // cannot, for example, open two screens from one tab or button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The view passed through is the clicked one, and onViewClicked switches on its id to pick
        // the action.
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
    // From here on, these ids are bound to fields only, with no listener, because they are only
    // read or updated in code. mShopCartHint and mNewsHint are CircleImageView badges.
    target.mShopCartHint = finder.castView(finder.findRequiredView(source, R.id.ci_shopcart_hint, "field 'mShopCartHint'"), R.id.ci_shopcart_hint, "field 'mShopCartHint'");
    target.mNewsHint = finder.castView(finder.findRequiredView(source, R.id.ci_news_hint, "field 'mNewsHint'"), R.id.ci_news_hint, "field 'mNewsHint'");
    target.mConvenientView = finder.castView(finder.findRequiredView(source, R.id.iv_banners, "field 'mConvenientView'"), R.id.iv_banners, "field 'mConvenientView'");
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.tvDescription = finder.castView(finder.findRequiredView(source, R.id.tv_description, "field 'tvDescription'"), R.id.tv_description, "field 'tvDescription'");
    target.tvPrice = finder.castView(finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'"), R.id.tv_price, "field 'tvPrice'");
    target.tvOriginalPrice = finder.castView(finder.findRequiredView(source, R.id.tv_original_price, "field 'tvOriginalPrice'"), R.id.tv_original_price, "field 'tvOriginalPrice'");
    target.tvSales = finder.castView(finder.findRequiredView(source, R.id.tv_sales, "field 'tvSales'"), R.id.tv_sales, "field 'tvSales'");
    target.tvUsable = finder.castView(finder.findRequiredView(source, R.id.tv_usable, "field 'tvUsable'"), R.id.tv_usable, "field 'tvUsable'");
    target.tvEvaluateTitle = finder.castView(finder.findRequiredView(source, R.id.tv_evaluate_title, "field 'tvEvaluateTitle'"), R.id.tv_evaluate_title, "field 'tvEvaluateTitle'");
    // rlEvaluate needs both a field and a click listener. The activity reads its getTop() for
    // scroll tracking and also opens the full review list from it.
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
    target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'"), R.id.recycler_view, "field 'mRecyclerView'");
    target.tvDetailsTop = finder.castView(finder.findRequiredView(source, R.id.tv_details_top, "field 'tvDetailsTop'"), R.id.tv_details_top, "field 'tvDetailsTop'");
    target.mDetailsWeb = finder.castView(finder.findRequiredView(source, R.id.details_web, "field 'mDetailsWeb'"), R.id.details_web, "field 'mDetailsWeb'");
    target.mScrollView = finder.castView(finder.findRequiredView(source, R.id.scroll_view, "field 'mScrollView'"), R.id.scroll_view, "field 'mScrollView'");
    target.tvFullTitle = finder.castView(finder.findRequiredView(source, R.id.tv_full_title, "field 'tvFullTitle'"), R.id.tv_full_title, "field 'tvFullTitle'");
    view = finder.findRequiredView(source, R.id.rl_parameter, "field 'rlParameter' and method 'onViewClicked'");
    target.rlParameter = finder.castView(view, R.id.rl_parameter, "field 'rlParameter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The ids from here to the end get a listener but no field, because the activity never
    // references these views directly, only their click ids.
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
    view = finder.findRequiredView(source, R.id.tv_immediately_buy, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_full_reduction, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Resets only the fields that bind assigned. The ids that got only a listener have no field to
   * clear, and the listeners stay attached to their views.
   */
  @Override
  public void unbind(T target) {
    target.tvCommodity = null;
    target.tvEvaluate = null;
    target.tvDetails = null;
    target.mShopCartHint = null;
    target.mNewsHint = null;
    target.mConvenientView = null;
    target.tvTitle = null;
    target.tvDescription = null;
    target.tvPrice = null;
    target.tvOriginalPrice = null;
    target.tvSales = null;
    target.tvUsable = null;
    target.tvEvaluateTitle = null;
    target.rlEvaluate = null;
    target.lookAllEvaluate = null;
    target.mRecyclerView = null;
    target.tvDetailsTop = null;
    target.mDetailsWeb = null;
    target.mScrollView = null;
    target.tvFullTitle = null;
    target.rlParameter = null;
  }
}
