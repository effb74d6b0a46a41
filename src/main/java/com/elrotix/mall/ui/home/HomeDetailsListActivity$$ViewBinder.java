/*
 * Connects a HomeDetailsListActivity to its layout. bind looks up the header title, the news hint,
 * the list and the refresh container by id, casts them into the target's fields, and gives the
 * back button and the news icon each a debouncing listener. Both listeners call the same
 * onViewClicked and pass it the tapped view, so the target tells them apart by id. unbind clears
 * the four fields.
 */
package com.elrotix.mall.ui.home;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elrotix.mall.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class HomeDetailsListActivity$$ViewBinder<T extends HomeDetailsListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If any of these ids is missing from the layout, findRequiredView raises an error that names
    // the field in the quoted text.
    view = finder.findRequiredView(source, R.id.tv_header_title, "field 'tvHeaderTitle'");
    target.tvHeaderTitle = finder.castView(view, R.id.tv_header_title, "field 'tvHeaderTitle'");
    view = finder.findRequiredView(source, R.id.ci_news_hint, "field 'mNewsHint'");
    target.mNewsHint = finder.castView(view, R.id.ci_news_hint, "field 'mNewsHint'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'");
    target.swipeRefresh = finder.castView(view, R.id.swipe_refresh, "field 'swipeRefresh'");
    view = finder.findRequiredView(source, R.id.home_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the tapped view on, because onViewClicked switches on its id.
        target.onViewClicked(v);
      }
    });
    // The view variable is reused; the back button already holds its own listener.
    view = finder.findRequiredView(source, R.id.iv_news, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are reset; the two click listeners stay on their views.
    target.tvHeaderTitle = null;
    target.mNewsHint = null;
    target.mRecyclerView = null;
    target.swipeRefresh = null;
  }
}
