/*
 * Single Glide entry point: loads a URL into an ImageView tied to the context's lifecycle, using
 * one drawable for both the loading state and the failed state.
 */
package com.elrotix.mall.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * 图片加载
 */
public class ImageLoader {

    /**
     * 加载网络图片，加载中和加载失败都显示placeholder
     */
    public static void load(Context context, String url, int placeholder, ImageView imageView) {
        Glide.with(context)
                .load(url)
                .apply(new RequestOptions().placeholder(placeholder).error(placeholder))
                .into(imageView);
    }
}
