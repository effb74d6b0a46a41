/*
 * Connects ClassifyDetailsListActivity to its layout. bind finds eight views by resource id, casts
 * each to the type of the matching activity field and stores it there. It then gives six more
 * views a click listener, and every one of those listeners forwards to the activity's single
 * onViewClicked method, which tells them apart by view id. unbind sets the eight fields back to
 * null but leaves the click listeners in place, so the fields are only usable between the two
 * calls.
 */
package com.elrotix.mall.ui.classify;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elrotix.mall.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The type parameter lets a subclass of the activity reuse this binder, because only fields and
 * methods the activity declares are touched.
 */
public class ClassifyDetailsListActivity$$ViewBinder<T extends ClassifyDetailsListActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each description string, such as "field 'tvHeaderTitle'", appears in ButterKnife's error
     * when a required id is missing from the layout, so a missing id fails here at bind time
     * rather than later as a null field.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The view and the cast use the same id and description, so a view of the wrong type is
        // reported against the same field name.
        view = finder.findRequiredView(source, R.id.tv_header_title, "field 'tvHeaderTitle'");
        target.tvHeaderTitle = finder.castView(view, R.id.tv_header_title, "field 'tvHeaderTitle'");
        view = finder.findRequiredView(source, R.id.ci_news_hint, "field 'mNewsHint'");
        target.mNewsHint = finder.castView(view, R.id.ci_news_hint, "field 'mNewsHint'");
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'");
        target.swipeRefresh = finder.castView(view, R.id.swipe_refresh, "field 'swipeRefresh'");
        view = finder.findRequiredView(source, R.id.tv_popularity, "field 'tvPopularity'");
        target.tvPopularity = finder.castView(view, R.id.tv_popularity, "field 'tvPopularity'");
        view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
        target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
        view = finder.findRequiredView(source, R.id.tv_sales_volume, "field 'tvSalesVolume'");
        target.tvSalesVolume = finder.castView(view, R.id.tv_sales_volume, "field 'tvSalesVolume'");
        view = finder.findRequiredView(source, R.id.tv_newest, "field 'tvNewest'");
        target.tvNewest = finder.castView(view, R.id.tv_newest, "field 'tvNewest'");
        // These six ids are wanted only for their clicks: no field keeps them, so unbind has
        // nothing to clear for them.
        view = finder.findRequiredView(source, R.id.home_back, "method 'onViewClicked'");
        // DebouncingOnClickListener drops a second click that arrives before the first has been
        // handled, which stops a double tap on a sort header from starting two refreshes at once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_news, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_popularity, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_price, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_sales_volume, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_newest, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    /**
     * Only the eight view fields are cleared; the activity's own state, such as its sort values
     * and adapter, is left as it is.
     */
    @Override
    public void unbind(T target) {
        target.tvHeaderTitle = null;
        target.mNewsHint = null;
        target.recyclerView = null;
        target.swipeRefresh = null;
        target.tvPopularity = null;
        target.tvPrice = null;
        target.tvSalesVolume = null;
        target.tvNewest = null;
    }
}
