/*
 * Routes clicks on the back view and the go-home view of a PaySuccessActivity to its
 * onViewClicked, each through a debouncing listener. The clicked view is passed along so the
 * activity can branch on its id. The binder keeps no view fields, so unbind has nothing to clear.
 */
package com.elrotix.mall.ui.home;

import android.view.View;

import butterknife.ButterKnife;

import com.elrotix.mall.R;

@SuppressWarnings("unchecked")
public class PaySuccessActivity$$ViewBinder<T extends PaySuccessActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Both lookups are required; the label is used in the error if the id is missing from the
        // source.
        view = (View) finder.findRequiredView(source, R.id.home_back, "method 'onViewClicked'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View v
            ) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_to_home, "method 'onViewClicked'");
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
    }
}
