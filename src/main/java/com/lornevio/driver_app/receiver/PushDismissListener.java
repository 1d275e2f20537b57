/*
 * Handles the dialog's dismiss button by refreshing message badges on the foreground screen. On
 * MainActivity it refreshes that activity's badge; on DetailActivity it refreshes the activity's
 * badge and also the badges of a UserCenterFragment shown in its middle container.
 */
package com.lornevio.driver_app.receiver;

import android.support.v4.app.Fragment;
import android.view.View;

import com.lornevio.driver_app.R;
import com.lornevio.driver_app.ui.activity.BaseActivity;
import com.lornevio.driver_app.ui.activity.DetailActivity;
import com.lornevio.driver_app.ui.activity.MainActivity;
import com.lornevio.driver_app.ui.fragment.UserCenterFragment;

class PushDismissListener implements View.OnClickListener {
    final JPushReceiver receiver;

    PushDismissListener(JPushReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onClick(View v) {
        BaseActivity currActivity = BaseActivity.getForegroundActivity();
        // Matching uses the exact simple class name, not instanceof, so a subclass with a
        // different name gets no refresh.
        if ("MainActivity".equals(currActivity.getClass().getSimpleName())) {
            ((MainActivity) currActivity).refreshMsgBadge();
        }
        if ("DetailActivity".equals(currActivity.getClass().getSimpleName())) {
            ((DetailActivity) currActivity).refreshMsgBadge();
            Fragment f = ((DetailActivity) currActivity).getSupportFragmentManager().findFragmentById(R.id.fl_middle_view);
            if ("UserCenterFragment".equals(f.getClass().getSimpleName())) {
                ((UserCenterFragment) f).refreshBadges();
            }
        }
    }
}
