/*
 * Binds full-reduction products (FullReductionModel.ProductListBean) into the shared details-list
 * row and opens the center detail screen on tap. Both prices are shown as the raw strings after
 * the currency sign, with no reformatting. The market price is struck through.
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
import com.elrotix.mall.model.home.FullReductionModel;
import com.elrotix.mall.ui.home.CenterDetailsActivity;
import com.elrotix.mall.util.ImageLoader;

import java.util.List;

/*
 * desc : 满减商品list
 */
public class FullReductionAdapter extends BaseQuickAdapter {

    public FullReductionAdapter(@Nullable List data) {
        super(R.layout.item_home_details_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindFullReductionItem(helper, (FullReductionModel.ProductListBean) item);
    }

    /**
     * 绑定商品信息
     * @param helper
     * @param model
     */
    protected void bindFullReductionItem(final BaseViewHolder helper, final FullReductionModel.ProductListBean model) {
        helper.setText(R.id.tv_title, model.getName())
                .setText(R.id.tv_description, model.getSubtitle())
                .setText(R.id.tv_price, "\uffe5" + model.getShopprice());

        TextView originalPrice = helper.getView(R.id.tv_original_price);
        originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        originalPrice.setText("\uffe5" + model.getMarketprice());
        ImageView ivImg = helper.getView(R.id.iv_img);

        ImageLoader.load(mContext, "http://media.shop.example" +model.getShowimg(), R.drawable.icon_place_commodity, ivImg);

        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pid is held as a string and converted with Integer.parseInt, so it must be a
                // plain decimal integer; the fbid is passed along unchanged.
                CenterDetailsActivity.start(mContext, Integer.parseInt(model.getPid()), model.getFbid());
            }
        });
    }
}
