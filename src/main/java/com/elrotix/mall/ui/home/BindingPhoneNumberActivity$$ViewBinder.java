/*
 * Looks up the phone-binding screen's required views in a given source and casts them into the
 * activity's four fields. Clicks on the send-code view and on the confirm button both go to the
 * activity's single onViewClicked handler, which tells them apart by id. unbind later nulls the
 * same fields so the activity no longer holds the views.
 */
package com.elrotix.mall.ui.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elrotix.mall.R;

public class BindingPhoneNumberActivity$$ViewBinder<T extends BindingPhoneNumberActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void unbind(T activity) {
        // Clears exactly the fields that bind set; the click listeners stay attached to the views.
        activity.edInputPhone = null;
        activity.sendCode = null;
        activity.edVerifyCode = null;
        activity.btnCompile = null;
    }

    @Override
    public void bind(ButterKnife.Finder finder, final T activity, Object obj) {
        activity.edInputPhone = finder.castView(finder.findRequiredView(obj, R.id.ed_input_phone, "field 'edInputPhone'"), R.id.ed_input_phone, "field 'edInputPhone'");
        View view = finder.findRequiredView(obj, R.id.send_code, "field 'sendCode' and method 'onViewClicked'");
        activity.sendCode = finder.castView(view, R.id.send_code, "field 'sendCode'");
        // The debouncing listener filters rapid repeat taps, so a quick double tap does not reach
        // onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        activity.edVerifyCode = finder.castView(finder.findRequiredView(obj, R.id.ed_verify_code, "field 'edVerifyCode'"), R.id.ed_verify_code, "field 'edVerifyCode'");
        View view2 = finder.findRequiredView(obj, R.id.btn_compile, "field 'btnCompile' and method 'onViewClicked'");
        activity.btnCompile = finder.castView(view2, R.id.btn_compile, "field 'btnCompile'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
    }
}
