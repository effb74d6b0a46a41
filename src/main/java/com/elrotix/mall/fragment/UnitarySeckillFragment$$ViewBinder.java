/*
 * Fills the fragment's recyclerView and swipeRefresh fields by looking up their ids in the source
 * view, and clears both on unbind. The text passed to findRequiredView names the field in the
 * error raised when a required id cannot be found.
 */
package com.elrotix.mall.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.elrotix.mall.R;

public class UnitarySeckillFragment$$ViewBinder<T extends UnitarySeckillFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'");
    target.swipeRefresh = finder.castView(view, R.id.swipe_refresh, "field 'swipeRefresh'");
  }

  @Override
  public void unbind(T target) {
    // Nulling both fields releases the fragment's hold on views that belong to a layout that has
    // been torn down.
    target.recyclerView = null;
    target.swipeRefresh = null;
  }
}
