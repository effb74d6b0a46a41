/*
 * Lists a product's attribute pairs, each row showing a key and its value from
 * CommodityDetailsModel.AttrInfoBean.
 */
package com.elrotix.mall.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrotix.mall.R;
import com.elrotix.mall.model.home.CommodityDetailsModel;

import java.util.List;

public class JoinParamAdapter extends BaseQuickAdapter {

    public JoinParamAdapter(@Nullable List data) {
        super(R.layout.item_join_param, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindParam(helper, (CommodityDetailsModel.AttrInfoBean) item);
    }

    /**
     * 绑定属性信息
     * @param helper
     * @param model
     */
    protected void bindParam(BaseViewHolder helper, CommodityDetailsModel.AttrInfoBean model) {
        // Plain text binding with no click handling, so the rows are display-only.
        helper.setText(R.id.tv_key, model.getKeys())
                .setText(R.id.tv_values, model.getValues());
    }
}
