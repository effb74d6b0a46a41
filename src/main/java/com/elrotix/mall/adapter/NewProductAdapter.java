/*
 * Binds new-product rows. convert casts each element to NewProductModel, and bindItem fills the
 * title, subtitle, shop price, struck-through market price and image. A tap on the row opens
 * CommodityDetailsActivity for the product's pid.
 */
package com.elrotix.mall.adapter;

import android.graphics.Paint;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrotix.mall.R;
import com.elrotix.mall.model.home.NewProductModel;
import com.elrotix.mall.ui.home.CommodityDetailsActivity;
import com.elrotix.mall.util.ImageLoader;

import java.util.List;

public class NewProductAdapter extends BaseQuickAdapter {

    public NewProductAdapter(@Nullable List data) {
        super(R.layout.item_home_details_list, data);
    }

    protected void bindItem(final BaseViewHolder holder, final NewProductModel model) {
        holder.setText(R.id.tv_title, model.getName())
                .setText(R.id.tv_description, model.getSubTitle())
                .setText(R.id.tv_price,"￥"+String.format("%.2f",model.getShopPrice()));
        final TextView tvOriginal = holder.getView(R.id.tv_original_price);
        // The strike-through marks the market price as the crossed-out one. Both prices use two
        // decimals, so 12.5 shows as "￥12.50".
        tvOriginal.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tvOriginal.setText("￥"+String.format("%.2f",model.getMarketPrice()));
        final ImageView imageView = holder.getView(R.id.iv_img);
        // The stored image path is relative and is appended to the fixed host, with the drawable
        // passed as the placeholder.
        ImageLoader.load(mContext, "http://shop.example"+model.getShowImg(), R.drawable.icon_place_commodity, imageView);
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommodityDetailsActivity.start(mContext,model.getPid());
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder holder, Object o) {
        bindItem(holder,(NewProductModel)o);
    }
}
