/*
 * Binds product-type entries into the shared image-and-text classify cell and opens the product
 * list filtered by the entry's category id. Its binding and start arguments match
 * ClassifyTypeAdapter's; only the model class differs.
 */
package com.elrotix.mall.adapter;

import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrotix.mall.R;
import com.elrotix.mall.model.classify.ClassifyOneTypeModel;
import com.elrotix.mall.ui.classify.ClassifyDetailsListActivity;
import com.elrotix.mall.util.ImageLoader;

import java.util.List;

/**
 * 按产品类型分类
 */

public class ClassifyOneTypeAdapter extends BaseQuickAdapter {

    public ClassifyOneTypeAdapter(@Nullable List data) {
        super(R.layout.item_classify_img_text, data);
    }

    protected void bindClassifyOneType(BaseViewHolder helper, final ClassifyOneTypeModel model){
        helper.setText(R.id.tv_contents, model.getName());
        ImageView ivImage = helper.getView(R.id.iv_img);
        ImageLoader.load(mContext,"http://app.store.example"+model.getImageSrc(),R.drawable.icon_place_commodity,ivImage);
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The category id fills the first numeric slot of start; brand, country and both
                // price bounds are zero.
                ClassifyDetailsListActivity.start(mContext,model.getName(),model.getCateID(),0,0,0,0);
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindClassifyOneType(helper, (ClassifyOneTypeModel) item);
    }
}
