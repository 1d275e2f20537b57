/*
 * Click handler that sends input back to the first container-number field of
 * ReportCabinetActivity: it drops focus from one of the other inputs, then focuses
 * containerNo1Input and opens the keyboard for it.
 */
package com.lornevio.driver_app.ui.activity;

import android.view.View;

import com.lornevio.driver_app.util.UiUtils;

class CabinetNo1CancelListener implements View.OnClickListener {
    final CabinetNo1FocusListener owner;

    CabinetNo1CancelListener(CabinetNo1FocusListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The checks are chained with else-if, so at most one of the three other fields has its
        // focus cleared.
        if (owner.reportCabinetActivity.containerNo2Input.isFocused()) {
            owner.reportCabinetActivity.containerNo2Input.clearFocus();
        } else if (owner.reportCabinetActivity.sealNo1Input.isFocused()) {
            owner.reportCabinetActivity.sealNo1Input.clearFocus();
        } else if (owner.reportCabinetActivity.sealNo2Input.isFocused()) {
            owner.reportCabinetActivity.sealNo2Input.clearFocus();
        }

        owner.reportCabinetActivity.containerNo1Input.requestFocus();
        UiUtils.showKeyboard(owner.reportCabinetActivity.containerNo1Input, owner.reportCabinetActivity);
    }
}
