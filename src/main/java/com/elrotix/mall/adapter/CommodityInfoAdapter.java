/*
 * Builds the product rows of the order confirmation from ComfirmOrderModel.CommodityInfo: name,
 * quantity, struck market price, image, and a price line whose form depends on whether the item is
 * a gift and whether it carries a points commission. convert casts each item and delegates to
 * bindCommodityInfo.
 */
package com.elrotix.mall.adapter;

import android.graphics.Paint;
import androidx.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrotix.mall.R;
import com.elrotix.mall.model.mine.ComfirmOrderModel;
import com.elrotix.mall.util.ImageLoader;

import java.util.List;

/**
 * 确认订单-商品详情
 */

public class CommodityInfoAdapter extends BaseQuickAdapter {

    public CommodityInfoAdapter(@Nullable List data) {
        super(R.layout.item_commodity_info, data);
    }

    protected void bindCommodityInfo(BaseViewHolder helper, ComfirmOrderModel.CommodityInfo model){
        helper.setText(R.id.tv_title, model.getProductName())
                .setText(R.id.tv_number, "x" + model.getProductNumber());
        TextView tvOriginalPrice = helper.getView(R.id.tv_original_price);
        // setFlags replaces every paint flag with strike-through.
        tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tvOriginalPrice.setText("￥" + String.format("%.2f", model.getMarketPrice()));
        ImageView img = helper.getView(R.id.iv_img);
        ImageLoader.load(mContext, "http://app.store.example" + model.getCommodityImg(), R.drawable.icon_place_commodity, img);
        // Three cases: a gift hides the price label and shows the gift text; a commission above
        // zero appends "+" and the points, so 99.0 with 50 gives ￥99.00+50积分; otherwise only the
        // formatted shop price is shown.
        if (model.isGifts()){
            helper.setVisible(R.id.tv_price_text,false);
            helper.setText(R.id.tv_price,"赠品");
        }else{
            // Shown again explicitly because a recycled row may have been a gift with the label
            // hidden.
            helper.setVisible(R.id.tv_price_text,true);
            if (model.getCommission() > 0){
                helper.setText(R.id.tv_price,"￥" + String.format("%.2f", model.getShopPrice()) + "+" + model.getCommission() + "积分");
            }else{
                helper.setText(R.id.tv_price,"￥" + String.format("%.2f", model.getShopPrice()));
            }
        }

    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindCommodityInfo(helper, (ComfirmOrderModel.CommodityInfo) item);
    }
}
