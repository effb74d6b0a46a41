/*
 * Wires a NumansSpreeActivity to its layout. bind finds each required view by id in the source and
 * casts it into the activity's title, list and hint fields. It also attaches click listeners to
 * the back and news views, and both call onViewClicked, which tells them apart by view id. unbind
 * clears the three view fields, but the listeners stay on the views.
 */
package com.elrotix.mall.ui.home;

import android.view.View;

import butterknife.ButterKnife;

import com.elrotix.mall.R;

@SuppressWarnings("unchecked")
public class NumansSpreeActivity$$ViewBinder<T extends NumansSpreeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted label only names the target in the error raised when the id is not found in
        // the source.
        view = (View) finder.findRequiredView(source, R.id.tv_header_title, "field 'tvHeaderTitle'");
        target.tvHeaderTitle = finder.castView(view, R.id.tv_header_title, "field 'tvHeaderTitle'");
        view = (View) finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
        view = (View) finder.findRequiredView(source, R.id.ci_news_hint, "field 'mNewsHint'");
        target.mNewsHint = finder.castView(view, R.id.ci_news_hint, "field 'mNewsHint'");
        view = (View) finder.findRequiredView(source, R.id.home_back, "method 'onViewClicked'");
        // The debouncing listener drops clicks that follow each other too quickly, so a double tap
        // does not run onViewClicked twice.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View v
            ) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_news, "method 'onViewClicked'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View v
            ) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are reset; the click listeners set in bind are left on the views.
        target.tvHeaderTitle = null;
        target.recyclerView = null;
        target.mNewsHint = null;
    }
}
