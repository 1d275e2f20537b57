/*
 * Fills TruckInfoActivity's views from a loaded TruckInfo and updates the owner type in
 * truckParams and the activity's dock lists. Some values update their view only when present: the
 * plate, the photo URLs, the dock numbers and known box types. Otherwise the earlier text or image
 * stays as it was.
 */
package com.lornevio.driver_app.ui.activity;

import com.lornevio.driver_app.R;
import com.lornevio.driver_app.bean.TruckInfoDto;
import com.lornevio.driver_app.dao.DockDao;
import com.lornevio.driver_app.request.ImageLoader;
import com.lornevio.driver_app.request.TruckInfoRequest;
import com.lornevio.driver_app.util.StringUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;

class TruckInfoLoadTask extends TruckInfoRequest {

    final TruckInfoActivity activity;

    TruckInfoLoadTask(TruckInfoActivity activity, boolean isCommitted) {
        super(isCommitted);
        this.activity = activity;
    }

    @Override
    protected void onInfoLoaded(TruckInfoDto.TruckInfo truckInfo) {
        activity.truckPhoneView.setText(truckInfo.getPhone());

        // An owner type of 0 shows "车老板" (truck owner); every other value shows "企业" (enterprise).
        if (truckInfo.getOwnType() == 0) {
            activity.truckTypeView.setText("车老板");
        } else {
            activity.truckTypeView.setText("企业");
        }
        // The loaded type goes into truckParams without marking the form as changed.
        activity.truckParams.deleteObserver(activity);
        activity.truckParams.setOwnType(truckInfo.getOwnType());
        activity.truckParams.addObserver(activity);

        // Types "1" to "4" pick carryBoxTypes[0] to [3], with the ideographic space U+3000
        // replaced by a normal space. Any other type leaves carryBoxView unchanged.
        if ("1".equals(truckInfo.getTruckType())) {
            activity.carryBoxView.setText(activity.carryBoxTypes[0].replace("　", " "));
        } else if ("2".equals(truckInfo.getTruckType())) {
            activity.carryBoxView.setText(activity.carryBoxTypes[1].replace("　", " "));
        } else if ("3".equals(truckInfo.getTruckType())) {
            activity.carryBoxView.setText(activity.carryBoxTypes[2].replace("　", " "));
        } else if ("4".equals(truckInfo.getTruckType())) {
            activity.carryBoxView.setText(activity.carryBoxTypes[3].replace("　", " "));
        }

        // The length shows as picked, for example "12.5米" or "13米".
        activity.carLengthView.setText(new DecimalFormat("0.#").format(truckInfo.getLength()) + "米");
        // The load is truncated to whole tons, so 9.8 shows as "9吨".
        activity.loadView.setText(((int) truckInfo.getLoad()) + "吨");

        if (!StringUtils.isEmpty(truckInfo.getTruckNo())) {
            activity.truckNumView.setText(truckInfo.getTruckNo());
        }

        // A value of 0 means not authorized, which gives an orange no_auth label and an enabled
        // layout. Any other value shows the auth label in green and disables the layout.
        if (truckInfo.getDrivinLicenseNoAuth() == 0) {
            activity.drivingLicenseStatusView.setText(R.string.no_auth);
            activity.drivingLicenseStatusView.setBackgroundResource(R.drawable.bg_orange);
            activity.drivingLicenseLayout.setEnabled(true);
        } else {
            activity.drivingLicenseStatusView.setText(R.string.auth);
            activity.drivingLicenseStatusView.setBackgroundResource(R.drawable.bg_green);
            activity.drivingLicenseLayout.setEnabled(false);
        }

        // The same rule applies to the vehicle photo and its layout.
        if (truckInfo.getCarPhotoAuth() == 0) {
            activity.carPhotoStatusView.setText(R.string.no_auth);
            activity.carPhotoStatusView.setBackgroundResource(R.drawable.bg_orange);
            activity.vehiclePhotoLayout.setEnabled(true);
        } else {
            activity.carPhotoStatusView.setText(R.string.auth);
            activity.carPhotoStatusView.setBackgroundResource(R.drawable.bg_green);
            activity.vehiclePhotoLayout.setEnabled(false);
        }

        // A missing URL keeps the image that is already shown.
        if (!StringUtils.isEmpty(truckInfo.getDrivinLicensePhoto())) {
            ImageLoader.display(activity.driverLicenseImage, truckInfo.getDrivinLicensePhoto());
        }

        if (!StringUtils.isEmpty(truckInfo.getCarPhoto())) {
            ImageLoader.display(activity.carPhotoImage, truckInfo.getCarPhoto());
        }

        // The list is kept on the activity as loaded, even when it is null.
        activity.dockNos = (ArrayList<Integer>) truckInfo.getDockNos();
        // A null or empty list leaves workPierView as it was.
        if (activity.dockNos != null && activity.dockNos.size() != 0) {
            DockDao dockDao = new DockDao();
            for (int i = 0; i < activity.dockNos.size(); i++) {
                String dockName = dockDao.findAbbeName(activity.dockNos.get(i));
                // dockNames is not cleared here, so names from earlier loads remain, and
                // contains() keeps each name only once.
                if (!activity.dockNames.contains(dockName)) {
                    activity.dockNames.add(dockName);
                }
            }
            // For example, a list holding A and B prints as "[A, B]" and is shown as "A, B".
            activity.workPierView.setText(activity.dockNames.toString().replace("[", "").replace("]", ""));
        }
    }
}
