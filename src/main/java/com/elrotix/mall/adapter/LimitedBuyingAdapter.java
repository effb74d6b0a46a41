/*
 * Binds each flash-sale product row. convert takes the raw list element, casts it to
 * FlashSaleByTimeModel.ListBean and hands it to bindItem. bindItem fills the image, title, two
 * counts, two prices and a progress bar, and makes the whole row open LimitedBuyDetailsActivity
 * with the item's pid and pmid. The list passed to the constructor must hold only ListBean items,
 * because convert casts without checking.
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
import com.elrotix.mall.model.home.FlashSaleByTimeModel;
import com.elrotix.mall.ui.home.LimitedBuyDetailsActivity;
import com.elrotix.mall.util.ImageLoader;
import com.elrotix.mall.util.Navigator;

import java.util.List;

public class LimitedBuyingAdapter extends BaseQuickAdapter {

    public LimitedBuyingAdapter(@Nullable List data) {
        super(R.layout.item_limited_buying, data);
    }

    protected void bindItem(BaseViewHolder holder, final FlashSaleByTimeModel.ListBean item) {
        final ImageView imageView = holder.getView(R.id.iv_img);
        // The item's image path is appended to the fixed host, and the drawable is passed as the
        // placeholder.
        ImageLoader.load(mContext, "http://shop.example" + item.getShowimg(), R.drawable.icon_place_commodity, imageView);
        holder.setText(R.id.tv_title, item.getName())
                .setText(R.id.tv_limited_number, "已抢购" + (item.getStock() - item.getBuycount()) + "件")
                .setText(R.id.tv_residue_number, "仅剩" + item.getBuycount() + "件")
                .setText(R.id.tv_price, "￥"+String.format("%.2f", item.getShopprice()));
        final TextView tvOriginal = holder.getView(R.id.tv_original_price);
        tvOriginal.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tvOriginal.setText("￥"+String.format("%.2f", item.getSeckillprice()));
        final ProgressBar progressBar = holder.getView(R.id.progress_bar);
        // Guards the division below, so a stock of 0 leaves the bar untouched. Example: stock 40
        // and buycount 13 give 27 * 100 / 40 = 67, because integer division drops the half.
        if (item.getStock() > 0) {
            Navigator.setProgress(progressBar, (item.getStock() - item.getBuycount()) * 100 / item.getStock());
        }
        //监听
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LimitedBuyDetailsActivity.start(mContext, item.getPid(),item.getPmid());
            }
        });
    }

    @Override
    protected void convert(final BaseViewHolder holder, Object o) {
        bindItem(holder, (FlashSaleByTimeModel.ListBean) o);
    }
}
