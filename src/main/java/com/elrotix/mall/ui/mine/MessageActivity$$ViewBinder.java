/*
 * Connects a MessageActivity to its layout. bind stores the list, the refresh container and the
 * loading layout on the target, and routes clicks on the home_back and tv_all_read views to
 * onViewClicked through debounced listeners. unbind clears the three view fields.
 */
package com.elrotix.mall.ui.mine;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elrotix.mall.R;
import com.elrotix.mall.widget.LoadingLayout;

public class MessageActivity$$ViewBinder<T extends MessageActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each id must be present in the inflated layout; otherwise findRequiredView throws with
        // the field name in its message.
        target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'");
        target.swipeRefresh = finder.castView(finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'"), R.id.swipe_refresh, "field 'swipeRefresh'");
        target.mLoadingLayout = finder.castView(finder.findRequiredView(source, R.id.loading_layout, "field 'mLoadingLayout'"), R.id.loading_layout, "field 'mLoadingLayout'");
        ((View) finder.findRequiredView(source, R.id.home_back, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // Both views land in the same handler, which branches on the view id.
                target.onViewClicked(view);
            }
        });
        ((View) finder.findRequiredView(source, R.id.tv_all_read, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the listeners stay on their views.
        target.recyclerView = null;
        target.swipeRefresh = null;
        target.mLoadingLayout = null;
    }
}
