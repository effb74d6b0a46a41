/*
 * Copies three views of an OrderFragment's inflated layout into its fields by id, and clears them
 * again on unbind. Each lookup is required, so a layout that lacks any of these ids fails at bind
 * time, and the error names the quoted field.
 */
package com.elrotix.mall.fragment;

import butterknife.ButterKnife;

import com.elrotix.mall.R;

public class OrderFragment$$ViewBinder<T extends com.elrotix.mall.fragment.OrderFragment> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'");
        target.swipeRefresh = finder.castView(finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'"), R.id.swipe_refresh, "field 'swipeRefresh'");
        target.mLoadingLayout = finder.castView(finder.findRequiredView(source, R.id.loading_layout, "field 'mLoadingLayout'"), R.id.loading_layout, "field 'mLoadingLayout'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the fragment's references to the old view tree.
        target.recyclerView = null;
        target.swipeRefresh = null;
        target.mLoadingLayout = null;
    }
}
