/*
 * Lists price-range labels as plain text rows. The bounds are not stored in the model: they are
 * parsed from the label only when a row is tapped, then passed as the last two numbers to the
 * product list screen.
 */
package com.elrotix.mall.adapter;

import androidx.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrotix.mall.R;
import com.elrotix.mall.model.classify.ClassifyPriceModel;
import com.elrotix.mall.ui.classify.ClassifyDetailsListActivity;

import java.util.List;

/**
 * 分类-价格区间
 */

public class ClassifyPriceAdapter extends BaseQuickAdapter {

    public ClassifyPriceAdapter(@Nullable List data) {
        super(R.layout.item_calssify_text, data);
    }

    protected void bindClassifyPrice(BaseViewHolder helper, final ClassifyPriceModel model){
        helper.setText(R.id.tv_price_name , model.getPriceName());
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int startPrice;
                int endPrice;
                // 名称为"起-止"加一字后缀，或为下限加三字后缀
                String[] parts = model.getPriceName().split("-");
                // For "100-200X" the split gives ["100","200X"]; dropping the last character of
                // the second part gives 100 to 200. A label with no hyphen such as "500ABC" keeps
                // one part, loses three characters, and gives 500 with 99999999 as the open upper
                // bound.
                if (parts.length == 2){
                    // Labels off this pattern throw on tap: a non-numeric part makes parseInt
                    // fail, and an empty label makes the substring end negative.
                    startPrice = Integer.parseInt(parts[0]);
                    endPrice = Integer.parseInt(parts[1].substring(0,parts[1].length()-1));
                }else{
                    startPrice = Integer.parseInt(parts[0].substring(0,parts[0].length()-3));
                    endPrice = 99999999;
                }
                ClassifyDetailsListActivity.start(mContext,model.getPriceName(),0,0,0,startPrice,endPrice);
            }
        });
    }
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindClassifyPrice(helper, (ClassifyPriceModel) item);
    }
}
