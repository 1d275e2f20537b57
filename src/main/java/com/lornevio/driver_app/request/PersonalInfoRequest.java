/*
 * Fetches the driver's profile as soon as an instance is constructed. On a 200 reply the profile
 * is copied into preferences and into a PersonalInfoEntity saved through PersonalInfoDao. A 500
 * reply clears the stored driver info and the cached name and avatar. Subclasses can override
 * onInfoLoaded to see the parsed data, and a Handler passed in receives message 1 on each normal
 * return from onSuccess.
 */
package com.lornevio.driver_app.request;

import android.content.Intent;
import android.os.Handler;

import com.a.a.d.g;
import com.lornevio.driver_app.bean.PersonalInfoDto;
import com.lornevio.driver_app.bean.PersonalInfoDto.PersonalInfo;
import com.lornevio.driver_app.dao.PersonalInfoDao;
import com.lornevio.driver_app.dao.RegionDao;
import com.lornevio.driver_app.database.model.PersonalInfoEntity;
import com.lornevio.driver_app.util.JsonUtils;
import com.lornevio.driver_app.util.LogUtils;
import com.lornevio.driver_app.util.PrefsUtils;
import com.lornevio.driver_app.util.StringUtils;
import com.lornevio.driver_app.util.UiUtils;

public class PersonalInfoRequest extends BaseHttpRequest {

    private PersonalInfoEntity driverInfo;
    private g params;
    private PersonalInfoDao userDao;
    private Handler handler;

    /**
     * Every constructor starts the request at once, so fields are set before the request call;
     * only this constructor keeps a handler.
     */
    public PersonalInfoRequest(Handler handler) {
        this.handler = handler;
        params = new g();
        super.request("http://service.example:8080/DriversWS/ws/user/info", params, false);
    }

    public PersonalInfoRequest(boolean showProgress) {
        params = new g();
        super.request("http://service.example:8080/DriversWS/ws/user/info", params, showProgress);
    }

    public PersonalInfoRequest() {
        params = new g();
        super.request("http://service.example:8080/DriversWS/ws/user/info", params, false);
    }

    /**
     * Hook that receives the non-null profile before anything is stored; it does nothing here.
     */
    public void onInfoLoaded(PersonalInfo info) {
    }

    @Override
    protected void onSuccess(String result) {
        LogUtils.log("获取个人信息服务器返回数据：" + result);
        PersonalInfoDto response = JsonUtils.fromJson(result, PersonalInfoDto.class);
        // Created before the code check because the 500 branch also uses it.
        userDao = new PersonalInfoDao();
        String code = response.getCode();
        if ("200".equals(code)) {
            PersonalInfo userInfo = response.getData();
            if (userInfo == null) {
                if (handler != null) {
                    handler.sendEmptyMessage(1);
                }
                return;
            }
            onInfoLoaded(userInfo);
            LogUtils.log("更新个人信息：");
            driverInfo = new PersonalInfoEntity();
            // City numbers 0 and -99 are skipped. Otherwise the full region name must contain a
            // space: e.g. 'Alpha Beta' stores AlphaBeta as the combined key, Alpha as the province
            // and Beta as the city.
            if (userInfo.getCityNo() != 0 && userInfo.getCityNo() != -99) {
                PrefsUtils.putString("user_idcityNo", "" + userInfo.getCityNo());
                String city = new RegionDao().findFullName(userInfo.getCityNo() + "");
                PrefsUtils.putString("user_idproviceAndCity", city.replace(" ", ""));
                String[] array = city.split(" ");
                PrefsUtils.putString("user_idprovice", array[0]);
                PrefsUtils.putString("user_idcity", array[1]);
            }
            driverInfo.setUserName(userInfo.getUserName());
            PrefsUtils.putString("user_name", userInfo.getUserName());
            driverInfo.setDriverLicense(userInfo.getLicensePhoto());
            // An empty phone leaves the entity's phone unset.
            if (!StringUtils.isEmpty(userInfo.getPhone())) {
                driverInfo.setPhone(userInfo.getPhone());
            }
            String avatar = userInfo.getPhoto();
            // A null or empty photo is stored as an empty string.
            avatar = StringUtils.isEmpty(avatar)?"":avatar;
            PrefsUtils.putString("avatar", avatar);
            String userID = PrefsUtils.getString("user_id", "");
            // The auth flag is keyed by user id and is only ever set to true here, once
            // licenseAuth is 1.
            if (!PrefsUtils.getBoolean("is_personal_auth" + userID, false) && userInfo.getLicenseAuth() == 1) {
                PrefsUtils.putBoolean("is_personal_auth" + userID, true);
            }
            // Saves only when the entity holds values, and broadcasts update_personal_info only
            // when the save succeeds.
            if (driverInfo.toContentValues().size() > 0) {
                boolean saved = userDao.save(driverInfo);
                if (saved) {
                    Intent intent = new Intent("update_personal_info");
                    UiUtils.getContext().sendBroadcast(intent);
                }
            }
        } else if ("500".equals(code)) {
            // A 500 code wipes the local driver info; any other code leaves the stored data
            // unchanged.
            userDao.clearDriverInfo();
            PrefsUtils.putString("user_name", "");
            PrefsUtils.putString("avatar", "");
        }
        if (handler != null) {
            handler.sendEmptyMessage(1);
        }
    }
}
