/*
 * Gives two of TextWatcher's callbacks empty bodies. Subclasses such as ShipCompanySearchWatcher
 * then react to each change only through afterTextChanged.
 */
package com.lornevio.driver_app.ui.widget;

import android.text.TextWatcher;

/**
 * 搜索框的输入监听，子类只需实现 afterTextChanged
 */
public abstract class SearchTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
