/*
 * Connects a FullReductionListActivity to its layout. bind finds the header title, the list and
 * the swipe container by id, casts each into the target's matching field, and routes back-button
 * clicks to onViewClicked. unbind resets those fields, so they hold views only after bind and
 * until unbind.
 */
package com.elrotix.mall.ui.home;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elrotix.mall.R;

public class FullReductionListActivity$$ViewBinder<T extends FullReductionListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the layout lacks one of these ids, findRequiredView raises an error naming the field in
    // the quoted text, and binding stops there.
    view = finder.findRequiredView(source, R.id.tv_header_title, "field 'tvHeaderTitle'");
    target.tvHeaderTitle = finder.castView(view, R.id.tv_header_title, "field 'tvHeaderTitle'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'");
    target.swipeRefresh = finder.castView(view, R.id.swipe_refresh, "field 'swipeRefresh'");
    view = finder.findRequiredView(source, R.id.home_back, "method 'onViewClicked'");
    // The back button's listener is a debouncing one, so filtered taps reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the view fields are set to null; the listener attached in bind stays on the back view.
    target.tvHeaderTitle = null;
    target.recyclerView = null;
    target.swipeRefresh = null;
  }
}
