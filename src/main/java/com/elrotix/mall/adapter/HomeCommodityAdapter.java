/*
 * Shows home page products with a name, a two-decimal price and a thumbnail. The mode given at
 * construction decides which detail screen a tap opens.
 */
package com.elrotix.mall.adapter;

import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrotix.mall.R;
import com.elrotix.mall.model.home.HomeCommodityModel;
import com.elrotix.mall.ui.home.CommodityDetailsActivity;
import com.elrotix.mall.ui.home.LimitedBuyDetailsActivity;
import com.elrotix.mall.util.ImageLoader;

import java.util.List;

/*
 * desc : 首页商品Adapter
 */
public class HomeCommodityAdapter extends BaseQuickAdapter {

    /**
     * Fixed per adapter instance: 1 sends taps to the limited-time purchase detail with the
     * promotion id, and any other value sends them to the plain product detail.
     */
    private int mode;

    public HomeCommodityAdapter(@Nullable List<HomeCommodityModel.ModuleListBean> data, int mode) {
        super(R.layout.item_home_three_list, data);
        this.mode = mode;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindCommodity(helper, (HomeCommodityModel.ModuleListBean) item);
    }

    /**
     * 绑定商品信息
     * @param helper
     * @param model
     */
    protected void bindCommodity(BaseViewHolder helper, final HomeCommodityModel.ModuleListBean model) {
        // The price is parsed as a double and shown with two decimals, so "8" becomes ￥8.00; the
        // text must parse as a number.
        helper.setText(R.id.tv_title, model.getName())
                .setText(R.id.tv_money, "\uffe5" + String.format("%.2f", Double.valueOf(model.getShopprice())));
        ImageView ivImg = helper.getView(R.id.iv_img);

        ImageLoader.load(mContext, "http://media.shop.example" +model.getShowimg(), R.drawable.icon_place_commodity, ivImg);
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mode is read at tap time, but since only the constructor sets it, every row in
                // this adapter takes the same branch.
                if (mode == 1) {

                    //限时抢购
                    LimitedBuyDetailsActivity.start(mContext, model.getPid(), model.getPmid());
                }else {
                    CommodityDetailsActivity.start(mContext, model.getPid());
                }
            }
        });
    }
}
