/*
 * Spins the loading icon in 30-degree steps about twelve times a second while the view is attached
 * to a window. A posted Runnable advances the angle, redraws and re-posts itself as long as
 * spinning is true; onDraw rotates the canvas by that angle about the view's centre before the
 * image is drawn.
 */
package com.elrotix.mall.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.elrotix.mall.R;

public class LoadingView extends ImageView {

    public LoadingView(Context context) {
        super(context);
        initSpinner();
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSpinner();
    }

    private int refreshInterval;
    private float rotation;
    private Runnable spinTask;
    private boolean spinning;

    private void initSpinner() {
        setImageResource(R.mipmap.icon_loading);
        // Integer division, so each step waits 83 ms.
        refreshInterval = 1000 / 12;
        spinTask = new Runnable() {
            @Override
            public void run() {
                rotation = rotation + 30;
                // Keeps the angle between 0 and 330 degrees, e.g. 330 + 30 = 360 becomes 0.
                rotation = rotation < 360 ? rotation : rotation - 360;
                invalidate();
                if (spinning) {
                    postDelayed(this, refreshInterval);
                }
            }
        };
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        spinning = true;
        post(spinTask);
    }

    @Override
    protected void onDetachedFromWindow() {
        spinning = false;
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.rotate(rotation, getWidth() / 2, getHeight() / 2);
        super.onDraw(canvas);
    }

}
