/*
 * Renders seckill products in item_unitary_seckill rows with image, name, bought and remaining
 * counts, cost price and a struck-through shop price. The tab type given at construction decides,
 * for the whole adapter, whether rows show the buy button and a purchase progress bar; only "hot"
 * does. Tapping any row opens UnitarySeckillDetailsActivity with the product and seckill IDs.
 */
package com.elrotix.mall.adapter;

import android.graphics.Paint;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrotix.mall.R;
import com.elrotix.mall.model.mine.UnitarySeckillModel;
import com.elrotix.mall.ui.home.UnitarySeckillDetailsActivity;
import com.elrotix.mall.util.ImageLoader;
import com.elrotix.mall.util.Navigator;

import java.util.List;

/**
 * Function：秒单品
 */

public class UnitarySeckillAdapter extends BaseQuickAdapter<UnitarySeckillModel, BaseViewHolder> {

    /**
     * Compared with "hot" on every bind, so it must be non-null because equals is called on it.
     */
    private String tabType;

    public UnitarySeckillAdapter(@Nullable List<UnitarySeckillModel> data, String type) {
        super(R.layout.item_unitary_seckill, data);
        this.tabType = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, UnitarySeckillModel item) {
        bindSeckillItem(helper, item);
    }

    protected void bindSeckillItem(BaseViewHolder holder, final UnitarySeckillModel model) {
        TextView tvPromptlyBuy = holder.getView(R.id.tv_promptly_buy);
        ImageView imageView = holder.getView(R.id.iv_img);
        ImageLoader.load(mContext, "http://shop.example" + model.getImageSrc(), R.drawable.icon_place_commodity, imageView);
        // The remaining count is count minus buyCount, so 50 and 12 give 仅剩38件; the price field
        // uses getCostPrice() and the struck-through one getShopPrice().
        holder.setText(R.id.tv_title, model.getProductName())
                .setText(R.id.tv_limited_number, "已抢购" + model.getBuyCount() + "件")
                .setText(R.id.tv_residue_number, "仅剩" + (model.getCount() - model.getBuyCount()) + "件")
                .setText(R.id.tv_price, "\uFFE5" + String.format("%.2f", model.getCostPrice()));
        TextView tvOriginalPrice = holder.getView(R.id.tv_original_price);
        tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //设置中划线
        tvOriginalPrice.setText("\uFFE5" + String.format("%.2f", model.getShopPrice()));

        // Only the "hot" tab shows the buy button and sets the bar; any other tab hides the button
        // and leaves the bar as the layout defines it.
        if (tabType.equals("hot")) {
            ProgressBar progressBar = holder.getView(R.id.progress_bar);
            tvPromptlyBuy.setVisibility(View.VISIBLE);

            // This is the percentage sold, so 10 bought of 40 gives 25; the count > 0 check yields
            // 0 instead of dividing by zero.
            Navigator.setProgress(progressBar, model.getCount() > 0 ? model.getBuyCount() * 100 / model.getCount() : 0);
        } else {
            tvPromptlyBuy.setVisibility(View.GONE);
        }


        //条目监听
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UnitarySeckillDetailsActivity.start(mContext, model.getProductID(), model.getSeckillID());
            }
        });
    }


}
