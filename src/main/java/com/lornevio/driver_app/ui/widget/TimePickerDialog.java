/*
 * Shows a date-time picker dialog as soon as it is constructed and keeps the chosen moment in
 * calendar. PickerChangeAdapter writes every picker change into calendar. The confirm button
 * passes calendar's millis and the dialog to the TimeSelectListener, and the cancel button
 * dismisses.
 */
package com.lornevio.driver_app.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

import com.lornevio.driver_app.R;

import java.util.Calendar;

public class TimePickerDialog implements View.OnClickListener {
    private Dialog dialog;
    private DateTimePicker picker;// 时间选择
    private TimeSelectListener callback;// 时间选择完毕后的回调
    /**
     * Package-private so PickerChangeAdapter can write into it; the constructor sets it to the
     * given date.
     */
    Calendar calendar = Calendar.getInstance();

    public TimePickerDialog(Context context, long date) {
        dialog = new Dialog(context, R.style.dialog);
        Window window = dialog.getWindow();// 得到对话框窗口
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setContentView(R.layout.dialog_time_picker_layout);
        this.picker = (DateTimePicker) window.findViewById(R.id.view_content);
        window.findViewById(R.id.dialog_ensure_button_sure).setOnClickListener(
                this);
        window.findViewById(R.id.dialog_ensure_button_cancel)
                .setOnClickListener(this);
        dialog.setCanceledOnTouchOutside(true);
        // The dialog is already showing before the change listener is attached and the calendar is
        // set to date.
        this.dialog.show();// 显示
        picker.setOnDateTimeChangedListener(new PickerChangeAdapter(this));
        // Until the picker reports a change, confirm returns date unchanged, seconds included;
        // after any change, the seconds are 0.
        this.calendar.setTimeInMillis(date);
        syncTime(calendar.getTimeInMillis());
    }

    void syncTime(long timeInMillis) {
    }

    // 设置需要回调的方法;
    public void setOnTimeSelectListener(TimeSelectListener listener) {
        this.callback = listener;
    }

    public void setHourAndMinuteEnabled(boolean enabled) {
        picker.setHourAndMinuteEnabled(enabled);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        // Confirm only calls the listener and hands it the dialog; this branch does not dismiss,
        // and with no listener set the click does nothing.
        case R.id.dialog_ensure_button_sure:
            if (this.callback != null) {
                this.callback.onTimeSelected(this.dialog,
                        this.calendar.getTimeInMillis());
            }
            break;
        case R.id.dialog_ensure_button_cancel:
            this.dialog.dismiss();
            break;
        default:
            break;
        }
    }
}
