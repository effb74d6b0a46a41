package com.elrotix.mall.ui.home;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elrotix.mall.R;
import com.elrotix.mall.widget.SpaceEditText;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.edInputPhone = ((SpaceEditText) (finder.castView((View) finder.findRequiredView(source, R.id.ed_input_phone, "field 'edInputPhone'"), R.id.ed_input_phone, "field 'edInputPhone'")));
        target.edInputPassword = ((EditText) (finder.castView((View) finder.findRequiredView(source, R.id.ed_input_password, "field 'edInputPassword'"), R.id.ed_input_password, "field 'edInputPassword'")));
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_login, "field 'btnLogin' and method 'onViewClicked'");
        target.btnLogin = ((Button) (finder.castView(view, R.id.tv_login, "field 'btnLogin'")));
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.home_back, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_register, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_forget_password, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.qq_login, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.wechat_login, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.edInputPhone = null;
        target.edInputPassword = null;
        target.btnLogin = null;
    }
}
