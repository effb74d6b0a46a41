/*
 * Shows review images whose items are relative path strings. Each row loads its image from the
 * media host with a placeholder. Tapping a row opens the full-size picture browser over the whole
 * list at that row's position.
 */
package com.elrotix.mall.adapter;

import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrotix.mall.R;
import com.elrotix.mall.ui.home.BrowseBigPictureActivity;
import com.elrotix.mall.util.ImageLoader;

import java.util.List;

/*
 * desc : 评价图片list
 */
public class EvaluateImgAdapter extends BaseQuickAdapter {

    public EvaluateImgAdapter(@Nullable List data) {
        super(R.layout.item_evalute_img, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Items must be String paths; any other item type fails this cast.
        bindImage(helper, (String) item);
    }

    /**
     * 加载图片
     * @param helper
     * @param url
     */
    protected void bindImage(final BaseViewHolder helper, String url) {
        ImageView ivImg = helper.getView(R.id.iv_img);

        ImageLoader.load(mContext, "http://media.shop.example" + url, R.drawable.icon_place_commodity, ivImg);

        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the whole backing list with the tapped row's current position, so the
                // browser receives every image path plus the index to show first.
                BrowseBigPictureActivity.start(mContext, mData, helper.getAdapterPosition());
            }
        });
    }
}
