/*
 * Wires BrandChateauDetailsActivity to its layout. bind finds the title, news hint, list and
 * refresh layout by ID, casts each view to its field's type and assigns it to the target. It then
 * sets one debounced listener each on the back and news buttons, both calling onViewClicked with
 * the clicked view. unbind nulls the four view fields; the listeners stay on their views.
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

public class BrandChateauDetailsActivity$$ViewBinder<T extends com.elrotix.mall.ui.home.BrandChateauDetailsActivity> implements ButterKnife.ViewBinder<T> {

    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string names the field so that a missing or wrongly typed view fails at
        // bind time with a message pointing at it.
        view = finder.findRequiredView(source, R.id.tv_header_title, "field 'tvHeaderTitle'");
        target.tvHeaderTitle = finder.<TextView>castView(view, R.id.tv_header_title, "field \'tvHeaderTitle\'");

        view = finder.findRequiredView(source, R.id.ci_news_hint, "field 'mNewsHint'");
        target.mNewsHint = finder.<CircleImageView>castView(view, R.id.ci_news_hint, "field 'mNewsHint'");

        view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
        target.mRecyclerView = finder.<RecyclerView>castView(view, R.id.recycler_view, "field \'mRecyclerView\'");

        view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'");
        target.swipeRefresh = finder.<SwipeRefreshLayout>castView(view, R.id.swipe_refresh, "field \'swipeRefresh\'");

        view = finder.findRequiredView(source, R.id.home_back, "method 'onViewClicked'");
        // The same target method serves both buttons, so onViewClicked has to switch on the view
        // ID.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = finder.findRequiredView(source, R.id.iv_news, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

    }

    public void unbind(T target) {
        target.tvHeaderTitle = null;
        target.mNewsHint = null;
        target.mRecyclerView = null;
        target.swipeRefresh = null;
    }
}
