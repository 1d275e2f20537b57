package com.lornevio.driver_app.ui.widget;

class DatePickerHourListener implements NumberChangeListener {
    final DateTimePicker picker;

    DatePickerHourListener(DateTimePicker picker) {
        this.picker = picker;
    }

    @Override
    public void onValueChange(NumberPicker numberPicker, int i, int i2) {
        // Reads the spinner instead of the callback arguments. It reapplies the stored minute so
        // both fields stay in step.
        this.picker.hour = this.picker.hourSpinner.getValue();
        this.picker.calendar.set(11, this.picker.hour);
        this.picker.calendar.set(12, this.picker.minute);
        this.picker.notifyDateTimeChanged();
    }
}
