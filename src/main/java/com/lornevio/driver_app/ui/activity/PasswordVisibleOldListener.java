/*
 * Shows or masks the text of the old-password field as its visibility toggle is checked or
 * unchecked, using the activity's helpers.
 */
package com.lornevio.driver_app.ui.activity;

import android.widget.CompoundButton;

class PasswordVisibleOldListener implements CompoundButton.OnCheckedChangeListener {

	final AlterUserPwdActivity activity;
	
	PasswordVisibleOldListener(AlterUserPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			activity.showPassword(activity.oldPwdEdit);
		} else {
			activity.hidePassword(activity.oldPwdEdit);
		}
	}
}
