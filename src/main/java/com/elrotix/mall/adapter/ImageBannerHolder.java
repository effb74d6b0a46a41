/*
 * Banner page holder that prefixes an image path with a fixed host and loads the result into a
 * plain ImageView.
 */
package com.elrotix.mall.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.elrotix.mall.R;
import com.elrotix.mall.util.ImageLoader;

/**
 * 商品详情轮播图，数据为图片的相对路径
 */
public class ImageBannerHolder implements Holder<String> {
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, String data) {
        // createView must run first, since it is what sets imageView; the placeholder also stays
        // if loading fails.
        ImageLoader.load(context, "http://app.shop.example" + data, R.drawable.icon_place_commodity, imageView);
    }
}
