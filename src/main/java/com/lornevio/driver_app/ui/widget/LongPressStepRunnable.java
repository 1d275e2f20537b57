/*
 * Each run steps the picker once and reposts itself, so the stepping repeats until the runnable is
 * removed from the view's queue.
 */
package com.lornevio.driver_app.ui.widget;

/**
 * 长按 NumberPicker 的“+”“-”时每 300 毫秒加减一次；手指抬起时 NumberPicker 移除它。
 */
class LongPressStepRunnable implements Runnable {
    final NumberPicker picker;
    boolean increment;

    LongPressStepRunnable(NumberPicker picker) {
        this.picker = picker;
    }

    @Override
    public void run() {
        // increment is set by startLongPressStep before each posting.
        this.picker.stepValue(this.increment);
        this.picker.postDelayed(this, 300);
    }
}
