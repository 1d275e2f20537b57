/*
 * Copies each date and time the picker reports into TimePickerDialog's calendar with the seconds
 * zeroed; the confirm button later reads that calendar.
 */
package com.lornevio.driver_app.ui.widget;

import java.util.Calendar;

class PickerChangeAdapter implements DateTimeChangeListener {
    final TimePickerDialog owner;

    PickerChangeAdapter(TimePickerDialog timePickerDialog) {
        this.owner = timePickerDialog;
    }

    @Override
    public void onDateTimeChanged(DateTimePicker datepicker, int year,
            int month, int day, int hour, int min) {
        this.owner.calendar.set(Calendar.YEAR, year);
        // month goes straight into Calendar.MONTH, so it must be zero-based, for example 2 for
        // March.
        this.owner.calendar.set(Calendar.MONTH, month);
        this.owner.calendar.set(Calendar.DAY_OF_MONTH, day);
        this.owner.calendar.set(Calendar.HOUR_OF_DAY, hour);
        this.owner.calendar.set(Calendar.MINUTE, min);
        this.owner.calendar.set(Calendar.SECOND, 0);
        this.owner.syncTime(this.owner.calendar.getTimeInMillis());
    }
}
