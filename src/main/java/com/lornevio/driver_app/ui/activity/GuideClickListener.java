/*
 * Dismisses the guide overlay, opens the target activity and marks that guide as shown for the
 * current user.
 */
package com.lornevio.driver_app.ui.activity;

import android.content.Intent;
import android.view.View;

import com.lornevio.driver_app.util.PrefsUtils;
import com.lornevio.driver_app.util.UiUtils;

class GuideClickListener implements View.OnClickListener {

	final BaseActivity activity;
	final Class targetClass;

	GuideClickListener(BaseActivity activity, Class targetClass) {
		this.activity = activity;
		this.targetClass = targetClass;
	}

	@Override
	public void onClick(View v) {
		activity.guideView.setVisibility(View.GONE);
		UiUtils.startActivity(new Intent(UiUtils.getContext(), targetClass));
		// The key is the guide name plus the stored user id, so "42" gives
		// "is_show_truck_info_guide42". Any class other than TruckInfoActivity sets the
		// personal-info flag instead.
		if ("TruckInfoActivity".equals(targetClass.getSimpleName())) {
			PrefsUtils.put("is_show_truck_info_guide" + PrefsUtils.getString("user_id", ""), true);
		} else {
			PrefsUtils.put("is_show_personal_info_guide" + PrefsUtils.getString("user_id", ""), true);
		}
	}
}
