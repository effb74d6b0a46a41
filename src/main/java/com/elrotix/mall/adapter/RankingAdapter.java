/*
 * Binds RankingModel entries into the item_home_details_list layout that PhoneExclusiveAdapter
 * also uses: name, subtitle, shop price, struck-through market price and image. Tapping an entry
 * opens CommodityDetailsActivity for its pid.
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
import com.elrotix.mall.model.home.RankingModel;
import com.elrotix.mall.ui.home.CommodityDetailsActivity;
import com.elrotix.mall.util.ImageLoader;

import java.util.List;

/**
 * Function：榜单
 */

public class RankingAdapter extends BaseQuickAdapter<RankingModel, BaseViewHolder> {
    public RankingAdapter(@Nullable List<RankingModel> data) {
        super(R.layout.item_home_details_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RankingModel item) {
        bindRankingItem(helper, item);
    }

    protected void bindRankingItem(BaseViewHolder holder, final RankingModel model) {
        holder.setText(R.id.tv_title, model.getName())
                .setText(R.id.tv_description, model.getSubtitle())
                .setText(R.id.tv_price, "\uFFE5" + String.format("%.2f", model.getShopprice()));

        TextView tvOriginalPrice = holder.getView(R.id.tv_original_price);
        tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //设置中划线
        // Both prices use two decimals, so a market price of 128 shows as "128.00".
        tvOriginalPrice.setText("\uFFE5" + String.format("%.2f", model.getMarketprice()));

        ImageView imageView = holder.getView(R.id.iv_img);
        ImageLoader.load(mContext, "http://shop.example" + model.getShowimg(), R.drawable.icon_place_commodity, imageView);

        //条目监听
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The model is final so the anonymous listener can capture it; each bind replaces
                // the earlier listener on the recycled row view.
                CommodityDetailsActivity.start(mContext, model.getPid());
            }
        });

    }
}
