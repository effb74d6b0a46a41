/*
 * Binds SearchModel results into the classify product cell with name, price, a struck-through
 * second price and an image, and opens product details by pid on tap. convert casts each item and
 * delegates to bindClassifyDetails.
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
import com.elrotix.mall.model.home.SearchModel;
import com.elrotix.mall.ui.home.CommodityDetailsActivity;
import com.elrotix.mall.util.ImageLoader;

import java.util.List;

/**
 * 分类-列表
 */

public class ClassifyDetailsAdapter extends BaseQuickAdapter {

    public ClassifyDetailsAdapter(@Nullable List data) {
        super(R.layout.item_classify_details, data);
    }

    protected void bindClassifyDetails(BaseViewHolder helper, final SearchModel model){
        helper.setText(R.id.tv_title, model.getName())
                .setText(R.id.tv_price,"￥" + String.format("%.2f", model.getShopprice()));
        TextView tvOriginalPrice = helper.getView(R.id.tv_original_price);
        // setFlags replaces all paint flags with strike-through; the struck value here is the
        // seckill price, whereas the home details list strikes the market price.
        tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tvOriginalPrice.setText("￥" + String.format("%.2f", model.getSeckillprice()));
        ImageView ivImage = helper.getView(R.id.iv_img);
        ImageLoader.load(mContext,"http://app.store.example"+model.getShowimg(),R.drawable.icon_place_commodity,ivImage);
        // Rebound on every bind so a recycled cell opens the product it currently shows.
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommodityDetailsActivity.start(mContext,model.getPid());
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindClassifyDetails(helper, (SearchModel) item);
    }
}
