/*
 * Lists origin countries in the same image-and-text cell the brand and type adapters use, with the
 * picture taken from imageSrc. Tapping a cell opens the product list filtered by that country's
 * id; convert casts each item to ClassifyCountryModel and delegates to bindClassifyCountry.
 */
package com.elrotix.mall.adapter;

import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrotix.mall.R;
import com.elrotix.mall.model.classify.ClassifyCountryModel;
import com.elrotix.mall.ui.classify.ClassifyDetailsListActivity;
import com.elrotix.mall.util.ImageLoader;

import java.util.List;

/**
 * 按产地分类
 */

public class ClassifyCountryAdapter extends BaseQuickAdapter {

    public ClassifyCountryAdapter(@Nullable List data) {
        super(R.layout.item_classify_img_text, data);
    }

    protected void bindClassifyCountry(BaseViewHolder helper, final ClassifyCountryModel model){
        helper.setText(R.id.tv_contents, model.getName());
        ImageView ivImage = helper.getView(R.id.iv_img);
        ImageLoader.load(mContext,"http://app.store.example"+model.getImageSrc(),R.drawable.icon_place_commodity,ivImage);
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The country id fills the third numeric slot, after category and brand, which are
                // zero here, as are both price bounds.
                ClassifyDetailsListActivity.start(mContext,model.getName(),0,0,model.getCountryId(),0,0);
            }
        });
    }
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindClassifyCountry(helper, (ClassifyCountryModel) item);
    }
}
