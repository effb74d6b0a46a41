/*
 * Callback for a tap on one tag, giving its layout, view and index.
 */
package com.elrotix.mall.widget;

import android.view.View;

public interface OnTagItemClickListener {

  void onItemClick(FlowTagLayout parent, View view, int position);

}
