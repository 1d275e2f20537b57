/*
 * Shows or masks the text of the new-password field as its visibility toggle is checked or
 * unchecked, using the activity's helpers.
 */
package com.lornevio.driver_app.ui.activity;

import android.widget.CompoundButton;

class PasswordVisibleNewListener implements CompoundButton.OnCheckedChangeListener {

	final AlterUserPwdActivity activity;
	
	PasswordVisibleNewListener(AlterUserPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			activity.showPassword(activity.newPwdEdit);
		} else {
			activity.hidePassword(activity.newPwdEdit);
		}
	}
}
