/*
 * Builds a cancelable, full-width dialog pinned to the bottom with a bottom animation style, and
 * handles its three buttons itself. The album and camera buttons hand the activity to the shared
 * PhotoPicker instance. Every click, the cancel button included, then dismisses the dialog.
 */
package com.elrotix.mall.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.elrotix.mall.R;
import com.elrotix.mall.util.PhotoPicker;

/**
 * 底部弹出的选择图片来源对话框：相册或拍照
 */
public class PhotoChooseDialog implements View.OnClickListener {

    private final Dialog dialog;
    private final View contentView;
    /**
     * Passed to PhotoPicker, which needs the activity to start the album or camera flow.
     */
    private final Activity activity;

    public PhotoChooseDialog(Activity activity) {
        this.activity = activity;

        dialog = new Dialog(activity, R.style.AppTheme_CommonDialog);
        contentView = LayoutInflater.from(activity)
                .inflate(R.layout.dialog_photo_choose, null);
        // Full-width params are passed explicitly, because inflating with a null parent drops the
        // root's own layout attributes.
        dialog.setContentView(contentView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.AppTheme_BottomAnimStyle);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.BOTTOM);
        // The width, height and gravity set above apply only once the attributes are set back on
        // the window.
        window.setAttributes(layoutParams);

        contentView.findViewById(R.id.btn_picture).setOnClickListener(this);
        contentView.findViewById(R.id.btn_takephoto).setOnClickListener(this);
        contentView.findViewById(R.id.btn_cancel).setOnClickListener(this);
    }

    public void toggle() {
        if (!dialog.isShowing()) {
            dialog.show();
        } else {
            dialog.dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        // The cancel button has no case of its own, so it falls through to the dismissal below.
        switch (view.getId()) {
            case R.id.btn_picture://从相册选择
                PhotoPicker.getInstance().openAlbum(activity);
                break;
            case R.id.btn_takephoto://拍照
                PhotoPicker.getInstance().takePhoto(activity);
                break;
        }
        dialog.dismiss();
    }
}
