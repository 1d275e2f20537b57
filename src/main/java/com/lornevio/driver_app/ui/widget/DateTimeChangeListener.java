/*
 * Receives the picker and its chosen year, month, day, hour and minute.
 */
package com.lornevio.driver_app.ui.widget;

public interface DateTimeChangeListener {
    void onDateTimeChanged(DateTimePicker dateTimePicker, int year, int month, int day,
            int hour, int minute);
}
