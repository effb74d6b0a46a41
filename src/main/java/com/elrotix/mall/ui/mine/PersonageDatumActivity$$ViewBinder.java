/*
 * Attaches the profile screen's views and click handling to a PersonageDatumActivity through
 * ButterKnife's Finder. bind looks up five views by resource id and casts each into the matching
 * field on the target. It then gives five clickable rows and buttons a debouncing listener, and
 * every one of those listeners forwards to the single onViewClicked method, which tells the views
 * apart by id. unbind clears only the five view fields; the click listeners stay on the views.
 */
package com.elrotix.mall.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elrotix.mall.R;
import com.elrotix.mall.widget.SpaceEditText;

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonageDatumActivity$$ViewBinder<T extends PersonageDatumActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the inflated layout, and the quoted
    // description is what names the field in that error.
    view = finder.findRequiredView(source, R.id.head_portrait, "field 'headPortrait'");
    target.headPortrait = finder.castView(view, R.id.head_portrait, "field 'headPortrait'");
    view = finder.findRequiredView(source, R.id.ed_nick_name, "field 'edNickName'");
    target.edNickName = finder.castView(view, R.id.ed_nick_name, "field 'edNickName'");
    view = finder.findRequiredView(source, R.id.tv_gender, "field 'tvGender'");
    target.tvGender = finder.castView(view, R.id.tv_gender, "field 'tvGender'");
    view = finder.findRequiredView(source, R.id.ed_phone, "field 'edPhone'");
    target.edPhone = finder.castView(view, R.id.ed_phone, "field 'edPhone'");
    view = finder.findRequiredView(source, R.id.tv_show_address, "field 'tvShowAddress'");
    target.tvShowAddress = finder.castView(view, R.id.tv_show_address, "field 'tvShowAddress'");
    view = finder.findRequiredView(source, R.id.home_back, "method 'onViewClicked'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on back or save reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_head_portrait, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_sex, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_address, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The save button shares the same handler as the other four views; onViewClicked's switch on
    // the view id decides what happens.
    view = finder.findRequiredView(source, R.id.tv_complete, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls the field references so the activity stops holding its views; listeners set in bind are
   * not removed here.
   */
  @Override
  public void unbind(T target) {
    target.headPortrait = null;
    target.edNickName = null;
    target.tvGender = null;
    target.edPhone = null;
    target.tvShowAddress = null;
  }
}
