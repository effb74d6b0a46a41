package com.elrotix.mall.ui.home;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elrotix.mall.R;

import de.hdodenhof.circleimageview.CircleImageView;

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
        activity.tvHeaderTitle = (TextView) finder.castView((View) finder.findRequiredView(obj, R.id.tv_header_title, "field 'tvHeaderTitle'"), R.id.tv_header_title, "field 'tvHeaderTitle'");
        activity.mNewsHint = (CircleImageView) finder.castView((View) finder.findRequiredView(obj, R.id.ci_news_hint, "field 'mNewsHint'"), R.id.ci_news_hint, "field 'mNewsHint'");
        activity.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(obj, R.id.recycler_view, "field 'mRecyclerView'"), R.id.recycler_view, "field 'mRecyclerView'");
        activity.swipeRefresh = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(obj, R.id.swipe_refresh, "field 'swipeRefresh'"), R.id.swipe_refresh, "field 'swipeRefresh'");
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
