/*
 * Every value change goes through setValueInternal. It clamps the value into the range, rewrites
 * the input box, and calls the listener only when asked to and the value actually changed. Public
 * setters never notify, while stepping, long press and typed input do. The long-press runnable is
 * cancelled in dispatchTouchEvent.
 */
package com.lornevio.driver_app.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornevio.driver_app.R;

/**
 * 数字选择器：上面“+”，中间输入框，下面“-”。值在最小值和最大值之间，可用文字（displayedValues）代替数字显示。
 */
public class NumberPicker extends LinearLayout {

    EditText inputText;
    private int minValue;
    private int maxValue;
    private int value;
    private String[] displayedValues;
    private NumberChangeListener listener;
    private LongPressStepRunnable longPressStep;

    public NumberPicker(Context context) {
        this(context, null);
    }

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.ui_number_picker, this);
        View increment = findViewById(R.id.np__increment);
        View decrement = findViewById(R.id.np__decrement);
        increment.setOnClickListener(new StepClickListener(this));
        decrement.setOnClickListener(new StepClickListener(this));
        increment.setOnLongClickListener(new StepLongClickListener(this));
        decrement.setOnLongClickListener(new StepLongClickListener(this));
        inputText = (EditText) findViewById(R.id.np__numberpicker_input);
        inputText.setOnFocusChangeListener(new EditFocusListener(this));
        updateInputText();
    }

    public void setOnValueChangedListener(NumberChangeListener listener) {
        this.listener = listener;
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
        // Re-applying the current value clamps it into the new range. For example, value 5
        // followed by setMaxValue(3) leaves 3, with no callback.
        setValue(value);
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        setValue(value);
    }

    /**
     * 每个值对应的显示文字，长度应为 最大值 - 最小值 + 1
     */
    public void setDisplayedValues(String[] displayedValues) {
        // updateInputText indexes this array by value - minValue, so it must cover every value in
        // the range, the current one included.
        this.displayedValues = displayedValues;
        updateInputText();
    }

    public int getValue() {
        return value;
    }

    /**
     * 设置值，不回调监听
     */
    public void setValue(int value) {
        setValueInternal(value, false);
    }

    /**
     * 点“+”“-”前收起软键盘
     */
    void prepareForStep() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && imm.isActive(inputText)) {
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
    }

    /**
     * 加一或减一，超出范围时从另一端继续
     */
    void stepValue(boolean increment) {
        // Wraps around. With a range of 0..23, stepping up from 23 gives 0 and stepping down from
        // 0 gives 23. The listener is notified either way.
        int newValue = increment ? value + 1 : value - 1;
        if (newValue > maxValue) {
            newValue = minValue;
        } else if (newValue < minValue) {
            newValue = maxValue;
        }
        setValueInternal(newValue, true);
    }

    /**
     * 长按“+”“-”：延时 delayMillis 后开始连续加减，直到手指抬起
     */
    void startLongPressStep(boolean increment, long delayMillis) {
        // One runnable is reused. Any pending run is removed before reposting, so only one repeat
        // loop is ever queued.
        if (longPressStep == null) {
            longPressStep = new LongPressStepRunnable(this);
        } else {
            removeCallbacks(longPressStep);
        }
        longPressStep.increment = increment;
        postDelayed(longPressStep, delayMillis);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // Checked before super, so the repeat stops even if a child consumes the lift.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && longPressStep != null) {
            removeCallbacks(longPressStep);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 输入框失去焦点时检查输入：能识别的文字或数字成为新值，否则恢复原来的显示
     */
    void validateInput(View v) {
        String text = String.valueOf(((TextView) v).getText());
        if (TextUtils.isEmpty(text)) {
            updateInputText();
        } else {
            // Any nonempty text is resolved and then clamped. With a range of 0..59, "75" becomes
            // 59, while "abc" keeps the current value and only redraws it.
            setValueInternal(getSelectedPos(text), true);
        }
    }

    private int getSelectedPos(String text) {
        if (displayedValues != null) {
            for (int i = 0; i < displayedValues.length; i++) {
                // Labels are tried before number parsing, so text that equals a label maps to that
                // label's position even if it is also numeric.
                if (displayedValues[i].equals(text)) {
                    return minValue + i;
                }
            }
        }
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            // Unparseable text falls back to the current value, and setValueInternal then rewrites
            // the box with the current display.
            return value;
        }
    }

    private void setValueInternal(int newValue, boolean notify) {
        // If minValue exceeds maxValue, the outer max makes minValue win.
        newValue = Math.max(minValue, Math.min(maxValue, newValue));
        int oldValue = value;
        value = newValue;
        // The box is rewritten even when the value is unchanged, so rejected input is always
        // replaced.
        updateInputText();
        // value is stored before the callback, so getValue inside onValueChange already returns
        // newVal.
        if (notify && oldValue != newValue && listener != null) {
            listener.onValueChange(this, oldValue, newValue);
        }
    }

    private void updateInputText() {
        if (displayedValues == null) {
            inputText.setText(String.valueOf(value));
        } else {
            inputText.setText(displayedValues[value - minValue]);
        }
    }
}
