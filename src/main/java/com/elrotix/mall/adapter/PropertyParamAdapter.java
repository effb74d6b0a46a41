/*
 * Renders each commodity attribute as a key/value row in item_product_parameter, with the key in
 * tv_title and the value in tv_description.
 */
package com.elrotix.mall.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrotix.mall.R;
import com.elrotix.mall.model.home.CommodityDetailsModel;

import java.util.List;

/**
 * Function：属性参数
 */

public class PropertyParamAdapter extends BaseQuickAdapter<CommodityDetailsModel.AttrInfoBean, BaseViewHolder> {
    public PropertyParamAdapter(@Nullable List<CommodityDetailsModel.AttrInfoBean> data) {
        super(R.layout.item_product_parameter, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommodityDetailsModel.AttrInfoBean item) {
        bindParam(helper, item);
    }

    /**
     * No image or click listener is bound, so these rows are display-only and depend on just the
     * two strings.
     */
    protected void bindParam(BaseViewHolder holder, CommodityDetailsModel.AttrInfoBean model) {
        holder.setText(R.id.tv_title, model.getKeys())
                .setText(R.id.tv_description, model.getValues());
    }
}
