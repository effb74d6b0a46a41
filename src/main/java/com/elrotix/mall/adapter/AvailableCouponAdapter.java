/*
 * Binds coupons to rows that show the coupon's name, amount and validity period. Coupons usable on
 * the product get red styling and a "go use" label; the rest get grey styling and an "unavailable"
 * label. No click handling is attached here.
 */
package com.elrotix.mall.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrotix.mall.R;
import com.elrotix.mall.model.mine.AvailableCouponModel;

import java.util.List;

public class AvailableCouponAdapter extends BaseQuickAdapter {

    public AvailableCouponAdapter(@Nullable List<AvailableCouponModel> data) {
        super(R.layout.item_mine_coupon, data);
    }

    protected void bindItem(BaseViewHolder helper, AvailableCouponModel model) {
        helper.setText(R.id.tv_coupon_name, model.getCoponName())
                .setText(R.id.tv_money, "" + model.getMoney())
                .setText(R.id.tv_date, "有效期:" + model.getAvailableUseTime());
        //商品是否可用
        if (model.isIsUseProduct()) {
            helper.setText(R.id.tv_tip, "去使用");
            helper.setBackgroundRes(R.id.ll_coupon, R.drawable.icon_coupon_powder_bg);
            helper.setBackgroundRes(R.id.rl_top, R.drawable.icon_coupon_red);
            helper.setTextColor(R.id.tv_date, mContext.getResources().getColor(R.color.color_powder));
            helper.setTextColor(R.id.tv_tip, mContext.getResources().getColor(R.color.color_powder));
        } else {
            helper.setText(R.id.tv_tip, "不可用");
            helper.setBackgroundRes(R.id.ll_coupon, R.drawable.icon_coupon_gray_bg);
            helper.setBackgroundRes(R.id.rl_top, R.drawable.icon_coupon_gray);
            helper.setTextColor(R.id.tv_date, mContext.getResources().getColor(R.color.color868686));
            helper.setTextColor(R.id.tv_tip, mContext.getResources().getColor(R.color.color868686));
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every item must be an AvailableCouponModel, or this cast throws.
        bindItem(helper, (AvailableCouponModel) item);
    }

}
