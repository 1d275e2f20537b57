/*
 * Long-click handler for a NumberPicker's step buttons. It prepares the picker, clears input focus
 * and starts repeated stepping, up for np__increment and down otherwise, with 0 as the second
 * argument. Returning true consumes the long press, so no ordinary click follows.
 */
package com.lornevio.driver_app.ui.widget;

import android.view.View;

import com.lornevio.driver_app.R;

/**
 * To handle long clicks on the step buttons.
 */
class StepLongClickListener implements View.OnLongClickListener {

  final NumberPicker picker;

  StepLongClickListener(NumberPicker picker) {
      this.picker = picker;
  }

  @Override
  public boolean onLongClick(View v) {
    picker.prepareForStep();
    picker.inputText.clearFocus();
    if (v.getId() == R.id.np__increment) {
        picker.startLongPressStep(true, 0);
    } else {
        picker.startLongPressStep(false, 0);
    }
    return true;
  }
}
