/*
 * Fills the bind-team activity's content frame when the bound-team request answers, and writes
 * straight into the activity's package-visible fields. It shows typePage1 until a type has been
 * saved, typePage2 when a type is saved but no teams came back, and otherwise typePage3 with the
 * teams sorted by auth status.
 */
package com.lornevio.driver_app.ui.activity;

import com.lornevio.driver_app.bean.GetBindTypeDto.GetBindTypeInfo;
import com.lornevio.driver_app.request.GetBoundTeamRequest;
import com.lornevio.driver_app.ui.adapter.BindTypeAdapter;
import com.lornevio.driver_app.util.PrefsUtils;

import java.util.List;

class BindTeamLoadCallback extends GetBoundTeamRequest {
    final BindTeamActivity activity;

    BindTeamLoadCallback(BindTeamActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onBoundTeams(List<GetBindTypeInfo> result) {
        // Cleared first so that each branch below leaves exactly one page in the frame.
        activity.contentFrame.removeAllViews();
        if (PrefsUtils.getBoolean("is_set_type", false)) {
            if (result == null || result.size() == 0) {
                activity.titleView.setText("添加绑定");
                activity.contentFrame.addView(activity.typePage2);
                return;
            }
            activity.contentFrame.addView(activity.typePage3);
            activity.applicationList.clear();
            activity.successList.clear();
            activity.failList.clear();
            // Status 1 goes to successList, 0 to applicationList and -1 to failList, and any other
            // value is dropped. For statuses [1, 0, 0, -1, 2] the three lists get 1, 2 and 1
            // entries.
            for (GetBindTypeInfo info : result) {
                switch (info.getAuthStatus()) {
                    case 1:
                        activity.successList.add(info);
                        break;
                    case 0:
                        activity.applicationList.add(info);
                        break;
                    case -1:
                        activity.failList.add(info);
                        break;
                }
            }
            // Only status 0 entries are shown. visibleList is refilled in place because the
            // adapter keeps this same list object, so notifyDataSetChanged picks up the new rows.
            activity.visibleList.clear();
            activity.visibleList.addAll(activity.applicationList);
            if (activity.teamAdapter == null) {
                activity.teamAdapter = new BindTypeAdapter(activity.teamList, activity.visibleList);
                activity.teamList.setAdapter(activity.teamAdapter);
            } else {
                activity.teamAdapter.notifyDataSetChanged();
            }
        } else {
            activity.contentFrame.addView(activity.typePage1);
        }
    }
}
