/*
 * Binds the box-purchase screen's title, notification badge, list and refresh views into the
 * activity's fields. Taps on the back button and the news icon are routed to onViewClicked. Those
 * two views get listeners but no fields, so unbind has only four fields to clear.
 */
package com.elrotix.mall.ui.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elrotix.mall.R;


public class BoxPurchaseActivity$$ViewBinder<T extends BoxPurchaseActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void unbind(T activity) {
        activity.tvHeaderTitle = null;
        activity.mNewsHint = null;
        activity.mRecyclerView = null;
        activity.swipeRefresh = null;
    }

    @Override
    public void bind(ButterKnife.Finder finder, final T activity, Object obj) {
        // findRequiredView fails with an exception naming the field when the layout lacks the id,
        // so the layout must contain all six looked-up views.
        activity.tvHeaderTitle = finder.castView(finder.findRequiredView(obj, R.id.tv_header_title, "field 'tvHeaderTitle'"), R.id.tv_header_title, "field 'tvHeaderTitle'");
        activity.mNewsHint = finder.castView(finder.findRequiredView(obj, R.id.ci_news_hint, "field 'mNewsHint'"), R.id.ci_news_hint, "field 'mNewsHint'");
        activity.mRecyclerView = finder.castView(finder.findRequiredView(obj, R.id.recycler_view, "field 'mRecyclerView'"), R.id.recycler_view, "field 'mRecyclerView'");
        activity.swipeRefresh = finder.castView(finder.findRequiredView(obj, R.id.swipe_refresh, "field 'swipeRefresh'"), R.id.swipe_refresh, "field 'swipeRefresh'");
        ((View) finder.findRequiredView(obj, R.id.home_back, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        ((View) finder.findRequiredView(obj, R.id.iv_news, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
    }
}
