/*
 * Connects an activity's layout to its fields and click handler. bind looks up seven views by id
 * and stores each on the target, cast to that field's type. It then attaches a debouncing click
 * listener to six more ids, and each listener forwards to the target's single onViewClicked.
 * unbind clears the seven field references afterwards. bind must run once the layout holding these
 * ids is in place, since every lookup is required.
 */
package com.elrotix.mall.ui.home;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elrotix.mall.R;

public class SearchCommodityDetailsActivity$$ViewBinder<T extends SearchCommodityDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView throws an exception naming the description string when the id is absent
   * from source, so a layout missing any of these ids stops binding at that point and leaves the
   * later fields unset.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ed_search_contents, "field 'edSearchContents'");
    // castView converts the found view to the field's declared type, and a view of a different
    // widget class makes it fail with the same description.
    target.edSearchContents = finder.castView(view, R.id.ed_search_contents, "field 'edSearchContents'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'");
    target.swipeRefresh = finder.castView(view, R.id.swipe_refresh, "field 'swipeRefresh'");
    view = finder.findRequiredView(source, R.id.tv_popularity, "field 'tvPopularity'");
    target.tvPopularity = finder.castView(view, R.id.tv_popularity, "field 'tvPopularity'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_sales_volume, "field 'tvSalesVolume'");
    target.tvSalesVolume = finder.castView(view, R.id.tv_sales_volume, "field 'tvSalesVolume'");
    view = finder.findRequiredView(source, R.id.tv_newest, "field 'tvNewest'");
    target.tvNewest = finder.castView(view, R.id.tv_newest, "field 'tvNewest'");
    view = finder.findRequiredView(source, R.id.home_back, "method 'onViewClicked'");
    // All six listeners share one handler, so onViewClicked must tell the views apart by their id;
    // the debouncing base class ignores taps that follow one another too quickly.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_popularity, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_price, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_sales_volume, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_newest, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
  }

  /**
   * Only the seven view fields are cleared; the click listeners set in bind stay attached to their
   * views and still hold the target.
   */
  @Override
  public void unbind(T target) {
    target.edSearchContents = null;
    target.recyclerView = null;
    target.swipeRefresh = null;
    target.tvPopularity = null;
    target.tvPrice = null;
    target.tvSalesVolume = null;
    target.tvNewest = null;
  }
}
