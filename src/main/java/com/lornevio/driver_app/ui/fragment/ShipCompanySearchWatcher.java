/*
 * Filters the shipping company picker as the user types, querying the repository set by
 * ShipCompanyLoadThread and pushing the rebuilt names into the open dialog.
 */
package com.lornevio.driver_app.ui.fragment;

import android.text.Editable;

import com.lornevio.driver_app.ui.widget.SearchTextWatcher;
import com.lornevio.driver_app.util.StringUtils;
import com.lornevio.driver_app.util.Validator;

class ShipCompanySearchWatcher extends SearchTextWatcher {
    final CargoMatchFragment fragment;

    ShipCompanySearchWatcher(CargoMatchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
        String keyword = s.toString();

        if (!StringUtils.isEmpty(keyword)) {
            // All-letter input is lowercased and matched by pinyin, so "ABC" searches "abc"; any
            // other non-empty text is matched by name, and empty text restores the full list.
            if (Validator.isLetters(keyword)) {
                keyword = keyword.toLowerCase();
                fragment.shipCompanies = fragment.shipCompanyRepository
                        .searchByPinyin(keyword);
            } else {
                fragment.shipCompanies = fragment.shipCompanyRepository
                        .searchByName(keyword);
            }
        } else {
            fragment.shipCompanies = fragment.shipCompanyRepository.findAll();
        }
        fragment.refreshShipCompanyNames();
        fragment.pickerDialog.setItems(fragment.shipCompanyNames);
    }
}
