/*
 * Binds activity entries to list rows. Each row shows the entry's name, its logo loaded from the
 * shop host and a badge chosen by its state, and tapping the row opens the full-reduction list for
 * that entry. The adapter library calls convert for each row, which casts the item and hands it to
 * bindItem.
 */
package com.elrotix.mall.adapter;

import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrotix.mall.R;
import com.elrotix.mall.model.home.WorthItModel;
import com.elrotix.mall.ui.home.FullReductionListActivity;
import com.elrotix.mall.util.ImageLoader;

import java.util.List;

public class ActivityCenterAdapter extends BaseQuickAdapter {

    public ActivityCenterAdapter(@Nullable List<WorthItModel> data) {
        super(R.layout.item_activity_center, data);
    }

    protected void bindItem(BaseViewHolder helper, final WorthItModel item) {
        helper.setText(R.id.tv_title, item.getName());
        ImageView iv_logo = helper.getView(R.id.iv_logo);
        ImageLoader.load(mContext, "http://app.shop.example" + item.getLogo(), R.drawable.icon_place_banner, iv_logo);
        // State "1" picks the underway badge and any other value picks the ended badge; getState
        // must not return null here.
        if (item.getState().equals("1")) {
            helper.setBackgroundRes(R.id.iv_activity_state, R.drawable.icon_activity_underway);
        } else {
            helper.setBackgroundRes(R.id.iv_activity_state, R.drawable.icon_activity_end);
        }
        //什么值得买列表跳转  促销
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The fbid string is only parsed when the row is tapped, so a non-numeric value
                // throws on the click rather than while binding.
                FullReductionListActivity.start(mContext, item.getName(), Integer.parseInt(item.getFbid()));
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every item in the list must be a WorthItModel, or this cast throws.
        bindItem(helper, (WorthItModel) item);
    }

}
