/*
 * Connects the six views HomeFragment marks with @Bind to their layout ids, and detaches them
 * again. bind looks up each id in source, casts the view to the field's type and assigns it to the
 * target. unbind sets the same six fields back to null, so the fragment stops holding those views.
 */
package com.elrotix.mall.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.elrotix.mall.R;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails when source has no view with the given id, and the quoted field name
     * appears in that failure's message.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rl_search, "field 'mSearch'");
        target.mSearch = finder.castView(view, R.id.rl_search, "field 'mSearch'");
        view = finder.findRequiredView(source, R.id.iv_news, "field 'mNews'");
        target.mNews = finder.castView(view, R.id.iv_news, "field 'mNews'");
        view = finder.findRequiredView(source, R.id.ci_news_hint, "field 'mNewsHint'");
        target.mNewsHint = finder.castView(view, R.id.ci_news_hint, "field 'mNewsHint'");
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'mRefresh'");
        target.mRefresh = finder.castView(view, R.id.swipe_refresh, "field 'mRefresh'");
        view = finder.findRequiredView(source, R.id.rl_float_title, "field 'mFloatTitle'");
        target.mFloatTitle = finder.castView(view, R.id.rl_float_title, "field 'mFloatTitle'");
    }

    @Override public void unbind(T target) {
        target.mSearch = null;
        target.mNews = null;
        target.mNewsHint = null;
        target.mRecyclerView = null;
        target.mRefresh = null;
        target.mFloatTitle = null;
    }
}
