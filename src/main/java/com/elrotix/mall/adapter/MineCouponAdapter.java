/*
 * Renders coupon rows: convert casts each element to MineCouponModel, and bindItem writes the
 * name, the amount and a validity range built from two formatted times, then styles the row by
 * usage state.
 */
package com.elrotix.mall.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrotix.mall.R;
import com.elrotix.mall.model.mine.MineCouponModel;
import com.elrotix.mall.util.Navigator;

import java.util.List;

public class MineCouponAdapter extends BaseQuickAdapter {

    public MineCouponAdapter(@Nullable List data) {
        super(R.layout.item_mine_coupon, data);
    }

    protected void bindItem(BaseViewHolder holder, MineCouponModel item) {
        holder.setText(R.id.tv_coupon_name, item.getName())
                .setText(R.id.tv_money, item.getMoney()+"")
                .setText(R.id.tv_date, "有效期:"+Navigator.formatDate(item.getSendstarttime())+"-"+Navigator.formatDate(item.getSendendtime()));
        // Usestate 1 gets the "未使用" label with red and powder styling, and any other value gets
        // "不可用" in gray. Both branches set the same five properties, so a recycled row never keeps
        // the previous item's look.
        if(item.getUsestate()==1){
            holder.setText(R.id.tv_tip, "未使用");
            holder.setBackgroundRes(R.id.ll_coupon, R.drawable.icon_coupon_powder_bg);
            holder.setBackgroundRes(R.id.rl_top, R.drawable.icon_coupon_red);
            holder.setTextColor(R.id.tv_date,mContext.getResources().getColor(R.color.color_powder));
            holder.setTextColor(R.id.tv_tip,mContext.getResources().getColor(R.color.color_powder));
        }else{
            holder.setText(R.id.tv_tip, "不可用");
            holder.setBackgroundRes(R.id.ll_coupon, R.drawable.icon_coupon_gray_bg);
            holder.setBackgroundRes(R.id.rl_top, R.drawable.icon_coupon_gray);
            holder.setTextColor(R.id.tv_date,mContext.getResources().getColor(R.color.color868686));
            holder.setTextColor(R.id.tv_tip,mContext.getResources().getColor(R.color.color868686));
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, Object o) {
        bindItem(holder,(MineCouponModel)o);
    }
}
