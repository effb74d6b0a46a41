/*
 * Shows hot-selling recommended products with a name, a price, a struck-through market price and a
 * thumbnail, and opens the product detail screen on tap. Prices are printed as the raw strings
 * from HomeHotModel, without reformatting.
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
import com.elrotix.mall.model.home.HomeHotModel;
import com.elrotix.mall.ui.home.CommodityDetailsActivity;
import com.elrotix.mall.util.ImageLoader;

import java.util.List;

/*
 * desc : 热销推荐Adapter
 */
public class HomeHotRecommendAdapter extends BaseQuickAdapter {

    public HomeHotRecommendAdapter(@Nullable List data) {
        super(R.layout.item_hot_recommend, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindHotItem(helper, (HomeHotModel) item);
    }

    /**
     * 绑定热销商品信息
     * @param helper
     * @param model
     */
    protected void bindHotItem(final BaseViewHolder helper, final HomeHotModel model) {
        // No numeric parsing of prices here, so whatever text the model holds is shown after the
        // currency sign as is.
        helper.setText(R.id.tv_title, model.getName())
                .setText(R.id.tv_price, "\uffe5" + model.getShopprice());

        TextView originalPrice = helper.getView(R.id.tv_original_price);
        originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        originalPrice.setText("\uffe5" + model.getMarketprice());
        ImageView ivImg = helper.getView(R.id.iv_img);

        ImageLoader.load(mContext, "http://media.shop.example" +model.getShowimg(), R.drawable.icon_place_commodity, ivImg);

        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This model keeps the pid as a string, so it is converted with Integer.parseInt
                // before calling the int-based launcher; it must be a plain decimal integer.
                CommodityDetailsActivity.start(mContext, Integer.parseInt(model.getPid()));
            }
        });
    }
}
