/*
 * Looks up the register/forgot-password screen's views in a source hierarchy and stores them in
 * the activity's fields. Clicks on the send-code, submit and back views all go to the activity's
 * single onViewClicked handler, which tells them apart by view id. bind has to run before the
 * activity reads those fields, and unbind clears them again.
 */
package com.elrotix.mall.ui.home;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elrotix.mall.R;
import com.elrotix.mall.widget.SpaceEditText;

public class RegisterAndForgetActivity$$ViewBinder<T extends com.elrotix.mall.ui.home.RegisterAndForgetActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder,final T target,Object source){

    View view;
    // findRequiredView fails with the given description when the id is missing, and castView fails
    // when the view has the wrong type, so a layout mismatch shows up at bind time rather than as
    // a later null.
    view = finder.findRequiredView(source,R.id.tv_header_title,"field \'tvHeaderTitle\'");
    target.tvHeaderTitle=finder.<TextView>castView(view,R.id.tv_header_title,"field \'tvHeaderTitle\'");
    view = finder.findRequiredView(source,R.id.ed_input_phone,"field \'edInputPhone\'");
    target.edInputPhone=finder.<SpaceEditText>castView(view,R.id.ed_input_phone,"field \'edInputPhone\'");
    view = finder.findRequiredView(source,R.id.ed_verify_code,"field \'edVerifyCode\'");
    target.edVerifyCode=finder.<EditText>castView(view,R.id.ed_verify_code,"field \'edVerifyCode\'");
    view = finder.findRequiredView(source,R.id.send_code,"field \'sendCode\' and method \'onViewClicked\'");
    target.sendCode=finder.<TextView>castView(view,R.id.send_code,"field \'sendCode\'");
    // The same view reference gets both the field and the listener. The debouncing wrapper drops
    // rapid repeated taps before they reach the handler.
    view.setOnClickListener(new DebouncingOnClickListener(){
      @Override
      public void doClick(android.view.View view){
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source,R.id.ed_setting_password,"field \'edSettingPassword\'");
    target.edSettingPassword=finder.<EditText>castView(view,R.id.ed_setting_password,"field \'edSettingPassword\'");
    view = finder.findRequiredView(source,R.id.btn_compile,"field \'btnCompile\' and method \'onViewClicked\'");
    target.btnCompile=finder.<Button>castView(view,R.id.btn_compile,"field \'btnCompile\'");
    view.setOnClickListener(new DebouncingOnClickListener(){
      @Override
      public void doClick(android.view.View view){
        target.onViewClicked(view);
      }
    });
    // Back has a listener but no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source,R.id.home_back,"method \'onViewClicked\'");
    view.setOnClickListener(new DebouncingOnClickListener(){
      @Override
      public void doClick(android.view.View view){
        target.onViewClicked(view);
      }
    });
  }

  @Override
  public void unbind(T target){
    // Only references are nulled; listeners attached in bind stay on the views.
    target.tvHeaderTitle=null;
    target.edInputPhone=null;
    target.edVerifyCode=null;
    target.sendCode=null;
    target.edSettingPassword=null;
    target.btnCompile=null;
  }
}
