/*
 * Shows brands as logo-only rows, with the placeholder banner shown while each logo loads. Tapping
 * a row opens the brand details screen with the brand's name and id.
 */
package com.elrotix.mall.adapter;

import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrotix.mall.R;
import com.elrotix.mall.model.home.BrandAndChateauModel;
import com.elrotix.mall.ui.home.BrandChateauDetailsActivity;
import com.elrotix.mall.util.ImageLoader;

import java.util.List;

public class BrandAndChateauAdapter extends BaseQuickAdapter {

    public BrandAndChateauAdapter(@Nullable List<BrandAndChateauModel> data) {
        super(R.layout.item_brand_and_chateau, data);
    }

    protected void bindItem(BaseViewHolder helper, final BrandAndChateauModel model) {
        ImageView iv_img = helper.getView(R.id.iv_img);
        ImageLoader.load(mContext, "http://app.shop.example" + model.getLogo(), R.drawable.icon_place_banner, iv_img);
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes both the name and the id of the tapped brand; the row itself never shows
                // the name.
                BrandChateauDetailsActivity.start(mContext, model.getName(), model.getBrandId());
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every item must be a BrandAndChateauModel, or this cast throws.
        bindItem(helper, (BrandAndChateauModel) item);
    }

}
