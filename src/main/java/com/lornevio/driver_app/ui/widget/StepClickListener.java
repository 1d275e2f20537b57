/*
 * Click handler for a NumberPicker's step buttons. It prepares the picker and clears focus from
 * the input field, then steps up for the np__increment view and down for any other view.
 */
package com.lornevio.driver_app.ui.widget;

import android.view.View;

import com.lornevio.driver_app.R;

/**
 * To handle interaction with the step buttons.
 */
class StepClickListener implements View.OnClickListener {

  final NumberPicker picker;

  StepClickListener(NumberPicker picker) {
      this.picker = picker;
  }

  @Override
  public void onClick(View v) {
    picker.prepareForStep();
    picker.inputText.clearFocus();
    if (v.getId() == R.id.np__increment) {
        picker.stepValue(true);
    } else {
        picker.stepValue(false);
    }
  }
}
