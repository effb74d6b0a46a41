/*
 * Shows the pictures chosen for a review before it is posted, loading each from its compressed
 * local path with Glide. Each picture's delete button removes it from the adapter's own list.
 */
package com.elrotix.mall.adapter;

import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.entity.LocalMedia;
import com.elrotix.mall.R;

import java.util.List;

/*
 * desc : 发表评价图片Adapter
 */
public class IssueEvaluateAdapter extends BaseQuickAdapter {

    public IssueEvaluateAdapter(@Nullable List data) {
        super(R.layout.item_issue_evaluate, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindEvaluateMedia(helper, (LocalMedia) item);
    }

    /**
     * 加载待发表的图片
     * @param helper
     * @param media
     */
    protected void bindEvaluateMedia(final BaseViewHolder helper, LocalMedia media) {
        ImageView ivImg = helper.getView(R.id.iv_img);

        RequestOptions options = new RequestOptions();
        // RESOURCE keeps the decoded resource in the disk cache rather than the source data.
        options.diskCacheStrategy(DiskCacheStrategy.RESOURCE);

        // Uses the compressed path only, so each LocalMedia must carry one; no other path is
        // tried.
        Glide.with(mContext).load(media.getCompressPath()).apply(options).into(ivImg);

        helper.getView(R.id.iv_delete_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the holder's position at tap time rather than the bind-time item, so it
                // removes whichever entry is currently at this row.
                mData.remove(helper.getAdapterPosition());
                // A full refresh after removal makes every remaining row rebind with its new
                // position.
                IssueEvaluateAdapter.this.notifyDataSetChanged();
            }
        });
    }
}
