/*
 * Focus listener for the picker's input text. Gaining focus selects all the text so typing
 * replaces it, and losing focus clears the selection and then calls the picker's validateInput
 * with the view.
 */
package com.lornevio.driver_app.ui.widget;

import android.view.View;

/**
 * To handle interaction with the input field.
 */
class EditFocusListener implements View.OnFocusChangeListener {

  final NumberPicker picker;

  EditFocusListener(NumberPicker picker) {
      this.picker = picker;
  }

  @Override
  public void onFocusChange(View v, boolean hasFocus) {
    if (hasFocus) {
        picker.inputText.selectAll();
    } else {
        picker.inputText.setSelection(0, 0);
        picker.validateInput(v);
    }
  }
}
