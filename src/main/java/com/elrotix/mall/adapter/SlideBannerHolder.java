/*
 * Home-page banner holder: createView builds one cropping ImageView, and UpdateUI loads the
 * slide's image path, prefixed with a fixed host, into it.
 */
package com.elrotix.mall.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.elrotix.mall.R;
import com.elrotix.mall.model.home.SildeListModel;
import com.elrotix.mall.util.ImageLoader;

/**
 * 首页轮播图
 */
public class SlideBannerHolder implements Holder<SildeListModel> {
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        // CENTER_CROP fills the banner area and trims the overflow instead of leaving empty bands.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, SildeListModel data) {
        // getImage() is a path that is appended to the host, and the banner placeholder shows
        // while loading and on failure.
        ImageLoader.load(context, "http://app.shop-mall.example" + data.getImage(), R.drawable.icon_place_banner, imageView);
    }
}
