/*
 * Shows brand module tiles in item_three_brand rows, taking the image path from getValues() and
 * the brand ID from getKeys(). A tap opens BrandChateauDetailsActivity with a fixed title for
 * every tile.
 */
package com.elrotix.mall.adapter;

import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrotix.mall.R;
import com.elrotix.mall.model.home.ThreeBrandModel;
import com.elrotix.mall.ui.home.BrandChateauDetailsActivity;
import com.elrotix.mall.util.ImageLoader;

import java.util.List;

/**
 * Function：品牌
 */

public class ThreeBrandAdapter extends BaseQuickAdapter<ThreeBrandModel.ModuleListBean, BaseViewHolder> {
    public ThreeBrandAdapter(@Nullable List<ThreeBrandModel.ModuleListBean> data) {
        super(R.layout.item_three_brand, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ThreeBrandModel.ModuleListBean item) {
        bindBrand(helper, item);
    }

    protected void bindBrand(BaseViewHolder holder, final ThreeBrandModel.ModuleListBean module) {
        ImageView imageView = holder.getView(R.id.iv_img);
        // Here values holds the image path and keys holds the numeric ID, which is the reverse of
        // a plain key/value reading.
        ImageLoader.load(mContext, "http://shop.example" + module.getValues(), R.drawable.icon_place_commodity, imageView);
        //条目监听
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Integer.parseInt needs keys to be a decimal integer string such as "12"; any
                // other value throws NumberFormatException inside onClick. Every tile passes the
                // literal title 大品牌.
                BrandChateauDetailsActivity.start(mContext, "大品牌", Integer.parseInt(module.getKeys()));
            }
        });
    }
}
