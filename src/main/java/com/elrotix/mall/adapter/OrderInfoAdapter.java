/*
 * Binds each OrderInfoModel into an item_order_info row: the product image from the shop host plus
 * the model's relative path, the title, the quantity and three prices, with a points suffix when a
 * commission is present. The after-sales button appears only when orderType is 120 and opens
 * AfterSalesActivity with the product and order IDs. A tap anywhere else on the row opens
 * CommodityDetailsActivity for the product. convert hands each item straight to bindOrderInfo.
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
import com.elrotix.mall.model.mine.OrderInfoModel;
import com.elrotix.mall.ui.home.CommodityDetailsActivity;
import com.elrotix.mall.ui.mine.AfterSalesActivity;
import com.elrotix.mall.util.ImageLoader;

import java.util.List;

public class OrderInfoAdapter extends BaseQuickAdapter<OrderInfoModel, BaseViewHolder> {
    public OrderInfoAdapter(@Nullable List<OrderInfoModel> data) {
        super(R.layout.item_order_info, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderInfoModel item) {
        bindOrderInfo(helper, item);
    }

    protected void bindOrderInfo(BaseViewHolder holder, final OrderInfoModel model) {
        ImageView imageView = holder.getView(R.id.iv_img);
        // The image path is appended to the host string with no separator, so it must begin with
        // '/' for the URL to be well formed; icon_place_commodity is the placeholder ImageLoader
        // receives.
        ImageLoader.load(mContext, "http://shop.example" + model.getImageSrc(), R.drawable.icon_place_commodity, imageView);
        // Prices use two decimals, so 59.9 becomes "59.90", and the quantity shows as, for
        // example, "x3".
        holder.setText(R.id.tv_title, model.getProductName())
                .setText(R.id.tv_number, "x" + model.getProductNumber())
                .setText(R.id.tv_price, "\uFFE5" + String.format("%.2f", model.getShopPrice()));

        TextView tvOriginalPrice = holder.getView(R.id.tv_original_price);
        // setFlags replaces every paint flag rather than adding one, so any other flags on this
        // TextView's paint are cleared.
        tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //设置中划线
        tvOriginalPrice.setText("\uFFE5" + String.format("%.2f", model.getMarketPrice()));

        //积分显示
        if (model.getCommission() > 0) {
            // The commission is divided by the quantity to show a per-unit points figure, so a
            // commission of 30 on 3 units gives 10 after the discount price.
            holder.setText(R.id.tv_discount_price, "\uFFE5" + String.format("%.2f", model.getDiscountPrice()) + "+" + model.getCommission() / model.getProductNumber() + "积分");
        } else {
            holder.setText(R.id.tv_discount_price, "\uFFE5" + String.format("%.2f", model.getDiscountPrice()));
        }

        // Visibility is set in both branches because rows are recycled; setting it only when true
        // would leave a reused row still showing the button.
        if (model.getOrderType() == 120){
            holder.setVisible(R.id.tv_sales, true);
        }else {
            holder.setVisible(R.id.tv_sales, false);
        }

        // Listeners are attached again on every bind so the captured model always matches the
        // row's current item.
        holder.getView(R.id.tv_sales).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AfterSalesActivity.start(mContext,model.getProductID(),model.getOrderID());
            }
        });
        //条目监听
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommodityDetailsActivity.start(mContext, model.getProductID());
            }
        });
    }
}
