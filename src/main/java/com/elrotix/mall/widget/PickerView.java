/*
 * Draws a vertical wheel of strings with the selected one at the centre, each item's size and
 * alpha falling off with its distance from the middle. Dragging adds to scrollOffset, and past
 * half a row the list itself is rotated so that selectedIndex stays fixed on the centre slot. On
 * release a Timer task posts to the Handler every 10 ms, and each message moves the offset 2 px
 * toward zero until it snaps and the listener is notified. Drawing waits for the first measure,
 * since text sizes come from the height.
 */
package com.elrotix.mall.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 滚轮选择控件
 */
public class PickerView extends View {

    public PickerView(Context context) {
        super(context);
        initPaint();
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public interface OnSelectListener {
        void onSelect(String text, int index);
    }


    // 控件宽度
    private int viewWidth;
    // 控件高度
    private int viewHeight;

    // 绘制参数
    // 最大字号
    private float maxTextSize = 40;
    // 最小字号
    private float minTextSize = 10;
    // 最大透明度
    private float maxAlpha = 255;
    // 最小透明度
    private float minAlpha = 120;
    // 选项列表
    private List<String> items;
    // 可见的选项数，用于计算字号
    private float visibleItems = 10;
    // 文字颜色
    private int textColor = 0x333333;
    // 选中的index（items列表中）
    private int currentIndex = 0;


    // 中央选中item在items中的index
    private int selectedIndex;

    // 绘制相关
    // 画笔
    private Paint paint;
    // 滚动偏移量
    private float scrollOffset = 0;
    // 滚动的任务
    private ScrollTask scrollTask;
    // Y坐标记录
    private float lastTouchY;
    // 选择回调
    private OnSelectListener selectListener;
    // Timer
    private Timer timer;
    // 控件是否已经测量完成
    private boolean measured = false;

    /**
     * Each tick moves the offset 2 px toward zero, e.g. 7 becomes 5, 3, then 1, which is under 2
     * and snaps to 0. The snap cancels the task and notifies once, since scrollTask is then null.
     */
    Handler scrollHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (Math.abs(scrollOffset) < 2) {
                scrollOffset = 0;
                if (scrollTask != null) {
                    scrollTask.cancel();
                    scrollTask = null;
                    notifySelected();
                }
            } else {
                scrollOffset -= scrollOffset / Math.abs(scrollOffset) * 2;
            }
            invalidate();
        }
    };

    /**
     * 初始化
     */
    private void initPaint() {
        timer = new Timer();

        items = new ArrayList<>();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(textColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (measured)
            drawItems(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        viewHeight = getMeasuredHeight();
        viewWidth = getMeasuredWidth();

        // update paint
        maxTextSize = viewHeight / visibleItems;
        minTextSize = maxTextSize / 2;

        measured = true;

        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (items.size() > 0)
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    onTouchDown(event);
                    break;
                case MotionEvent.ACTION_UP:
                    onTouchUp(event);
                    break;
                case MotionEvent.ACTION_MOVE:
                    onTouchMove(event);
                    break;
            }
        return true;
    }

    /**
     * 按距离x计算权重：1 - (x/m)^2，小于0时取0
     */
    private float curveWeight(float m, float x) {
        // Example: m = 40, x = 20 gives 1 - 0.25 = 0.75; any |x| of m or more gives 0, and the
        // square makes both sides weigh the same.
        float v = (float) (1 - Math.pow(x / m, 2));
        return v < 0 ? 0 : v;
    }

    private void notifySelected() {
        // Both indices point into the rotated list; drawItems last set currentIndex equal to
        // selectedIndex.
        if (selectListener != null)
            selectListener.onSelect(items.get(selectedIndex), currentIndex);
    }

    private void drawItems(Canvas canvas) {
        float alphaK = maxAlpha - minAlpha;

        // draw selected item
        float weight = curveWeight(viewHeight / visibleItems, scrollOffset);
        float size = (maxTextSize - minTextSize) * weight + minTextSize;
        paint.setTextSize(size);
        paint.setAlpha((int) (minAlpha + alphaK * weight));
        float x = (float) (viewWidth / 2.0);
        float y = (float) (viewHeight / 2.0 + scrollOffset);
        Paint.FontMetricsInt fmi = paint.getFontMetricsInt();
        // top is negative and bottom positive, so subtracting their mean centres the glyphs
        // vertically on y.
        float baseline = (float) (y - (fmi.bottom / 2.0 + fmi.top / 2.0));

        if (items.size() > 0) {
            currentIndex = selectedIndex;
            canvas.drawText(items.get(selectedIndex), x, baseline, paint);
        } else {
            return;
        }

        // draw upper items
        for (int i = 1; (selectedIndex - i) >= 0; i++) {
            drawItem(canvas, i, -1);
        }

        // draw lower items
        for (int i = 1; (selectedIndex + i) < items.size(); i++) {
            drawItem(canvas, i, 1);
        }
    }

    private void drawItem(Canvas canvas, int i, int direction) {
        // Row spacing is 2.8 times the minimum text size, e.g. 56 px for minTextSize 20. Direction
        // -1 draws above the centre and +1 below, and the offset term moves every row with the
        // drag.
        float k = minTextSize * 2.8f;
        float off = k * i + direction * scrollOffset;
        float alphaK = maxAlpha - minAlpha;

        float m = viewHeight / 4.0f;
        float weight = curveWeight(m, off);
        float size = (maxTextSize - minTextSize) * weight + minTextSize;
        paint.setTextSize(size);
        paint.setAlpha((int) (minAlpha + alphaK * weight));

        float x = (float) (viewWidth / 2.0);
        float baseY = (float) (viewHeight / 2.0);
        float dY = off * direction;
        float y = baseY + dY;

        Paint.FontMetricsInt fmi = paint.getFontMetricsInt();
        float baseLine = (float) (y - (fmi.bottom / 2.0 + fmi.top / 2.0));
        canvas.drawText(items.get(selectedIndex + direction * i), x, baseLine, paint);
    }

    private void onTouchDown(MotionEvent event) {
        // Touching cancels any snap in progress so the finger takes over from the current offset.
        if (scrollTask != null) {
            scrollTask.cancel();
            scrollTask = null;
        }
        lastTouchY = event.getY();
    }

    private void onTouchMove(MotionEvent event) {
        float curY = event.getY();
        scrollOffset += curY - lastTouchY;

        float k = minTextSize * 2.8f;
        // Past half a row, the list rotates by one and the offset drops by k. selectedIndex keeps
        // its value and the offset stays within plus or minus k/2.
        if (scrollOffset > k / 2.0f) {
            // With k = 56, an offset of 30 becomes -26 after the last item moves to the front.
            moveLastToFront();
            scrollOffset -= k;
        } else if (scrollOffset < -k / 2.0f) {
            moveFirstToEnd();
            scrollOffset += k;
        }

        lastTouchY = curY;

        invalidate();
    }

    /**
     * align to center position
     */
    private void onTouchUp(MotionEvent event) {
        // A release with no offset has nothing to align and starts no task.
        if (Math.abs(scrollOffset) < 0.0001) {
            scrollOffset = 0;
            return;
        }

        if (scrollTask != null) {
            scrollTask.cancel();
            scrollTask = null;
        }

        scrollTask = new ScrollTask(scrollHandler);
        // The task runs on the Timer thread and only posts messages, so offset changes and redraws
        // happen in scrollHandler.
        timer.schedule(scrollTask, 0, 10);
    }

    private void moveFirstToEnd() {
        String first = items.get(0);
        items.remove(0);
        items.add(first);
    }

    private void moveLastToFront() {
        String last = items.get(items.size() - 1);
        items.remove(items.size() - 1);
        items.add(0, last);
    }

    class ScrollTask extends TimerTask {

        Handler handler;

        public ScrollTask(Handler handler) {
            this.handler = handler;
        }

        @Override
        public void run() {
            handler.sendMessage(handler.obtainMessage());
        }
    }

    /**
     * 设置数据
     */
    public void setData(List<String> items) {
        this.items = items;
        // The caller's list object is kept and rotated in place by drags and setSelected; the
        // centre slot is the middle index, e.g. 3 for 7 items.
        selectedIndex = items.size() / 2;

        invalidate();
    }

    /**
     * 设置滚轮监听
     */
    public void setOnSelectListener(OnSelectListener listener) {
        selectListener = listener;
    }

    /**
     * 设置滚轮位置
     */
    public void setSelected(int select) {
        // Rotates the list until the chosen item sits at index size / 2, e.g. 5 items with select
        // 4 give distance -2, so the first item moves to the end twice and selectedIndex goes from
        // 4 to 2.
        selectedIndex = select;
        int distance = items.size() / 2 - selectedIndex;
        if (distance < 0) {
            for (int i = 0; i < -distance; i++) {
                moveFirstToEnd();
                selectedIndex--;
            }
        } else if (distance > 0) {
            for (int i = 0; i < distance; i++) {
                moveLastToFront();
                selectedIndex++;
            }
        }

        invalidate();
    }

    /**
     * 通过内容设置滚轮位置
     */
    public void setSelected(String selectedItem) {
        // Selects the first equal item; with no match the wheel stays as it is.
        for (int i = 0; i < items.size(); i++)
            if (items.get(i).equals(selectedItem)) {
                setSelected(i);
                break;
            }
    }
}
