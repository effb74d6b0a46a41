/*
 * Binds home detail-section products (HomeDetailsListModel.ModuleListBean) into the shared
 * details-list row. Each row shows the name, subtitle, a current price and a struck-through market
 * price, both to two decimals, plus a thumbnail. A tap opens the product detail screen by pid
 * alone.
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
import com.elrotix.mall.model.home.HomeDetailsListModel;
import com.elrotix.mall.ui.home.CommodityDetailsActivity;
import com.elrotix.mall.util.ImageLoader;

import java.util.List;

/*
 * desc : 首页详情商品Adapter
 */
public class HomeDetailsListAdapter extends BaseQuickAdapter {

    public HomeDetailsListAdapter(@Nullable List data) {
        super(R.layout.item_home_details_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindDetailsItem(helper, (HomeDetailsListModel.ModuleListBean) item);
    }

    /**
     * 绑定商品信息
     * @param helper
     * @param model
     */
    protected void bindDetailsItem(final BaseViewHolder helper, final HomeDetailsListModel.ModuleListBean model) {
        // Both prices go through Double.valueOf and %.2f, so each source string must parse as a
        // number; for example "99" shows as ￥99.00.
        helper.setText(R.id.tv_title, model.getName())
                .setText(R.id.tv_description, model.getSubtitle())
                .setText(R.id.tv_price, "\uffe5" + String.format("%.2f", Double.valueOf(model.getShopprice())));

        TextView originalPrice = helper.getView(R.id.tv_original_price);
        // Set on every bind because rows are recycled; the flag is applied to this TextView's own
        // paint.
        originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        originalPrice.setText("\uffe5" + String.format("%.2f", Double.valueOf(model.getMarketprice())));
        ImageView ivImg = helper.getView(R.id.iv_img);

        ImageLoader.load(mContext, "http://media.shop.example" +model.getShowimg(), R.drawable.icon_place_commodity, ivImg);
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the pid is passed, unlike the featured list, which also carries a bsid.
                CommodityDetailsActivity.start(mContext, model.getPid());
            }
        });
    }
}
