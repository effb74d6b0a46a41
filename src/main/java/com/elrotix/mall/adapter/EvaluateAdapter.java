/*
 * Shows product reviews with avatar, nickname, date, star rating and message, plus a nested
 * four-column grid of review photos driven by its own EvaluateImgAdapter. The divider under the
 * last row is hidden. convert casts each item to EvaluateModel and delegates to bindEvaluate.
 */
package com.elrotix.mall.adapter;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elrotix.mall.R;
import com.elrotix.mall.model.mine.EvaluateModel;

import java.util.Arrays;
import java.util.List;

/**
 * 类描述：商品评论列表
 */

public class EvaluateAdapter extends BaseQuickAdapter {


    public EvaluateAdapter(@Nullable List data) {
        super(R.layout.item_evaluate_list, data);
    }

    protected void bindEvaluate(BaseViewHolder helper, final EvaluateModel model) {
        ImageView headPortrait = helper.getView(R.id.head_portrait);
        RatingBar ratingBar = helper.getView(R.id.rating_bar);
        View line = helper.getView(R.id.line_bottom);
        ratingBar.setRating(model.getStar());
        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        // Both branches set the avatar, so a recycled row never keeps the previous reviewer's
        // picture; an empty avatar path uses the local drawable instead of a request.
        if (TextUtils.isEmpty(model.getAvatar()))
            headPortrait.setImageResource(R.drawable.icon_place_commodity);
        else
            Glide.with(mContext).load("http://app.store.example" + model.getAvatar()).into(headPortrait);
        // Only the first ten characters of reviewtime are shown, and substring throws if the
        // string is shorter than ten.
        helper.setText(R.id.tv_name, model.getNickname())
                .setText(R.id.tv_date, model.getReviewtime().substring(0,10))
                .setText(R.id.tv_evaluate_contents, model.getMessage());

        // With five reviews only position 4 equals size minus one, so only that row loses its
        // divider; the else branch restores it on reuse.
        if ((mData.size() - 1) == helper.getAdapterPosition()) {
            line.setVisibility(View.GONE);
        } else {
            line.setVisibility(View.VISIBLE);
        }

        // A fresh layout manager and image adapter are made on every bind, so a recycled row
        // starts with an empty grid and never shows the previous review's photos.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        EvaluateImgAdapter adapter = new EvaluateImgAdapter(null);
        recyclerView.setAdapter(adapter);
        // The photo field is a comma-separated list, with empty and "no" both meaning no photos,
        // so "/a.jpg,/b.jpg" gives two grid cells.
        if (!TextUtils.isEmpty(model.getPshowimg()) && !model.getPshowimg().equals("no")) {
            adapter.setNewData(Arrays.asList(model.getPshowimg().split(",")));
        }
    }
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindEvaluate(helper, (EvaluateModel) item);
    }
}
