/*
 * Connects an AllEvaluateActivity to its inflated layout. bind looks up four required views by id,
 * casts them and stores them in the activity's fields: the cart and news hint badges, the list,
 * and the refresh container. It then gives the back, news and cart views click listeners that all
 * forward to the single onViewClicked handler. unbind clears the four fields but leaves the
 * listeners attached. The quoted description strings are what the finder reports when a required
 * id is missing from the layout.
 */
package com.elrotix.mall.ui.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elrotix.mall.R;

public class AllEvaluateActivity$$ViewBinder<T extends com.elrotix.mall.ui.home.AllEvaluateActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ci_shopcart_hint, "field 'mShopCartHint'");
        target.mShopCartHint = finder.castView(view, R.id.ci_shopcart_hint, "field 'mShopCartHint'");
        view = finder.findRequiredView(source, R.id.ci_news_hint, "field 'mNewsHint'");
        target.mNewsHint = finder.castView(view, R.id.ci_news_hint, "field 'mNewsHint'");
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'");
        target.swipeRefresh = finder.castView(view, R.id.swipe_refresh, "field 'swipeRefresh'");
        view = finder.findRequiredView(source, R.id.home_back, "method 'onViewClicked'");
        // The debouncing listener ignores a click that arrives while an earlier one is still being
        // handled, so a quick double tap cannot open a screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_news, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // All three click targets share one handler, which branches on the clicked view's id.
        view = finder.findRequiredView(source, R.id.iv_shop_cart, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared here; the listeners set in bind remain on the views.
        target.mShopCartHint = null;
        target.mNewsHint = null;
        target.mRecyclerView = null;
        target.swipeRefresh = null;
    }
}
