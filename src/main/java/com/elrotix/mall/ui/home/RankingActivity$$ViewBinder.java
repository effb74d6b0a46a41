/*
 * Binds the list and swipe-refresh views of a RankingActivity into its mRecyclerView and
 * swipeRefresh fields by id. The back view gets a debouncing click listener that calls the
 * activity's no-argument onViewClicked. unbind sets both fields to null and leaves the listener on
 * the view.
 */
package com.elrotix.mall.ui.home;

import android.view.View;

import butterknife.ButterKnife;

import com.elrotix.mall.R;

@SuppressWarnings("unchecked")
public class RankingActivity$$ViewBinder<T extends RankingActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A missing id raises an error that carries this label.
        view = (View) finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
        view = (View) finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'");
        target.swipeRefresh = finder.castView(view, R.id.swipe_refresh, "field 'swipeRefresh'");
        view = (View) finder.findRequiredView(source, R.id.home_back, "method 'onViewClicked'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View v
            ) {
                // The method takes no view because this is the only view bound to it.
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mRecyclerView = null;
        target.swipeRefresh = null;
    }
}
