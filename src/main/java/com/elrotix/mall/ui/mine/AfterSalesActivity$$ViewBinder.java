/*
 * Fills AfterSalesActivity's two check boxes, its reason field and its submit button from the
 * layout. Debounced listeners send submit and back clicks to onViewClicked. The submit view is
 * both kept in a field and given a listener, because the activity enables and recolours it. unbind
 * nulls only the four fields.
 */
package com.elrotix.mall.ui.mine;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elrotix.mall.R;

public class AfterSalesActivity$$ViewBinder<T extends AfterSalesActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refund_checkbox, "field 'refundCheckbox'");
    target.refundCheckbox = finder.castView(view, R.id.refund_checkbox, "field 'refundCheckbox'");
    view = finder.findRequiredView(source, R.id.reissue_checkbox, "field 'reissueCheckbox'");
    target.reissueCheckbox = finder.castView(view, R.id.reissue_checkbox, "field 'reissueCheckbox'");
    view = finder.findRequiredView(source, R.id.ed_sales, "field 'edSales'");
    target.edSales = finder.castView(view, R.id.ed_sales, "field 'edSales'");
    // One lookup serves both roles, so the description names the field and the method; a missing
    // id makes bind fail.
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = finder.castView(view, R.id.tv_submit, "field 'tvSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.home_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.refundCheckbox = null;
    target.reissueCheckbox = null;
    target.edSales = null;
    target.tvSubmit = null;
  }
}
