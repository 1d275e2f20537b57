package com.lornevio.driver_app.ui.widget;

/**
 * NumberPicker 的值改变时的回调
 */
public interface NumberChangeListener {

    /**
     * @param picker 值改变的 NumberPicker
     * @param oldVal 原来的值
     * @param newVal 新的值
     */
    void onValueChange(NumberPicker picker, int oldVal, int newVal);
}
