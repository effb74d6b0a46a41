/*
 * Shows each brand or chateau as a banner image in item_brand_and_chateau rows, with the banner
 * placeholder while the image loads. Tapping a row opens BrandChateauDetailsActivity with the
 * entry's name and brandid.
 */
package com.elrotix.mall.adapter;

import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrotix.mall.R;
import com.elrotix.mall.model.home.TavernModel;
import com.elrotix.mall.ui.home.BrandChateauDetailsActivity;
import com.elrotix.mall.util.ImageLoader;

import java.util.List;

/**
 * Function：品牌/酒庄
 */

public class TavernAdapter extends BaseQuickAdapter<TavernModel, BaseViewHolder> {
    public TavernAdapter(@Nullable List<TavernModel> data) {
        super(R.layout.item_brand_and_chateau, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TavernModel item) {
        bindBanner(helper, item);
    }

    protected void bindBanner(BaseViewHolder holder, final TavernModel model) {
        ImageView imageView = holder.getView(R.id.iv_img);
        // getAd() supplies the image path appended to the host; the row shows no text, so the name
        // serves only as an argument to the detail screen.
        ImageLoader.load(mContext, "http://shop.example" + model.getAd(), R.drawable.icon_place_banner, imageView);
        //条目监听
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BrandChateauDetailsActivity.start(mContext, model.getName(), model.getBrandid());
            }
        });
    }
}
