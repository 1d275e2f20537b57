/*
 * Nothing happens before or during an edit. The icon is recomputed once afterwards, so
 * updateClearIcon sees the final content of the box.
 */
package com.lornevio.driver_app.ui.widget;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 输入内容变化后刷新 EditTextWithDel 的清除图标
 */
class DeleteIconWatcher implements TextWatcher {
    final EditTextWithDel editText;

    DeleteIconWatcher(EditTextWithDel editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        this.editText.updateClearIcon();
    }
}
