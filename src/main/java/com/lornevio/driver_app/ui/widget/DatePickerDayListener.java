/*
 * Moves the picker's calendar by the change in the day spinner, undoes the move if the result
 * falls before today, then reports the date.
 */
package com.lornevio.driver_app.ui.widget;

import com.lornevio.driver_app.util.DateUtils;

import java.util.Calendar;
import java.util.Date;

class DatePickerDayListener implements NumberChangeListener {
    final DateTimePicker picker;

    DatePickerDayListener(DateTimePicker picker) {
        this.picker = picker;
    }

    @Override
    public void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
        // Shifts by the delta, not to newVal. For example, a step from 5 to 4 moves the date one
        // day back.
        this.picker.calendar.add(Calendar.DAY_OF_MONTH, newVal - oldVal);
        this.picker.updateDateControl();
        this.picker.calendar.set(Calendar.HOUR_OF_DAY, this.picker.hour);
        // The check below compares dates at day precision only. With today the 10th, a picker
        // moved to the 9th gives a negative difference and the shift is undone; today itself
        // passes.
        this.picker.calendar.set(Calendar.MINUTE, this.picker.minute);

        // 选中日期早于今天时回退
        if (DateUtils.parse(DateUtils.format(this.picker.calendar.getTime(), "yyyy.MM.dd"), "yyyy.MM.dd").getTime()
                - DateUtils.parse(DateUtils.format(new Date(), "yyyy.MM.dd"), "yyyy.MM.dd").getTime()
                < 0L) {
            // Reverts the shift using the opposite delta, oldVal - newVal.
            this.picker.calendar.add(Calendar.DAY_OF_MONTH, oldVal - newVal);
            this.picker.updateDateControl();
        }
        this.picker.notifyDateTimeChanged();
    }
}
