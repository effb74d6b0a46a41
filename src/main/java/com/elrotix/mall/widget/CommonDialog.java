/*
 * Wraps a platform Dialog whose content view is inflated once in the constructor and exposed to
 * callers through getContentView. The three constructors differ only in setup. One uses a fixed
 * loading layout that ignores the back key and outside taps. One makes a centred wrap-content
 * window. One makes a full-width window placed by the given gravity, with a bottom animation
 * style. toggle and dismiss then drive visibility.
 */
package com.elrotix.mall.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.elrotix.mall.R;

public class CommonDialog {

  private final Dialog dialog;
  private final View contentView;

  public CommonDialog(Context context) {
    dialog = new Dialog(context, R.style.AppTheme_LoadingDialog);
    contentView = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
    dialog.setContentView(contentView);

    dialog.setCanceledOnTouchOutside(false);
    dialog.setCancelable(false);
  }

  public CommonDialog(Context context, int layoutId, boolean canTouchOutside) {
    dialog = new Dialog(context, R.style.AppTheme_CommonDialog);
    contentView = LayoutInflater.from(context).inflate(layoutId, null);
    dialog.setContentView(contentView);

    dialog.setCanceledOnTouchOutside(canTouchOutside);
    // One flag governs both outside taps and the back key, so true lets either of them close the
    // dialog.
    dialog.setCancelable(canTouchOutside);

    Window window = dialog.getWindow();
    // Clearing this flag lets the window take input-method focus, so editable views in the layout
    // can use the soft keyboard.
    window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
    WindowManager.LayoutParams layoutParams = window.getAttributes();
    layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
    window.setGravity(Gravity.CENTER);
    // The width, height and gravity changes take effect only once the attributes are set back on
    // the window.
    window.setAttributes(layoutParams);
  }

  public CommonDialog(Context context, int layoutId, boolean canTouchOutside,
      int gravity) {
    dialog = new Dialog(context, R.style.AppTheme_CommonDialog);
    contentView = LayoutInflater.from(context).inflate(layoutId, null);
    // Inflating with a null parent drops the root's own layout attributes, so full width is passed
    // here explicitly.
    dialog.setContentView(contentView, new ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

    dialog.setCanceledOnTouchOutside(canTouchOutside);
    dialog.setCancelable(canTouchOutside);

    Window window = dialog.getWindow();
    window.setWindowAnimations(R.style.AppTheme_BottomAnimStyle);
    window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
    WindowManager.LayoutParams layoutParams = window.getAttributes();
    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
    window.setGravity(gravity);
    window.setAttributes(layoutParams);
  }

  public View getContentView() {
    return contentView;
  }

  public void toggle() {
    if (!dialog.isShowing()) {
      dialog.show();
    } else {
      dismiss();
    }
  }

  public void dismiss() {
    dialog.dismiss();
  }
}
