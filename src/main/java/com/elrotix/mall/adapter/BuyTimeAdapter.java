/*
 * Renders flash-sale time slots from FlashSaleTimeModel, showing each slot's title and state and
 * highlighting any slot whose checked flag is set. The adapter only reads the flags, so changing
 * the selection means updating the models and re-binding the rows.
 */
package com.elrotix.mall.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrotix.mall.R;
import com.elrotix.mall.model.home.FlashSaleTimeModel;

import java.util.List;

/**
 * 抢购列表
 */

public class BuyTimeAdapter extends BaseQuickAdapter {

    public BuyTimeAdapter(@Nullable List data) {
        super(R.layout.item_buy_time, data);
    }

    protected void bindBuyTime(BaseViewHolder helper, final FlashSaleTimeModel model) {
        helper.setText(R.id.tv_date, model.getTitle())
                .setText(R.id.tv_title, model.getState());
        // Both branches set both text colors and the background because rows are recycled; a row
        // that was once checked would otherwise stay white on the highlight color after it is
        // reused for an unchecked slot.
        if (model.isIsChecked()) {
            helper.setTextColor(R.id.tv_date, mContext.getResources().getColor(android.R.color.white));
            helper.setTextColor(R.id.tv_title, mContext.getResources().getColor(android.R.color.white));
            helper.getConvertView().setBackgroundResource(R.color.color_powder);
        } else {
            helper.setTextColor(R.id.tv_date, mContext.getResources().getColor(R.color.color868686));
            helper.setTextColor(R.id.tv_title, mContext.getResources().getColor(R.color.color868686));
            helper.getConvertView().setBackgroundResource(android.R.color.transparent);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindBuyTime(helper, (FlashSaleTimeModel) item);
    }

}
