/*
 * Binds the exchange-code input and wires the back and exchange buttons to
 * PresentExchangeActivity.onViewClicked through debouncing listeners, which suppress rapid repeat
 * taps; unbind clears only the input field.
 */
package com.elrotix.mall.ui.mine;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elrotix.mall.R;

public class PresentExchangeActivity$$ViewBinder<T extends PresentExchangeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ed_input_exchange_code, "field 'edInputExchangeCode'");
    target.edInputExchangeCode = finder.castView(view, R.id.ed_input_exchange_code, "field 'edInputExchangeCode'");
    // Both buttons share one handler; the target's switch on view id decides between finishing the
    // screen and redeeming the code.
    view = finder.findRequiredView(source, R.id.home_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_exchange, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the field reference is released; the listeners stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.edInputExchangeCode = null;
  }
}
