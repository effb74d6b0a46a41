/*
 * Pager adapter over ready-made ImageViews: each page attaches its view to the container and uses
 * that same view as the page key.
 */
package com.elrotix.mall.adapter;

import androidx.viewpager.widget.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * 欢迎页适配器
 */
public class WelcomeAdapter extends PagerAdapter {
    private List<ImageView> views;

    public WelcomeAdapter(List<ImageView> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The identity check works because instantiateItem returns the view itself as the key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Detaching here lets the same ImageView be added again when the pager rebuilds that page
        // later.
        container.removeView((View) object);
    }
}
