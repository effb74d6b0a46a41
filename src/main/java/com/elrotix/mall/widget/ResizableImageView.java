/*
 * Measures the image at the full width it is offered and a height that keeps the drawable's aspect
 * ratio, rounded up; without a drawable the normal ImageView measuring applies.
 */
package com.elrotix.mall.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class ResizableImageView extends ImageView {
    public ResizableImageView(Context context) {
        super(context);
    }

    public ResizableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = getDrawable();//可以是BitmapDrawable
        if (d != null) {
            int width = View.MeasureSpec.getSize(widthMeasureSpec);
            // E.g. width 1080 with a 400 by 300 drawable gives ceil(810.0) = 810.
            int height = (int) Math.ceil((float) width * d.getIntrinsicHeight() / d.getIntrinsicWidth());
            setMeasuredDimension(width, height);
        } else
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
