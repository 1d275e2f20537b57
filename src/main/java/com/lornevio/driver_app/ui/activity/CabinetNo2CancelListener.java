/*
 * Used as the "取消" button of CabinetNo2FocusListener's warning dialog, this handler sends the user
 * back to containerNo2Input so the rejected number can be edited.
 */
package com.lornevio.driver_app.ui.activity;

import android.view.View;

import com.lornevio.driver_app.util.UiUtils;

class CabinetNo2CancelListener implements View.OnClickListener {

    final CabinetNo2FocusListener owner;

    CabinetNo2CancelListener(CabinetNo2FocusListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.activity.containerNo1Input.isFocused()) {
            owner.activity.containerNo1Input.clearFocus();
        } else if (owner.activity.sealNo1Input.isFocused()) {
            owner.activity.sealNo1Input.clearFocus();
        } else if (owner.activity.sealNo2Input.isFocused()) {
            owner.activity.sealNo2Input.clearFocus();
        }

        // Focus is on containerNo2Input before UiUtils.showKeyboard is called with that same
        // field.
        owner.activity.containerNo2Input.requestFocus();
        UiUtils.showKeyboard(owner.activity.containerNo2Input, owner.activity);
    }
}
