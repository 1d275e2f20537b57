/*
 * Builds a day, hour and minute chooser from three NumberPickers. calendar holds only the chosen
 * day, while hour and minute live in their own fields. updateDateControl rebuilds the seven day
 * labels around calendar and recenters the day spinner. notifyDateTimeChanged combines calendar's
 * date with the two fields for the one registered listener.
 */
package com.lornevio.driver_app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.lornevio.driver_app.R;
import com.lornevio.driver_app.util.DateUtils;

import java.util.Calendar;

/**
 * 日期时间选择：日期（以选中日为中间的 7 天）、小时、分钟三个 NumberPicker。
 */
public class DateTimePicker extends FrameLayout {

    Calendar calendar;
    int hour;
    int minute;
    String[] displayDays = new String[7];
    NumberPicker daySpinner;
    NumberPicker hourSpinner;
    NumberPicker minuteSpinner;
    private DateTimeChangeListener listener;

    public DateTimePicker(Context context) {
        this(context, null);
    }

    public DateTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        // hour and minute are copied from the current time here. After this, calendar's own time
        // fields are never read.
        calendar = Calendar.getInstance();
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);
        inflate(context, R.layout.ui_date_time_picker, this);

        daySpinner = (NumberPicker) findViewById(R.id.np_day);
        // The range must be set before updateDateControl because NumberPicker.setValue clamps to
        // it. With the maximum still 0, the centering setValue(3) would end at 0.
        daySpinner.setMinValue(0);
        daySpinner.setMaxValue(displayDays.length - 1);
        updateDateControl();
        daySpinner.setOnValueChangedListener(new DatePickerDayListener(this));

        hourSpinner = (NumberPicker) findViewById(R.id.np_hour);
        hourSpinner.setMinValue(0);
        hourSpinner.setMaxValue(23);
        hourSpinner.setValue(hour);
        hourSpinner.setOnValueChangedListener(new DatePickerHourListener(this));

        minuteSpinner = (NumberPicker) findViewById(R.id.np_minute);
        minuteSpinner.setMinValue(0);
        minuteSpinner.setMaxValue(59);
        minuteSpinner.setValue(minute);
        minuteSpinner.setOnValueChangedListener(new DatePickerMinuteListener(this));
    }

    /**
     * 按 calendar 重排日期列：选中日在中间（下标 3），前后各 3 天
     */
    void updateDateControl() {
        // Works on a clone so stepping through the labels leaves calendar on the selected day.
        Calendar day = (Calendar) calendar.clone();
        // 7 / 2 is 3 in integer division, so the first label is three days back. For example,
        // calendar on the 10th gives labels for the 7th through the 13th, with the 10th at index
        // 3.
        day.add(Calendar.DAY_OF_MONTH, -displayDays.length / 2);
        for (int i = 0; i < displayDays.length; i++) {
            displayDays[i] = DateUtils.format(day.getTime(), "MM.dd EEEE");
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        daySpinner.setDisplayedValues(displayDays);
        // Every rebuild resets the spinner to the middle, so the index picked before is not kept.
        daySpinner.setValue(displayDays.length / 2);
    }

    /**
     * 回调年、月（从 0 起）、日、时、分
     */
    void notifyDateTimeChanged() {
        if (listener != null) {
            // Hour and minute come from the fields rather than from calendar.
            listener.onDateTimeChanged(this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH), hour, minute);
        }
    }

    public void setOnDateTimeChangedListener(DateTimeChangeListener listener) {
        this.listener = listener;
    }

    /**
     * false 时只选日期，隐藏小时和分钟
     */
    public void setHourAndMinuteEnabled(boolean enabled) {
        // GONE rather than INVISIBLE, so the hidden columns take no layout space.
        int visibility = enabled ? VISIBLE : GONE;
        hourSpinner.setVisibility(visibility);
        minuteSpinner.setVisibility(visibility);
    }
}
