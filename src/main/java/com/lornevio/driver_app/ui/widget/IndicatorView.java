/*
 * Draws a row of count copies of one drawable, centred inside the padding and spaced interval
 * pixels apart, with the copy at selection drawn in the selected state. setCount and setInterval
 * act only when the value changes, while setIndicatorDrawable always does; all three request a
 * layout and a redraw. setSelection only redraws. When not given an exact size, onMeasure makes
 * the view just big enough for the row.
 */
package com.lornevio.driver_app.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.lornevio.driver_app.util.UiUtils;

/**
 * 指示器视图。
 *
 */

public class IndicatorView extends View {

    public IndicatorView(Context context) {
        super(context);

        init();
    }

    private void init() {
        // A value of -1 matches no index, so nothing is drawn as selected at first.
        selection = -1;
    }

    /**
     * 刷新视图。
     */
    private void refresh() {
        // invalidate may only be called on the main thread, so other threads use postInvalidate
        // instead.
        if (UiUtils.isOnMainThread()) {
            invalidate();
        } else {
            postInvalidate();
        }
    }

    /**
     * 在主线程中请求布局。
     */
    private void postLayout() {
        UiUtils.runOnUiThread(new IndicatorLayoutRunnable(this));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Drawable d = indicatorDrawable;

        if (d == null || count == 0) {
            return;
        }

        final int count = this.count;
        final int indicatorWidth = d.getIntrinsicWidth();
        final int indicatorHeight = d.getIntrinsicHeight();
        final int interval = this.interval;
        // Free horizontal space is split equally around the row. For example, with width 200,
        // padding 10 and 10, count 3, icons 20 wide and interval 10: (200 − 20 − 60 − 20) / 2 =
        // 50, so px starts at 60 and icons sit at 60, 90 and 120.
        final int left = (int) ((getWidth() - getPaddingLeft() - getPaddingRight() - count * indicatorWidth - interval
                * (count - 1)) / 2F);
        final int top = (int) ((getHeight() - getPaddingTop() - getPaddingBottom() - indicatorHeight) / 2F);
        int px = left + getPaddingLeft();
        int py = top + getPaddingTop();

        final int width = getRight() - getPaddingRight();
        final int height = getBottom() - getPaddingBottom();

        for (int i = 0; i < count; ++i) {
            d.setBounds(px, py, Math.min(px + indicatorWidth, width), Math.min(py + indicatorHeight, height));

            // Only the icon at selection gets state_selected; a selection outside 0 to count − 1
            // highlights none.
            if (i == selection) {
                d.setState(new int[]{android.R.attr.state_selected});
            } else {
                d.setState(null);
            }

            d.draw(canvas);

            px += indicatorWidth + interval;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int wm = MeasureSpec.getMode(widthMeasureSpec);
        final int hm = MeasureSpec.getMode(heightMeasureSpec);
        final int ws = MeasureSpec.getSize(widthMeasureSpec);
        final int hs = MeasureSpec.getSize(heightMeasureSpec);

        int width;
        int height;

        if (wm == MeasureSpec.EXACTLY) {
            width = ws;
        } else {
            // Width is icons plus gaps plus padding, capped by the spec size under AT_MOST; with
            // the numbers above that is 3×20 + 2×10 + 20 = 100. Math.max keeps the gap term at 0
            // when count is 0.
            int contentWidth = 0;

            if (indicatorDrawable == null) {
                contentWidth = 0;
            } else {
                contentWidth = indicatorDrawable.getIntrinsicWidth();
            }

            contentWidth = contentWidth * count + interval * Math.max(0, count - 1)
                    + getPaddingLeft() + getPaddingRight();

            if (wm == MeasureSpec.AT_MOST) {
                width = Math.min(contentWidth, ws);
            } else {
                width = contentWidth;
            }
        }

        if (hm == MeasureSpec.EXACTLY) {
            height = hs;
        } else {
            int contentHeight = 0;

            if (indicatorDrawable == null) {
                contentHeight = 0;
            } else {
                contentHeight = indicatorDrawable.getIntrinsicHeight();
            }

            // One icon tall plus vertical padding, or just the padding when there is no drawable.
            contentHeight += getPaddingTop() + getPaddingBottom();

            if (hm == MeasureSpec.AT_MOST) {
                height = Math.min(contentHeight, hs);
            } else {
                height = contentHeight;
            }
        }

        setMeasuredDimension(width, height);
    }

    /**
     * 设置指示数量。
     *
     * @param count 指示数量
     */
    public void setCount(int count) {
        // Negative counts are clamped to 0, which draws nothing.
        if (count <= 0) {
            count = 0;
        }

        if (count != this.count) {
            this.count = count;

            // The count changes the measured width, so a layout is requested as well as a redraw.
            postLayout();
            refresh();
        }
    }

    /**
     * 设置指示图标。
     *
     * @param drawable 指示图标
     */
    public void setIndicatorDrawable(Drawable drawable) {
        indicatorDrawable = drawable;

        postLayout();
        refresh();
    }

    /**
     * 设置指示图标间隔。
     *
     * @param interval 指示图标间隔
     */
    public void setInterval(int interval) {
        if (interval != this.interval) {
            this.interval = interval;

            postLayout();
            refresh();
        }
    }

    /**
     * 设置选中的指示。
     *
     * @param selection 指示位置
     */
    public void setSelection(int selection) {
        // Selection does not affect size, so only a redraw is needed.
        if (selection != this.selection) {
            this.selection = selection;

            refresh();
        }
    }

    private Drawable indicatorDrawable;
    private int count;
    private int interval;
    private int selection;
}
