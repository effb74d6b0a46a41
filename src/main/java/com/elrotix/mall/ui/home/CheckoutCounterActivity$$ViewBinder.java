/*
 * Connects a CheckoutCounterActivity to its layout. bind finds the two payment checkboxes and the
 * total-amount text by id and stores them in the activity's fields. It then gives the back button,
 * both payment rows and the pay button their own listeners, and every one of them calls
 * onViewClicked with the clicked view, so the activity tells them apart by id. unbind clears only
 * the three view fields and leaves the click listeners on their views.
 */
package com.elrotix.mall.ui.home;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elrotix.mall.R;

public class CheckoutCounterActivity$$ViewBinder<T extends CheckoutCounterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the view being
    // bound, so every id used here must exist in that layout.
    view = finder.findRequiredView(source, R.id.wechat_checkBox, "field 'wechatCheckBox'");
    target.wechatCheckBox = finder.castView(view, R.id.wechat_checkBox, "field 'wechatCheckBox'");
    view = finder.findRequiredView(source, R.id.alipay_checkBox, "field 'alipayCheckBox'");
    target.alipayCheckBox = finder.castView(view, R.id.alipay_checkBox, "field 'alipayCheckBox'");
    view = finder.findRequiredView(source, R.id.tv_total_money, "field 'tvTotalMoney'");
    target.tvTotalMoney = finder.castView(view, R.id.tv_total_money, "field 'tvTotalMoney'");
    view = finder.findRequiredView(source, R.id.home_back, "method 'onViewClicked'");
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the first
    // one, so a fast double tap on pay reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_wechat, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_alipay, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_payment, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.wechatCheckBox = null;
    target.alipayCheckBox = null;
    target.tvTotalMoney = null;
  }
}
