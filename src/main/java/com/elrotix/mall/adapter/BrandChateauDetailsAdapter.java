/*
 * Binds brand-estate product rows from BrandChateauDetailsModel.ModuleListBean items into the
 * item_home_details_list layout, and tapping a row opens the product details screen for its pid.
 * The list passes each row to convert, which casts it and hands it to bindBrandChateauDetails, so
 * a data list holding any other element type fails with ClassCastException at that cast.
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
import com.elrotix.mall.model.home.BrandChateauDetailsModel;
import com.elrotix.mall.ui.home.CommodityDetailsActivity;
import com.elrotix.mall.util.ImageLoader;

import java.util.List;

/**
 * 品牌酒庄列表
 */

public class BrandChateauDetailsAdapter extends BaseQuickAdapter {

    public BrandChateauDetailsAdapter(@Nullable List data) {
        super(R.layout.item_home_details_list, data);
    }

    protected void bindBrandChateauDetails(BaseViewHolder helper, final BrandChateauDetailsModel.ModuleListBean model){
        // Both prices are formatted with two decimals in the default locale, so a shop price of
        // 12.5 shows as ￥12.50.
        helper.setText(R.id.tv_title, model.getName())
                .setText(R.id.tv_description, model.getSubTitle())
                .setText(R.id.tv_price, "￥" + String.format("%.2f", model.getShopprice()));
        TextView tvOriginalPrice = helper.getView(R.id.tv_original_price);
        // setFlags replaces the paint's whole flag set with the strike-through flag rather than
        // adding it to the existing flags.
        tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tvOriginalPrice.setText("￥" + String.format("%.2f", model.getMarketprice()));
        ImageView img = helper.getView(R.id.iv_img);
        // The model's image path is appended to the fixed host with no separator, so it needs its
        // own leading slash.
        ImageLoader.load(mContext,"http://app.store.example"+model.getShowImg(),R.drawable.icon_place_commodity,img);
        // A new listener is set on every bind and replaces the previous one, so a recycled row
        // always opens the product it now shows.
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommodityDetailsActivity.start(mContext,model.getPid());
            }
        });
    }
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindBrandChateauDetails(helper, (BrandChateauDetailsModel.ModuleListBean) item);
    }
}
