/*
 * Shows promotion tiles in the item_three_brand layout that ThreeBrandAdapter also uses, loading
 * each tile's image. A tap opens AdvertisingListActivity with the tile's title and ad ID.
 */
package com.elrotix.mall.adapter;

import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrotix.mall.R;
import com.elrotix.mall.model.home.ThreeSalesModel;
import com.elrotix.mall.ui.home.AdvertisingListActivity;
import com.elrotix.mall.util.ImageLoader;

import java.util.List;

public class ThreeSalesAdapter extends BaseQuickAdapter<ThreeSalesModel, BaseViewHolder> {
    public ThreeSalesAdapter(@Nullable List<ThreeSalesModel> data) {
        super(R.layout.item_three_brand, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ThreeSalesModel item) {
        bindSalesItem(helper, item);
    }

    protected void bindSalesItem(BaseViewHolder holder, final ThreeSalesModel model) {
        ImageView imageView = holder.getView(R.id.iv_img);
        // Only the image is bound; the title is never shown in the tile and only goes to the list
        // screen.
        ImageLoader.load(mContext, "http://shop.example" + model.getImage(), R.drawable.icon_place_commodity, imageView);
        //条目监听
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdvertisingListActivity.start(mContext, model.getTitle(), model.getAdId());
            }
        });
    }

}
