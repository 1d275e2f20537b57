package com.lornevio.driver_app.ui.widget;

import java.util.Calendar;

class DatePickerMinuteListener implements NumberChangeListener {
    final DateTimePicker picker;

    DatePickerMinuteListener(DateTimePicker picker) {
        this.picker = picker;
    }

    @Override
    public void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
        // Reads the spinner value and reapplies the stored hour. It also zeroes the seconds, which
        // the hour listener leaves untouched.
        this.picker.minute = this.picker.minuteSpinner.getValue();
        this.picker.calendar.set(Calendar.HOUR_OF_DAY, this.picker.hour);
        this.picker.calendar.set(Calendar.MINUTE, this.picker.minute);
        this.picker.calendar.set(Calendar.SECOND, 0);
        this.picker.notifyDateTimeChanged();
    }
}
