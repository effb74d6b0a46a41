/*
 * Lists the products of one order in item_order_item rows: title, shop price, quantity, a
 * struck-through market price and the product image. The order-level values (type, ID, shipping
 * company name and shipping number) come in through the constructor and are shared by every row.
 * Each row adds its own product ID, image path and name. A row tap passes both sets of values to
 * OrderDetailActivity, but only for the orderType values the click handler tests.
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
import com.elrotix.mall.model.mine.OrderModel;
import com.elrotix.mall.ui.mine.OrderDetailActivity;
import com.elrotix.mall.util.ImageLoader;

import java.util.List;

/**
 * Function：订单商品
 */

public class OrderItemAdapter extends BaseQuickAdapter<OrderModel.OrderListBean.ProductListBean, BaseViewHolder> {
    /**
     * Shared by all rows; the click handler compares it against fixed values before opening the
     * detail screen.
     */
    private int orderType;
    /**
     * Passed unchanged to OrderDetailActivity and never shown in the row itself.
     */
    private String shipCoName, shipSn;
    private int orderId;

    /**
     * The order fields are private and only set here, so showing the products of a different order
     * needs a new adapter.
     */
    public OrderItemAdapter(@Nullable List<OrderModel.OrderListBean.ProductListBean> data, int orderType, int orderId, String shipCoName, String shipSn) {
        super(R.layout.item_order_item, data);
        this.orderType = orderType;
        this.orderId = orderId;
        this.shipCoName = shipCoName;
        this.shipSn = shipSn;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderModel.OrderListBean.ProductListBean item) {
        bindOrderProduct(helper, item);
    }

    protected void bindOrderProduct(BaseViewHolder holder, final OrderModel.OrderListBean.ProductListBean product) {
        // The quantity comes from getNumber() and shows as, for example, "x2".
        holder.setText(R.id.tv_title, product.getProductName())
                .setText(R.id.tv_price, "\uFFE5" + String.format("%.2f", product.getShopPrice()))
                .setText(R.id.tv_number, "x" + product.getNumber());

        TextView tvOriginalPrice = holder.getView(R.id.tv_original_price);
        tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //设置中划线
        tvOriginalPrice.setText("\uFFE5" + String.format("%.2f", product.getMarketPrice()));

        ImageView imageView = holder.getView(R.id.iv_img);
        ImageLoader.load(mContext, "http://shop.example" + product.getImageSrc(), R.drawable.icon_place_commodity, imageView);

        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The detail screen opens when orderType is 20, 40, 60, 80, 90, 100, 110, 120,
                // 130, 140, 150 or 160; any other value, such as 30, makes the tap do nothing.
                // Every branch passes the same arguments, so adding a value to any condition has
                // the same effect.
                if (orderType == 20) {
                    OrderDetailActivity.start(mContext, orderType, orderId, shipCoName, shipSn, product.getProductID(), product.getImageSrc(), product.getProductName());
                } else if (orderType == 40 || orderType == 60 || orderType == 80 || orderType == 90) {
                    OrderDetailActivity.start(mContext, orderType, orderId, shipCoName, shipSn, product.getProductID(), product.getImageSrc(), product.getProductName());
                } else if (orderType == 100 || orderType == 110) {
                    OrderDetailActivity.start(mContext, orderType, orderId, shipCoName, shipSn, product.getProductID(), product.getImageSrc(), product.getProductName());
                } else if (orderType == 120 || orderType == 130 || orderType == 140 || orderType == 150 || orderType == 160) {
                    OrderDetailActivity.start(mContext, orderType, orderId, shipCoName, shipSn, product.getProductID(), product.getImageSrc(), product.getProductName());
                }
            }
        });

    }
}
