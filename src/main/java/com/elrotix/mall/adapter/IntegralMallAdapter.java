/*
 * Shows points-mall products. The price line combines a two-decimal cash price with the points
 * needed, and the market price is struck through. A tap opens the points-mall detail screen by
 * product id.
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
import com.elrotix.mall.model.mine.IntegralMallModel;
import com.elrotix.mall.ui.mine.IntergralMallDetailsActivity;
import com.elrotix.mall.util.ImageLoader;

import java.util.List;

/*
 * desc : 积分商城商品Adapter
 */
public class IntegralMallAdapter extends BaseQuickAdapter {

    public IntegralMallAdapter(@Nullable List data) {
        super(R.layout.item_integral_mall, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindIntegralItem(helper, (IntegralMallModel) item);
    }

    /**
     * 绑定积分商品信息
     * @param helper
     * @param model
     */
    protected void bindIntegralItem(final BaseViewHolder helper, final IntegralMallModel model) {
        // For example, shop price "10" with integral 200 gives ￥10.00 + 200积分; the integral is
        // appended as is, with no formatting.
        helper.setText(R.id.tv_title, model.getName())
                .setText(R.id.tv_price, "\uffe5" + String.format("%.2f", Double.valueOf(model.getShopPrice())) + " + " + model.getIntegral() + "积分");

        TextView originalPrice = helper.getView(R.id.tv_original_price);
        originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // The market price also goes through Double.valueOf, so it must be numeric text.
        originalPrice.setText("\uffe5" + String.format("%.2f", Double.valueOf(model.getMarketPrice())));
        ImageView ivImg = helper.getView(R.id.iv_img);

        ImageLoader.load(mContext, "http://media.shop.example" +model.getImgSrc(), R.drawable.icon_place_commodity, ivImg);

        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the product id is passed; the detail screen receives nothing else from this
                // row.
                IntergralMallDetailsActivity.start(mContext, model.getProductID());
            }
        });
    }
}
