/*
 * Connects an IssueEvaluateActivity to its layout. bind looks up each required view by id, casts
 * it to the field's type and stores it on the target. It then attaches debounced click listeners
 * to the back button and the submit button, and both forward to the target's onViewClicked. unbind
 * clears the seven view fields, so the target no longer holds those views. bind must run before
 * the activity reads any of those fields.
 */
package com.elrotix.mall.ui.mine;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elrotix.mall.R;

public class IssueEvaluateActivity$$ViewBinder<T extends IssueEvaluateActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with an error naming the field when the id is absent from the
        // inflated layout, so every id here must exist in the screen's layout. castView then
        // converts the view to the declared field type.
        target.ivImg = finder.castView(finder.findRequiredView(source, R.id.iv_img, "field 'ivImg'"), R.id.iv_img, "field 'ivImg'");
        target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.correspondRatingBar = finder.castView(finder.findRequiredView(source, R.id.correspond_rating_bar, "field 'correspondRatingBar'"), R.id.correspond_rating_bar, "field 'correspondRatingBar'");
        target.qualityRatingBar = finder.castView(finder.findRequiredView(source, R.id.quality_rating_bar, "field 'qualityRatingBar'"), R.id.quality_rating_bar, "field 'qualityRatingBar'");
        target.speedRatingBar = finder.castView(finder.findRequiredView(source, R.id.speed_rating_bar, "field 'speedRatingBar'"), R.id.speed_rating_bar, "field 'speedRatingBar'");
        target.edInputEvaluate = finder.castView(finder.findRequiredView(source, R.id.ed_input_evaluate, "field 'edInputEvaluate'"), R.id.ed_input_evaluate, "field 'edInputEvaluate'");
        target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'");
        ((View) finder.findRequiredView(source, R.id.home_back, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // Both buttons share this one handler, and the target tells them apart by the view
                // id it receives.
                target.onViewClicked(view);
            }
        });
        ((View) finder.findRequiredView(source, R.id.btn_issue, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared here; the click listeners set in bind stay attached to their
        // views.
        target.ivImg = null;
        target.tvTitle = null;
        target.correspondRatingBar = null;
        target.qualityRatingBar = null;
        target.speedRatingBar = null;
        target.edInputEvaluate = null;
        target.recyclerView = null;
    }
}
