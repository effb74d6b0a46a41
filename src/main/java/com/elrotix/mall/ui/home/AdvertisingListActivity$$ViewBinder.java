/*
 * Connects an AdvertisingListActivity to its inflated layout. bind looks up four views by id and
 * stores them in the activity's fields. It also gives the back and news views click listeners that
 * both forward to the same onViewClicked handler. unbind clears those four fields again. The
 * activity must not touch the fields before bind has run or after unbind.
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

public class AdvertisingListActivity$$ViewBinder<T extends com.elrotix.mall.ui.home.AdvertisingListActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup is a required one: if an id is absent from the layout the finder reports it
        // using the quoted field or method name, so that text must stay in step with the field it
        // describes.
        view = finder.findRequiredView(source, R.id.tv_header_title, "field 'tvHeaderTitle'");
        target.tvHeaderTitle = finder.castView(view, R.id.tv_header_title, "field 'tvHeaderTitle'");
        view = finder.findRequiredView(source, R.id.ci_news_hint, "field 'mNewsHint'");
        target.mNewsHint = finder.castView(view, R.id.ci_news_hint, "field 'mNewsHint'");
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'");
        target.swipeRefresh = finder.castView(view, R.id.swipe_refresh, "field 'swipeRefresh'");
        view = finder.findRequiredView(source, R.id.home_back, "method 'onViewClicked'");
        // The debouncing listener drops a click that arrives while an earlier one is still being
        // handled, so a double tap does not finish the screen twice or open two screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Both click targets share one handler; onViewClicked tells them apart by the clicked
        // view's id.
        view = finder.findRequiredView(source, R.id.iv_news, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the four fields are cleared; the click listeners stay attached to their views.
        target.tvHeaderTitle = null;
        target.mNewsHint = null;
        target.mRecyclerView = null;
        target.swipeRefresh = null;
    }
}
