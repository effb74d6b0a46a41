/*
 * Connects ConfirmOrderActivity's view fields and its click handler to the inflated layout. bind
 * looks up each required view by id on the given source and casts it into the matching field. It
 * then routes five clickable views to the one onViewClicked method, which tells them apart by id.
 * unbind later clears the eleven fields, but it does not remove the listeners.
 */
package com.elrotix.mall.ui.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elrotix.mall.R;

/**
 * T may be ConfirmOrderActivity or any subclass of it. The fields are written directly, so they
 * must stay visible to this package in the activity.
 */
public class ConfirmOrderActivity$$ViewBinder<T extends ConfirmOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each findRequiredView call reassigns it before it
    // is cast or given a listener.
    View view;
    // findRequiredView fails with the quoted description if the id is missing from source. A
    // layout that lacks any of these ids therefore stops binding at that point, and later fields
    // stay unset.
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.show_address, "field 'showAddress'");
    target.showAddress = finder.castView(view, R.id.show_address, "field 'showAddress'");
    view = finder.findRequiredView(source, R.id.select_address, "field 'selectAddress'");
    target.selectAddress = finder.castView(view, R.id.select_address, "field 'selectAddress'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_phonemun, "field 'tvPhonemun'");
    target.tvPhonemun = finder.castView(view, R.id.tv_phonemun, "field 'tvPhonemun'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tv_commodity_description, "field 'tvCommodityDescription'");
    target.tvCommodityDescription = finder.castView(view, R.id.tv_commodity_description, "field 'tvCommodityDescription'");
    view = finder.findRequiredView(source, R.id.commodity_recycle, "field 'commodityRecycle'");
    target.commodityRecycle = finder.castView(view, R.id.commodity_recycle, "field 'commodityRecycle'");
    view = finder.findRequiredView(source, R.id.tv_coupon_money, "field 'tvCouponMoney'");
    target.tvCouponMoney = finder.castView(view, R.id.tv_coupon_money, "field 'tvCouponMoney'");
    view = finder.findRequiredView(source, R.id.tv_gift_money, "field 'tvGiftMoney'");
    target.tvGiftMoney = finder.castView(view, R.id.tv_gift_money, "field 'tvGiftMoney'");
    view = finder.findRequiredView(source, R.id.order_toatl_money, "field 'orderToatlMoney'");
    target.orderToatlMoney = finder.castView(view, R.id.order_toatl_money, "field 'orderToatlMoney'");
    // The quoted method string only appears in the failure message. All five listeners call the
    // same target method, which switches on v.getId().
    view = finder.findRequiredView(source, R.id.home_back, "method 'onViewClicked'");
    // DebouncingOnClickListener drops a click that arrives before the previous click has been
    // handled on the main thread. This applies to btn_right as well, the button that starts the
    // order request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_right, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_address, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_coupon, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_gift, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only these eleven view fields are cleared. The click listeners set in bind stay attached to
    // their views.
    target.tvMoney = null;
    target.showAddress = null;
    target.selectAddress = null;
    target.tvName = null;
    target.tvPhonemun = null;
    target.tvAddress = null;
    target.tvCommodityDescription = null;
    target.commodityRecycle = null;
    target.tvCouponMoney = null;
    target.tvGiftMoney = null;
    target.orderToatlMoney = null;
  }
}
