/*
 * Shows home page flash-sale items with the product name, a two-decimal cost price and an image. A
 * tap opens the single-item seckill detail screen with the product id and seckill id. Its model's
 * field names differ from the other product models, though the row layout is shared with the home
 * commodity list.
 */
package com.elrotix.mall.adapter;

import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrotix.mall.R;
import com.elrotix.mall.model.home.HomeSeckillModel;
import com.elrotix.mall.ui.home.UnitarySeckillDetailsActivity;
import com.elrotix.mall.util.ImageLoader;

import java.util.List;

/*
 * desc : 首页限时抢购Adapter
 */
public class HomeSeckillAdapter extends BaseQuickAdapter {

    public HomeSeckillAdapter(@Nullable List data) {
        super(R.layout.item_home_three_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindSeckillItem(helper, (HomeSeckillModel.ModuleListBean) item);
    }

    /**
     * 绑定商品信息
     * @param helper
     * @param model
     */
    protected void bindSeckillItem(final BaseViewHolder helper, final HomeSeckillModel.ModuleListBean model) {
        // The displayed price is the cost price field, parsed as a double and shown with two
        // decimals after the currency sign.
        helper.setText(R.id.tv_title, model.getProductName())
                .setText(R.id.tv_money, "\uffe5" + String.format("%.2f", Double.valueOf(model.getCostPrice())));

        ImageView ivImg = helper.getView(R.id.iv_img);

        ImageLoader.load(mContext, "http://media.shop.example" + model.getImageSrc(), R.drawable.icon_place_commodity, ivImg);

        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both ids come from the model captured by this listener when the row was bound.
                UnitarySeckillDetailsActivity.start(mContext, model.getProductID(), model.getSeckillID());
            }
        });
    }
}
