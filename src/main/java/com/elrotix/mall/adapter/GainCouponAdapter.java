/*
 * Shows claimable coupons, each row giving the coupon amount and its name, with no click handling
 * in this adapter.
 */
package com.elrotix.mall.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrotix.mall.R;
import com.elrotix.mall.model.home.GainCouponModel;

import java.util.List;

/*
 * desc : 领取优惠券list
 */
public class GainCouponAdapter extends BaseQuickAdapter {

    public GainCouponAdapter(@Nullable List data) {
        super(R.layout.item_gain_coupon_news, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindCoupon(helper, (GainCouponModel) item);
    }

    /**
     * 绑定优惠券信息
     * @param helper
     * @param model
     */
    protected void bindCoupon(BaseViewHolder helper, GainCouponModel model) {
        // Concatenating with an empty string makes the amount a String, so setText shows it as
        // text instead of treating a number as a string resource id.
        helper.setText(R.id.tv_money, model.getMoney() + "")
                .setText(R.id.tv_description, model.getName());
    }
}
