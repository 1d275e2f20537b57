/*
 * Toggles automatic uploading from a check box. Checking it starts AutoUploadService, locks the
 * manual upload button and stores true under the "user_idis_auto_upload" preference. Unchecking
 * reverses all three.
 */
package com.lornevio.driver_app.ui.activity;

import android.content.Intent;
import android.widget.CompoundButton;

import com.lornevio.driver_app.R;
import com.lornevio.driver_app.service.AutoUploadService;
import com.lornevio.driver_app.util.PrefsUtils;
import com.lornevio.driver_app.util.UiUtils;

class AutoUploadCheckListener implements CompoundButton.OnCheckedChangeListener {

	final UploadQueueActivity activity;

	AutoUploadCheckListener(UploadQueueActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
  			activity.uploadButton.setEnabled(false);
  			activity.uploadButton.setBackgroundDrawable(UiUtils.getDrawable(R.drawable.bg_unusable));
  			activity.startService(new Intent(activity,AutoUploadService.class));
  			PrefsUtils.put("user_idis_auto_upload", true);
		} else { // uncheck
			activity.uploadButton.setEnabled(true);
  			activity.uploadButton.setBackgroundDrawable(UiUtils.getDrawable(R.drawable.bg_btn));
  			// The stop request names the service by an action string limited to this app's
  			// package, not by class as the start call does.
  			activity.stopService(new Intent("com.lornevio.driver_app.service.AutoUploadService").setPackage(activity.getPackageName()));
			PrefsUtils.put("user_idis_auto_upload", false);
		}
	}
}
