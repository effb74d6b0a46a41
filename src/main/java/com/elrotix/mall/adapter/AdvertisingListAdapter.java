/*
 * Binds product entries to list rows. Each row shows the name, the subtitle, the current price,
 * the market price struck through and an image from the shop host. Tapping a row opens that
 * product's details screen. convert casts each item and passes it to bindItem.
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
import com.elrotix.mall.model.home.AdvertisingListModel;
import com.elrotix.mall.ui.home.CommodityDetailsActivity;
import com.elrotix.mall.util.ImageLoader;

import java.util.List;

public class AdvertisingListAdapter extends BaseQuickAdapter {

    public AdvertisingListAdapter(@Nullable List<AdvertisingListModel.ProductListBean> data) {
        super(R.layout.item_home_details_list, data);
    }

    protected void bindItem(BaseViewHolder helper, final AdvertisingListModel.ProductListBean item) {
        helper.setText(R.id.tv_title, item.getName())
                .setText(R.id.tv_description, item.getSubtitle())
                .setText(R.id.tv_price, "￥" + String.format("%.2f", Double.parseDouble(item.getShopprice())));
        TextView originalPrice = helper.getView(R.id.tv_original_price);
        // The strike-through flag is set on every bind, so recycled views keep showing the market
        // price struck through.
        originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // Uses the same two-decimal format as the shop price, so "30" shows as "￥30.00".
        originalPrice.setText("￥" + String.format("%.2f", Double.parseDouble(item.getMarketprice())));
        ImageView iv_img = helper.getView(R.id.iv_img);
        ImageLoader.load(mContext, "http://app.shop.example" + item.getShowimg(), R.drawable.icon_place_commodity, iv_img);
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The pid string is parsed only when the row is tapped, so a non-numeric value
                // throws on the click.
                CommodityDetailsActivity.start(mContext, Integer.parseInt(item.getPid()));
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every item must be a ProductListBean, or this cast throws.
        bindItem(helper, (AdvertisingListModel.ProductListBean) item);
    }
}
