/*
 * Connects the LoginActivity layout to its fields and its click handler. bind looks up each view
 * by id through the Finder, casts the phone, password and login-button views, and stores them on
 * the target. It then gives six views a debouncing click listener, and every one of those
 * listeners forwards the clicked view to the same onViewClicked. unbind clears the three stored
 * fields so the target no longer refers to those views.
 */
package com.elrotix.mall.ui.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elrotix.mall.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView reports the quoted description when the id is absent from the inflated
        // layout, so every id bound here must exist in activity_login.
        target.edInputPhone = finder.castView(finder.findRequiredView(source, R.id.ed_input_phone, "field 'edInputPhone'"), R.id.ed_input_phone, "field 'edInputPhone'");
        target.edInputPassword = finder.castView(finder.findRequiredView(source, R.id.ed_input_password, "field 'edInputPassword'"), R.id.ed_input_password, "field 'edInputPassword'");
        View view;
        // The login button is both a field and a click source, so the found view is kept in a
        // local and reused for the cast and the listener.
        view = finder.findRequiredView(source, R.id.tv_login, "field 'btnLogin' and method 'onViewClicked'");
        target.btnLogin = finder.castView(view, R.id.tv_login, "field 'btnLogin'");
        // The debouncing listener ignores taps that arrive before the previous click has been
        // released, so a fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These five views get no field, only the shared handler, which tells them apart by their
        // view id.
        view = finder.findRequiredView(source, R.id.home_back, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_register, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_forget_password, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.qq_login, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.wechat_login, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Only the three field references are cleared; the click listeners set in bind stay attached
     * to their views.
     */
    @Override
    public void unbind(T target) {
        target.edInputPhone = null;
        target.edInputPassword = null;
        target.btnLogin = null;
    }
}
