/*
 * Binds top-level categories into the shared image-and-text classify cell, and tapping one opens
 * the product list filtered by its category id. convert casts each item to ClassifyType and
 * delegates to bindClassifyType.
 */
package com.elrotix.mall.adapter;

import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrotix.mall.R;
import com.elrotix.mall.model.classify.ClassifyType;
import com.elrotix.mall.ui.classify.ClassifyDetailsListActivity;
import com.elrotix.mall.util.ImageLoader;

import java.util.List;

/**
 * 分类-选择大类
 */

public class ClassifyTypeAdapter extends BaseQuickAdapter {

    public ClassifyTypeAdapter(@Nullable List data) {
        super(R.layout.item_classify_img_text, data);
    }

    protected void bindClassifyType(BaseViewHolder helper, final ClassifyType model){
        helper.setText(R.id.tv_contents, model.getName());
        ImageView ivImage = helper.getView(R.id.iv_img);
        ImageLoader.load(mContext,"http://app.store.example"+model.getImageSrc(),R.drawable.icon_place_commodity,ivImage);
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The category id goes in the first numeric slot; the brand, country and price
                // slots are zero.
                ClassifyDetailsListActivity.start(mContext,model.getName(),model.getCateID(),0,0,0,0);
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindClassifyType(helper, (ClassifyType) item);
    }
}
