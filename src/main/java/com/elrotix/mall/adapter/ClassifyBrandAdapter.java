/*
 * Binds brand entries, name plus logo, into the shared image-and-text classify cell, and tapping a
 * cell opens the product list filtered by that brand. convert casts each item to
 * ClassifyBrandModel and delegates to bindClassifyBrand.
 */
package com.elrotix.mall.adapter;

import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrotix.mall.R;
import com.elrotix.mall.model.classify.ClassifyBrandModel;
import com.elrotix.mall.ui.classify.ClassifyDetailsListActivity;
import com.elrotix.mall.util.ImageLoader;

import java.util.List;

/**
 * 分类-品牌
 */

public class ClassifyBrandAdapter extends BaseQuickAdapter {

    public ClassifyBrandAdapter(@Nullable List data) {
        super(R.layout.item_classify_img_text, data);
    }

    protected void bindClassifyBrand(BaseViewHolder helper, final ClassifyBrandModel model){
        helper.setText(R.id.tv_contents, model.getName());
        ImageView ivImage = helper.getView(R.id.iv_img);
        ImageLoader.load(mContext,"http://app.store.example"+model.getLogo(),R.drawable.icon_place_commodity,ivImage);
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // start takes the title and then five numbers; across these adapters the order is
                // category id, brand id, country id, start price, end price, and here only the
                // brand slot is filled while the rest are zero.
                ClassifyDetailsListActivity.start(mContext,model.getName(),0,model.getBrandId(),0,0,0);
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindClassifyBrand(helper, (ClassifyBrandModel) item);
    }
}
