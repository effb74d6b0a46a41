/*
 * Draws the left-hand vertical category menu from ClassifyLeftModel, one name per row, and marks
 * each row whose show flag is set with a visible side bar, white background and highlight text
 * color. No click handling is set here; the selection is only read from the models.
 */
package com.elrotix.mall.adapter;

import androidx.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrotix.mall.R;
import com.elrotix.mall.model.classify.ClassifyLeftModel;

import java.util.List;

/**
 * 分类-左侧竖导航
 */

public class ClassifyLeftAdpater extends BaseQuickAdapter {

    public ClassifyLeftAdpater(@Nullable List data) {
        super(R.layout.item_classify_left, data);
    }

    protected void bindClassifyLeft(BaseViewHolder helper, ClassifyLeftModel model){
        TextView tvName = helper.getView(R.id.tv_liqueur_name);
        tvName.setText(model.getName());
        TextView tvLeft = helper.getView(R.id.tv_left);
        // Both branches set the bar, background and color because rows are recycled; INVISIBLE
        // rather than GONE keeps the bar's space, so names line up the same in selected and
        // unselected rows.
        if (model.isShow()){
            tvLeft.setVisibility(View.VISIBLE);
            helper.setBackgroundRes(R.id.tv_liqueur_name,android.R.color.white);
            tvName.setTextColor(mContext.getResources().getColor(R.color.color_powder));
        }else{
            tvLeft.setVisibility(View.INVISIBLE);
            helper.setBackgroundRes(R.id.tv_liqueur_name,android.R.color.transparent);
            tvName.setTextColor(mContext.getResources().getColor(R.color.color868686));
        }
    }
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindClassifyLeft(helper, (ClassifyLeftModel) item);
    }
}
