/*
 * Binds module products to rows showing the name, a two-decimal price and an image from the shop
 * host. Tapping a row opens the product's details screen with its id.
 */
package com.elrotix.mall.adapter;

import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrotix.mall.R;
import com.elrotix.mall.model.home.HomeDetailsListModel;
import com.elrotix.mall.ui.home.CommodityDetailsActivity;
import com.elrotix.mall.util.ImageLoader;

import java.util.List;

public class BoxPurchaseAdapter extends BaseQuickAdapter {

    public BoxPurchaseAdapter(@Nullable List<HomeDetailsListModel.ModuleListBean> data) {
        super(R.layout.item_box_purchase, data);
    }

    protected void bindItem(BaseViewHolder helper, final HomeDetailsListModel.ModuleListBean item) {
        helper.setText(R.id.tv_title, item.getName())
                .setText(R.id.tv_price, "￥" + String.format("%.2f", Double.valueOf(item.getShopprice())));
        ImageView img = helper.getView(R.id.iv_img);
        ImageLoader.load(mContext, "http://app.shop.example" + item.getShowimg(), R.drawable.icon_place_commodity, img);
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the string ids in the other product adapters, getPid is passed straight
                // through without parsing.
                CommodityDetailsActivity.start(mContext, item.getPid());
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every item must be a ModuleListBean, or this cast throws.
        bindItem(helper, (HomeDetailsListModel.ModuleListBean) item);
    }

}
