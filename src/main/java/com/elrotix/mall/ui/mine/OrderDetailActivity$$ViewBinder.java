/*
 * Binds OrderDetailActivity's annotated view fields and its click handler to the inflated layout,
 * following ButterKnife's generated ViewBinder contract. bind looks up each id with
 * findRequiredView, casts it into the matching field, and gives four ids a debouncing listener
 * that forwards to onViewClicked. unbind later nulls the fields that bind assigned. bind must run
 * after the layout is inflated, because every lookup is required.
 */
package com.elrotix.mall.ui.mine;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elrotix.mall.R;

public class OrderDetailActivity$$ViewBinder<T extends OrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup reuses the single local view. The description string passed with each id names
   * the field or method that needs the view, and ButterKnife reports it if the view is absent, so
   * a layout missing any of these ids makes binding fail instead of leaving a field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_cancel_order, "field 'tvCancelOrder' and method 'onViewClicked'");
    target.tvCancelOrder = finder.castView(view, R.id.tv_cancel_order, "field 'tvCancelOrder'");
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a burst of taps on the cancel
    // link reaches the handler once. The clicked view is passed through so that onViewClicked can
    // switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_img, "field 'ivImg'");
    target.ivImg = finder.castView(view, R.id.iv_img, "field 'ivImg'");
    view = finder.findRequiredView(source, R.id.left_description, "field 'leftDescription'");
    target.leftDescription = finder.castView(view, R.id.left_description, "field 'leftDescription'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    // btnRight is both a field and a click target, so it is cast into the field first and then
    // gets its own listener. All four listeners call the same onViewClicked.
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight' and method 'onViewClicked'");
    target.btnRight = finder.castView(view, R.id.btn_right, "field 'btnRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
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
    view = finder.findRequiredView(source, R.id.rl_coupon, "field 'rlCoupon'");
    target.rlCoupon = finder.castView(view, R.id.rl_coupon, "field 'rlCoupon'");
    view = finder.findRequiredView(source, R.id.tv_coupon_money, "field 'tvCouponMoney'");
    target.tvCouponMoney = finder.castView(view, R.id.tv_coupon_money, "field 'tvCouponMoney'");
    view = finder.findRequiredView(source, R.id.tv_order_code, "field 'tvOrderCode'");
    target.tvOrderCode = finder.castView(view, R.id.tv_order_code, "field 'tvOrderCode'");
    view = finder.findRequiredView(source, R.id.tv_order_date, "field 'tvOrderDate'");
    target.tvOrderDate = finder.castView(view, R.id.tv_order_date, "field 'tvOrderDate'");
    view = finder.findRequiredView(source, R.id.tv_toatal_text, "field 'tvTotalText'");
    target.tvTotalText = finder.castView(view, R.id.tv_toatal_text, "field 'tvTotalText'");
    view = finder.findRequiredView(source, R.id.order_toatl_money, "field 'orderToatlMoney'");
    target.orderToatlMoney = finder.castView(view, R.id.order_toatl_money, "field 'orderToatlMoney'");
    view = finder.findRequiredView(source, R.id.tv_express_name, "field 'tvExpressName'");
    target.tvExpressName = finder.castView(view, R.id.tv_express_name, "field 'tvExpressName'");
    view = finder.findRequiredView(source, R.id.tv_express_code, "field 'tvExpressCode'");
    target.tvExpressCode = finder.castView(view, R.id.tv_express_code, "field 'tvExpressCode'");
    view = finder.findRequiredView(source, R.id.rl_express, "field 'rlExpress'");
    target.rlExpress = finder.castView(view, R.id.rl_express, "field 'rlExpress'");
    // orderLin is declared as a plain View, so the found view is assigned directly without
    // castView.
    view = finder.findRequiredView(source, R.id.order_line, "field 'orderLin'");
    target.orderLin = view;
    view = finder.findRequiredView(source, R.id.rl_gift, "field 'rlGift'");
    target.rlGift = finder.castView(view, R.id.rl_gift, "field 'rlGift'");
    view = finder.findRequiredView(source, R.id.gift_money, "field 'mGiftMoney'");
    target.mGiftMoney = finder.castView(view, R.id.gift_money, "field 'mGiftMoney'");
    // home_back and tv_copy are bound only for clicks and have no field, so unbind has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.home_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_copy, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Nulls every field that bind assigned, in the same order, so the activity stops holding
   * references to the views. The views bound only for clicks have no field and are not touched.
   */
  @Override public void unbind(T target) {
    target.tvCancelOrder = null;
    target.tvTitle = null;
    target.ivImg = null;
    target.leftDescription = null;
    target.tvMoney = null;
    target.btnRight = null;
    target.tvName = null;
    target.tvPhonemun = null;
    target.tvAddress = null;
    target.tvCommodityDescription = null;
    target.commodityRecycle = null;
    target.rlCoupon = null;
    target.tvCouponMoney = null;
    target.tvOrderCode = null;
    target.tvOrderDate = null;
    target.tvTotalText = null;
    target.orderToatlMoney = null;
    target.tvExpressName = null;
    target.tvExpressCode = null;
    target.rlExpress = null;
    target.orderLin = null;
    target.rlGift = null;
    target.mGiftMoney = null;
  }
}
