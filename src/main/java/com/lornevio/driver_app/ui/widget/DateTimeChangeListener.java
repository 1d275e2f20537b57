package com.lornevio.driver_app.ui.widget;

/**
 * PickerChangeAdapter reads the ints in order as year, month, day, hour and minute.
 */
public interface DateTimeChangeListener {
    void onDateTimeChanged(DateTimePicker dateTimePicker, int i, int i2, int i3,
            int i4, int i5);
}
