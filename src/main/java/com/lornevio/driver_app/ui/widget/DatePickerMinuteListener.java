package com.lornevio.driver_app.ui.widget;

class DatePickerMinuteListener implements NumberChangeListener {
    final DateTimePicker picker;

    DatePickerMinuteListener(DateTimePicker picker) {
        this.picker = picker;
    }

    @Override
    public void onValueChange(NumberPicker numberPicker, int i, int i2) {
        // Reads the spinner value and reapplies the stored hour. It also sets field 13 to 0, which
        // the hour listener leaves untouched.
        this.picker.minute = this.picker.minuteSpinner.getValue();
        this.picker.calendar.set(11, this.picker.hour);
        this.picker.calendar.set(12, this.picker.minute);
        this.picker.calendar.set(13, 0);
        this.picker.notifyDateTimeChanged();
    }
}
