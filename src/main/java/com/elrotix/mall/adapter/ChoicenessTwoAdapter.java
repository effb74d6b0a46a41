/*
 * Shows ThreeSalesModel entries as image-only banner tiles, and tapping a tile opens the
 * advertising list for that entry's title and ad id. convert casts each item and delegates to
 * bindChoiceness.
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

public class ChoicenessTwoAdapter extends BaseQuickAdapter {

    public ChoicenessTwoAdapter(@Nullable List data) {
        super(R.layout.item_choiceness_two, data);
    }

    protected void bindChoiceness(BaseViewHolder helper, final ThreeSalesModel model) {
        ImageView img = helper.getView(R.id.iv_img);
        // Uses the banner placeholder drawable, not the commodity one the product lists pass.
        ImageLoader.load(mContext,"http://app.store.example" + model.getImage(), R.drawable.icon_place_banner,img);
        // The listener is replaced on every bind so a recycled tile opens its current entry; the
        // model is final so the anonymous class can capture it.
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdvertisingListActivity.start(mContext,model.getTitle(),model.getAdId());
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindChoiceness(helper, (ThreeSalesModel) item);
    }
}
