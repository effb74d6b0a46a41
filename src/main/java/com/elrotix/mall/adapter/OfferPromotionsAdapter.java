/*
 * Shows promotion products as rows of title, price and image, with no click handling. convert
 * casts each element to OrfferPromotionsModel.SendProductListBean before bindItem fills the views.
 */
package com.elrotix.mall.adapter;

import androidx.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrotix.mall.R;
import com.elrotix.mall.model.home.OrfferPromotionsModel;
import com.elrotix.mall.util.ImageLoader;

import java.util.List;

public class OfferPromotionsAdapter extends BaseQuickAdapter {

    public OfferPromotionsAdapter(@Nullable List data) {
        super(R.layout.item_offer_promotions, data);
    }

    protected void bindItem(BaseViewHolder holder, OrfferPromotionsModel.SendProductListBean item) {
        holder.setText(R.id.tv_title, item.getName())
                .setText(R.id.tv_price,"￥"+item.getShopprice());
        final ImageView imageView = holder.getView(R.id.iv_img);
        ImageLoader.load(mContext, "http://shop.example"+item.getShowimg(), R.drawable.icon_place_commodity, imageView);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object o) {
        bindItem(holder,(OrfferPromotionsModel.SendProductListBean)o);
    }
}
