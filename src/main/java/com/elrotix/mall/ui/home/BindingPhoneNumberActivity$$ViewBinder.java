package com.elrotix.mall.ui.home;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elrotix.mall.R;
import com.elrotix.mall.widget.SpaceEditText;

public class BindingPhoneNumberActivity$$ViewBinder<T extends BindingPhoneNumberActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void unbind(T activity) {
        activity.edInputPhone = null;
        activity.sendCode = null;
        activity.edVerifyCode = null;
        activity.btnCompile = null;
    }

    @Override
    public void bind(ButterKnife.Finder finder, final T activity, Object obj) {
        activity.edInputPhone = (SpaceEditText) finder.castView((View) finder.findRequiredView(obj, R.id.ed_input_phone, "field 'edInputPhone'"), R.id.ed_input_phone, "field 'edInputPhone'");
        View view = (View) finder.findRequiredView(obj, R.id.send_code, "field 'sendCode' and method 'onViewClicked'");
        activity.sendCode = (TextView) finder.castView(view, R.id.send_code, "field 'sendCode'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        activity.edVerifyCode = (EditText) finder.castView((View) finder.findRequiredView(obj, R.id.ed_verify_code, "field 'edVerifyCode'"), R.id.ed_verify_code, "field 'edVerifyCode'");
        View view2 = (View) finder.findRequiredView(obj, R.id.btn_compile, "field 'btnCompile' and method 'onViewClicked'");
        activity.btnCompile = (Button) finder.castView(view2, R.id.btn_compile, "field 'btnCompile'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
    }
}
