/*
 * Fetches the driver's truck record as soon as an instance is constructed. On a 200 reply its
 * number, ownership type, dock numbers and auth flag go into preferences, and its fields go into a
 * PersonalInfoEntity saved through PersonalInfoDao. A 400 reply clears the truck info and resets
 * truck_no and TRUCK_OWN_TYPE. onInfoLoaded runs after storage, unlike in PersonalInfoRequest
 * where it runs first, and a Handler passed in gets message 1 on each normal return.
 */
package com.lornevio.driver_app.request;

import android.content.Intent;
import android.os.Handler;

import com.a.a.d.g;
import com.lornevio.driver_app.bean.TruckInfoDto;
import com.lornevio.driver_app.bean.TruckInfoDto.TruckInfo;
import com.lornevio.driver_app.dao.DockDao;
import com.lornevio.driver_app.dao.PersonalInfoDao;
import com.lornevio.driver_app.database.model.PersonalInfoEntity;
import com.lornevio.driver_app.util.JsonUtils;
import com.lornevio.driver_app.util.LogUtils;
import com.lornevio.driver_app.util.PrefsUtils;
import com.lornevio.driver_app.util.StringUtils;
import com.lornevio.driver_app.util.UiUtils;

import java.util.ArrayList;

public class TruckInfoRequest extends BaseHttpRequest {

    private PersonalInfoEntity truckEntity;
    private g params;
    private Handler handler;

    /**
     * The request starts from the constructor, and the handler is assigned first so that onSuccess
     * can use it.
     */
    public TruckInfoRequest(Handler handler) {
        this.handler = handler;
        params = new g();
        super.request("http://service.example:8080/DriversWS/ws/truck/getInfo", params, false);
    }

    public TruckInfoRequest() {
        params = new g();
        super.request("http://service.example:8080/DriversWS/ws/truck/getInfo", params, false);
    }

    public TruckInfoRequest(boolean showProgress) {
        params = new g();
        super.request("http://service.example:8080/DriversWS/ws/truck/getInfo", params, showProgress);
    }

    protected void onInfoLoaded(TruckInfo info) {
    }

    @Override
    protected void onSuccess(String result) {
        LogUtils.log("车辆信息：" + result);
        TruckInfoDto response = JsonUtils.fromJson(result, TruckInfoDto.class);
        PersonalInfoDao userDao = new PersonalInfoDao();
        String code = response.getCode();
        if ("200".equals(code)) {
            TruckInfo truckInfo = response.getData();
            if (truckInfo == null) {
                if (handler != null) {
                    handler.sendEmptyMessage(1);
                }
                return;
            }
            truckEntity = new PersonalInfoEntity();
            truckEntity.setTruckId(truckInfo.getTruckId());
            truckEntity.setTruckNo(truckInfo.getTruckNo());
            PrefsUtils.putString("truck_no", truckInfo.getTruckNo());
            PrefsUtils.putInt("TRUCK_OWN_TYPE", truckInfo.getOwnType());
            if (!StringUtils.isEmpty(truckInfo.getPhone())) {
                truckEntity.setPhone(truckInfo.getPhone());
            }
            truckEntity.setTruckType(truckInfo.getTruckType());
            // The dock list is always written to dock_nos as JSON, and only its first entry is
            // looked up.
            ArrayList<Integer> dockNos = (ArrayList<Integer>) truckInfo.getDockNos();
            String dockNosJson = JsonUtils.toJson(dockNos);
            PrefsUtils.putString("dock_nos", dockNosJson);
            if (dockNos != null && dockNos.size() != 0) {
                String dockName = new DockDao().findAbbeName(dockNos.get(0));
                // If the first dock has a name it goes to dock_names, otherwise its number goes to
                // dock_no; e.g. dockNos [7] with no name found stores 7.
                if (!StringUtils.isEmpty(dockName)) {
                    PrefsUtils.putString("dock_names", dockName);
                } else {
                    PrefsUtils.putInt("dock_no", dockNos.get(0));
                }
            }
            String userID = PrefsUtils.getString("user_id", "");
            // Truck auth needs both the license auth and the car photo auth to be 1, and the flag
            // is keyed by user id.
            if (!PrefsUtils.getBoolean("is_truck_auth" + userID, false) && truckInfo.getDrivinLicenseNoAuth() == 1 && truckInfo.getCarPhotoAuth() == 1) {
                PrefsUtils.putBoolean("is_truck_auth" + userID, true);
            }
            // Saves only when the entity holds values, and broadcasts action_update_truck_info
            // only when the save succeeds.
            if (truckEntity.toContentValues().size() > 0) {
                boolean saved = userDao.save(truckEntity);
                if (saved){
                    Intent intent = new Intent("action_update_truck_info");
                    UiUtils.getContext().sendBroadcast(intent);
                }
            }
            onInfoLoaded(truckInfo);
        } else if ("400".equals(code)) {
            userDao.clearTruckInfo();
            PrefsUtils.putString("truck_no", "");
            // The ownership type is reset to -99.
            PrefsUtils.putInt("TRUCK_OWN_TYPE", -99);
        }
        if (handler != null) {
            handler.sendEmptyMessage(1);
        }
    }
}
