/*
 * Connects ShopCartDetailsActivity's annotated view fields and its click handler to the inflated
 * layout. bind looks up each required view by id from the source and casts it into the matching
 * field on the target. On the five clickable views it also installs a debouncing listener that
 * forwards to the activity's single onViewClicked(View), which dispatches on the view id. unbind
 * clears the nine stored view fields, so they must not be read after it runs.
 */
package com.elrotix.mall.ui.shopcart;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elrotix.mall.R;
import com.elrotix.mall.widget.LoadingLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Fields and clicks are bound in layout order, and the one local view is reused for every lookup.
 * Each listener is therefore attached to the view found just before it.
 */
public class ShopCartDetailsActivity$$ViewBinder<T extends ShopCartDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView raises an error when the id is absent from the source, and the description
    // string names the field or method in that error.
    view = finder.findRequiredView(source, R.id.tv_shopcart_title, "field 'tvShopcartTitle'");
    target.tvShopcartTitle = finder.castView(view, R.id.tv_shopcart_title, "field 'tvShopcartTitle'");
    view = finder.findRequiredView(source, R.id.tv_compile, "field 'tvCompile' and method 'onViewClicked'");
    target.tvCompile = finder.castView(view, R.id.tv_compile, "field 'tvCompile'");
    // The debouncing wrapper drops repeat clicks that arrive before the previous one is handled.
    // It then passes the clicked view on so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ci_news_hint, "field 'mNewsHint'");
    target.mNewsHint = finder.castView(view, R.id.ci_news_hint, "field 'mNewsHint'");
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'mLoadingLayout'");
    target.mLoadingLayout = finder.castView(view, R.id.loading_layout, "field 'mLoadingLayout'");
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'");
    target.swipeRefresh = finder.castView(view, R.id.swipe_refresh, "field 'swipeRefresh'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.all_checkBox, "field 'allCheckBox' and method 'onViewClicked'");
    target.allCheckBox = finder.castView(view, R.id.all_checkBox, "field 'allCheckBox'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_settlement, "field 'tvSettlement' and method 'onViewClicked'");
    target.tvSettlement = finder.castView(view, R.id.tv_settlement, "field 'tvSettlement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back and message icons have no field on the target; only their click listeners are
    // attached.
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
  }

  /**
   * Only the stored field references are cleared; the click listeners set in bind stay on the
   * views.
   */
  @Override
  public void unbind(T target) {
    target.tvShopcartTitle = null;
    target.tvCompile = null;
    target.mNewsHint = null;
    target.mLoadingLayout = null;
    target.swipeRefresh = null;
    target.mRecyclerView = null;
    target.allCheckBox = null;
    target.tvPrice = null;
    target.tvSettlement = null;
  }
}
