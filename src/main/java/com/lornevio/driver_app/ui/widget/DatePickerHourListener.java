/*
 * Copies the hour spinner's value into the picker and its calendar, keeps the stored minute, and
 * reports the change; seconds are left as they were.
 */
package com.lornevio.driver_app.ui.widget;

import java.util.Calendar;

class DatePickerHourListener implements NumberChangeListener {
    final DateTimePicker picker;

    DatePickerHourListener(DateTimePicker picker) {
        this.picker = picker;
    }

    @Override
    public void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
        this.picker.hour = this.picker.hourSpinner.getValue();
        this.picker.calendar.set(Calendar.HOUR_OF_DAY, this.picker.hour);
        this.picker.calendar.set(Calendar.MINUTE, this.picker.minute);
        this.picker.notifyDateTimeChanged();
    }
}
