/*
 * Renders claimable coupons in the item_mine_coupon layout, filling in name, amount and validity
 * range and restyling each card for claiming. No click handler is set here.
 */
package com.elrotix.mall.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrotix.mall.R;
import com.elrotix.mall.model.mine.CollarAreaModel;
import com.elrotix.mall.util.Navigator;

import java.util.List;

/**
 * 优惠券-可领取优惠券列表
 */

public class CollarAreaAdapter extends BaseQuickAdapter {

    public CollarAreaAdapter(@Nullable List data) {
        super(R.layout.item_mine_coupon, data);
    }

    protected void bindCollarArea(BaseViewHolder helper, CollarAreaModel model){
        // Appending "" turns the amount into text for setText; the validity line joins the two
        // formatted times with "-".
        helper.setText(R.id.tv_coupon_name, model.getName())
                .setText(R.id.tv_money,model.getMoney() + "")
                .setText(R.id.tv_date,"有效期:" + Navigator.formatDate(model.getStarttime()) + "-" + Navigator.formatDate(model.getEnttime()));
        // Every row gets the same label, backgrounds and colors unconditionally, so nothing from a
        // recycled row's earlier styling carries over.
        helper.setText(R.id.tv_tip,"领取");
        helper.setBackgroundRes(R.id.ll_coupon,R.drawable.icon_coupon_powder_bg);
        helper.setBackgroundRes(R.id.rl_top,R.drawable.icon_coupon_red);
        helper.setTextColor(R.id.tv_date,mContext.getResources().getColor(R.color.color_powder));
        helper.setTextColor(R.id.tv_tip,mContext.getResources().getColor(R.color.color_powder));
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindCollarArea(helper, (CollarAreaModel) item);
    }
}
