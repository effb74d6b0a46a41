/*
 * Feeds a ViewPager with one zoomable PhotoView per image path, each loaded from the shop host.
 * Pages are built in instantiateItem and removed in destroyItem, and the page view itself is
 * returned as the key object that isViewFromObject matches by identity.
 */
package com.elrotix.mall.adapter;

import android.content.Context;
import androidx.viewpager.widget.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.elrotix.mall.R;
import com.elrotix.mall.util.ImageLoader;

import java.util.List;

import uk.co.senab.photoview.PhotoView;

/**
 * 图片查看器适配器
 */

public class BrowsePicturePagerAdapter extends PagerAdapter {
    private Context context;
    /**
     * The caller's list is kept by reference, so getCount follows any later change made to it.
     */
    private List<String> imageUrls;//全部图片URL

    public BrowsePicturePagerAdapter(Context context, List<String> datas) {
        this.context = context;
        imageUrls = datas;
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PhotoView photoView = new PhotoView(context);
        String imageUrl =  imageUrls.get(position);
        // replace removes every "/small" occurrence, so a path like "/img/small/a.jpg" loads as
        // "/img/a.jpg".
        ImageLoader.load(context, "http://app.store.example" + imageUrl.replace("/small",""), R.drawable.icon_place_commodity, photoView);
        // The page must be attached here; destroyItem later removes the same view, which comes
        // back as the object returned below.
        container.addView(photoView);
        return photoView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

}
