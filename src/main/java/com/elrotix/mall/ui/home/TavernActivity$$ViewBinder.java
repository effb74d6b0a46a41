/*
 * Connects TavernActivity's annotated view fields and click handler to its layout through
 * ButterKnife. bind looks up each required view by id, casts it into the matching field, and gives
 * the back and news views debounced click listeners that both call onViewClicked. unbind
 * afterwards clears the four view fields but leaves the listeners on the views.
 */
package com.elrotix.mall.ui.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elrotix.mall.R;


public class TavernActivity$$ViewBinder<T extends TavernActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.tvHeaderTitle = finder.castView(finder.findRequiredView(source, R.id.tv_header_title, "field 'tvHeaderTitle'"), R.id.tv_header_title, "field 'tvHeaderTitle'");
    target.mNewsHint = finder.castView(finder.findRequiredView(source, R.id.ci_news_hint, "field 'mNewsHint'"), R.id.ci_news_hint, "field 'mNewsHint'");
    target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'"), R.id.recycler_view, "field 'mRecyclerView'");
    target.swipeRefresh = finder.castView(finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'"), R.id.swipe_refresh, "field 'swipeRefresh'");
    // Each findRequiredView call fails with the quoted description if the id is missing from the
    // layout, so the layout must keep all of these ids.
    View view;
    view = finder.findRequiredView(source, R.id.home_back, "method 'onViewClicked'");
    // DebouncingOnClickListener ignores clicks that arrive in quick succession before forwarding
    // to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_news, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvHeaderTitle = null;
    target.mNewsHint = null;
    target.mRecyclerView = null;
    target.swipeRefresh = null;
  }
}
