/*
 * Connects AddAdressActivity's layout to its fields and its click handler. bind looks up each
 * required view by id, casts it into the matching activity field, and attaches debounced click
 * listeners that all call onViewClicked, which tells the views apart by id. unbind clears only the
 * four field references and leaves the listeners on their views.
 */
package com.elrotix.mall.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elrotix.mall.R;
import com.elrotix.mall.widget.SpaceEditText;

public class AddAdressActivity$$ViewBinder<T extends AddAdressActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout, so
    // the name, phone, location and detail views must all exist in it.
    view = finder.findRequiredView(source, R.id.ed_name, "field 'edName'");
    target.edName = finder.castView(view, R.id.ed_name, "field 'edName'");
    view = finder.findRequiredView(source, R.id.ed_phonenum, "field 'edPhonenum'");
    target.edPhonenum = finder.castView(view, R.id.ed_phonenum, "field 'edPhonenum'");
    view = finder.findRequiredView(source, R.id.show_address, "field 'showAddress'");
    target.showAddress = finder.castView(view, R.id.show_address, "field 'showAddress'");
    view = finder.findRequiredView(source, R.id.ed_detailed_address, "field 'edDetailedAddress'");
    target.edDetailedAddress = finder.castView(view, R.id.ed_detailed_address, "field 'edDetailedAddress'");
    // The back, save and location-row views share one handler, so each gets its own listener but
    // needs no field.
    view = finder.findRequiredView(source, R.id.home_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_address, "method 'onViewClicked'");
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
    target.edName = null;
    target.edPhonenum = null;
    target.showAddress = null;
    target.edDetailedAddress = null;
  }
}
