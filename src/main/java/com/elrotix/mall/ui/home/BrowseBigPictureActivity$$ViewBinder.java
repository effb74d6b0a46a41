/*
 * Binds BrowseBigPictureActivity: the page counter text and the photo pager are looked up by ID
 * and cast to their field types. The back button gets a debounced listener calling the
 * argument-free onViewClicked, and unbind nulls both fields.
 */
package com.elrotix.mall.ui.home;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elrotix.mall.R;
import com.elrotix.mall.widget.PhotoViewPager;

public class BrowseBigPictureActivity$$ViewBinder<T extends com.elrotix.mall.ui.home.BrowseBigPictureActivity> implements ButterKnife.ViewBinder<T> {

    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A missing view or one of the wrong type throws at bind time, with the field named in the
        // message.
        view = finder.findRequiredView(source, R.id.tv_page_number, "field 'tvPageNumber'");
        target.tvPageNumber = finder.<TextView>castView(view, R.id.tv_page_number, "field \'tvPageNumber\'");

        view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
        target.mViewPager = finder.<PhotoViewPager>castView(view, R.id.view_pager, "field \'mViewPager\'");

        // The target method takes no view, so only one button can be routed to it.
        view = finder.findRequiredView(source, R.id.home_back, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });

    }

    public void unbind(T target) {
        target.tvPageNumber = null;
        target.mViewPager = null;
    }
}
