/*
 * Connects views in MineFragment's inflated layout to its fields and sends their taps to its one
 * click handler. bind looks up each id in source through the Finder, casts ten of the views and
 * stores them in target fields, and gives thirteen ids a debouncing listener that forwards to
 * target.onViewClicked, which then dispatches on the view id. unbind is meant to follow bind when
 * the view is torn down: it clears the ten fields but leaves the listeners on the views. The head
 * portrait is the one id that is both stored and clickable.
 */
package com.elrotix.mall.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elrotix.mall.R;

/**
 * The type parameter T extends MineFragment, so a subclass of the fragment can reuse this binder;
 * every field it writes must stay non-private, because it assigns them directly.
 */
public class MineFragment$$ViewBinder<T extends MineFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each stored field is taken from it before it is
    // overwritten.
    View view;
    // findRequiredView fails rather than returning null when an id is missing from the layout, and
    // the quoted text names the member in that failure; castView then fits the found view to the
    // field's type.
    view = finder.findRequiredView(source, R.id.ci_news_hint, "field 'mNewsHint'");
    target.mNewsHint = finder.castView(view, R.id.ci_news_hint, "field 'mNewsHint'");
    // head_portrait is looked up once but used twice, so its description names both the field and
    // the click handler.
    view = finder.findRequiredView(source, R.id.head_portrait, "field 'headPortrait' and method 'onViewClicked'");
    target.headPortrait = finder.castView(view, R.id.head_portrait, "field 'headPortrait'");
    // Each listener passes the tapped view, p0, on unchanged, and MineFragment tells the views
    // apart only by id. A new clickable id therefore needs a block here and a case in
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_sex, "field 'ivSex'");
    target.ivSex = finder.castView(view, R.id.iv_sex, "field 'ivSex'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_current_grade, "field 'tvCurrentGrade'");
    target.tvCurrentGrade = finder.castView(view, R.id.tv_current_grade, "field 'tvCurrentGrade'");
    view = finder.findRequiredView(source, R.id.iv_grade, "field 'ivGrade'");
    target.ivGrade = finder.castView(view, R.id.iv_grade, "field 'ivGrade'");
    view = finder.findRequiredView(source, R.id.tv_payment_number, "field 'tvPaymentNumber'");
    target.tvPaymentNumber = finder.castView(view, R.id.tv_payment_number, "field 'tvPaymentNumber'");
    view = finder.findRequiredView(source, R.id.tv_sendgoods_number, "field 'tvSendgoodsNumber'");
    target.tvSendgoodsNumber = finder.castView(view, R.id.tv_sendgoods_number, "field 'tvSendgoodsNumber'");
    view = finder.findRequiredView(source, R.id.tv_receiving_number, "field 'tvReceivingNumber'");
    target.tvReceivingNumber = finder.castView(view, R.id.tv_receiving_number, "field 'tvReceivingNumber'");
    view = finder.findRequiredView(source, R.id.tv_evaluate_number, "field 'tvEvaluateNumber'");
    target.tvEvaluateNumber = finder.castView(view, R.id.tv_evaluate_number, "field 'tvEvaluateNumber'");
    // From here to the end, views are only made clickable and are not kept in fields, so none of
    // them appears in unbind.
    view = finder.findRequiredView(source, R.id.system_setting, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_news, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_all_order, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_payment, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_sendgoods, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_receiving, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_evaluate, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_mine_wallet, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_present_exchange, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_mine_collect, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_integral_mall, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_address, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls the ten stored fields so the fragment keeps no view references after unbind; the
   * listeners attached in bind stay on their views.
   */
  @Override
  public void unbind(T target) {
    target.mNewsHint = null;
    target.headPortrait = null;
    target.ivSex = null;
    target.tvName = null;
    target.tvCurrentGrade = null;
    target.ivGrade = null;
    target.tvPaymentNumber = null;
    target.tvSendgoodsNumber = null;
    target.tvReceivingNumber = null;
    target.tvEvaluateNumber = null;
  }
}
