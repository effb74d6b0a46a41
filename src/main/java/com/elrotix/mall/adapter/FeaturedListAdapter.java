/*
 * Binds featured products (FeaturedListModel) into the shared details-list row: name, subtitle, a
 * current price, a struck-through second price and a thumbnail. Both prices are formatted to two
 * decimals. A tap opens the product detail screen with both the pid and the bsid.
 */
package com.elrotix.mall.adapter;

import android.graphics.Paint;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrotix.mall.R;
import com.elrotix.mall.model.home.FeaturedListModel;
import com.elrotix.mall.ui.home.CommodityDetailsActivity;
import com.elrotix.mall.util.ImageLoader;

import java.util.List;

/*
 * desc : 精选商品list
 */
public class FeaturedListAdapter extends BaseQuickAdapter {

    public FeaturedListAdapter(@Nullable List data) {
        super(R.layout.item_home_details_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindFeaturedItem(helper, (FeaturedListModel) item);
    }

    /**
     * 绑定商品信息
     * @param helper
     * @param model
     */
    protected void bindFeaturedItem(final BaseViewHolder helper, final FeaturedListModel model) {
        // The price string is parsed with Double.valueOf and printed with two decimals after the
        // currency sign, so "12.5" shows as ￥12.50; the text must parse as a number.
        helper.setText(R.id.tv_title, model.getName())
                .setText(R.id.tv_description, model.getSubtitle())
                .setText(R.id.tv_price, "\uffe5" + String.format("%.2f", Double.valueOf(model.getShopprice())));

        TextView originalPrice = helper.getView(R.id.tv_original_price);
        // The strike-through flag is set on every bind, so a recycled row always shows this price
        // crossed out.
        originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // Unlike the other detail lists, the crossed-out figure here comes from the seckill price,
        // not a market price.
        originalPrice.setText("\uffe5" + String.format("%.2f", Double.valueOf(model.getSeckillprice())));
        ImageView ivImg = helper.getView(R.id.iv_img);

        ImageLoader.load(mContext, "http://media.shop.example" +model.getShowimg(), R.drawable.icon_place_commodity, ivImg);

        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the bsid launcher variant and passes both ids from the model captured for
                // this row.
                CommodityDetailsActivity.startWithBsid(mContext, model.getPid(), model.getBsid());
            }
        });
    }
}
