/*
 * Holds editable truck details, notifies java.util.Observable observers when some of them change,
 * and turns the current values into an a_2 body. The setters for length, load, ownType, phone,
 * truckNo, truckType and workArea call dataChanged. The setters for truckId, carPhoto,
 * drivinLicensePhoto and dockNos only store the value. The body always carries userId, dockNos as
 * JSON and ownType, and adds each other field only when it is non-zero or non-empty.
 */
package com.lornevio.driver_app.bean.params;

import com.a.a.d.b.a.a_2;
import com.lornevio.driver_app.util.JsonUtils;
import com.lornevio.driver_app.util.PrefsUtils;
import com.lornevio.driver_app.util.StringUtils;

import java.util.List;
import java.util.Observable;

/**
 * 车辆信息参数
 */
public class SetTruckInfoParams extends Observable {
    private int truckId;
    private int workArea;
    private String phone;
    private String truckType;
    private float length;
    private float load;
    private String truckNo;
    private String drivinLicensePhoto;
    private String carPhoto;
    /**
     * Keeps the same List reference that was handed to setDockNos; the list is turned into JSON by
     * JsonUtils each time the body is built.
     */
    private List<Integer> dockNos;
    private int ownType;

    /**
     * setChanged must run first, because Observable.notifyObservers does nothing unless the
     * changed flag is set. notifyObservers then clears the flag and calls each observer's update
     * with a null argument.
     */
    public void dataChanged() {
        setChanged();
        notifyObservers();
    }

    public String getCarPhoto() {
        return carPhoto;
    }

    public List<Integer> getDockNos() {
        return dockNos;
    }

    public String getDrivinLicensePhoto() {
        return drivinLicensePhoto;
    }

    public float getLength() {
        return length;
    }

    public float getLoad() {
        return load;
    }

    public int getOwnType() {
        return ownType;
    }

    public String getPhone() {
        return phone;
    }

    public int getTruckId() {
        return truckId;
    }

    public String getTruckNo() {
        return truckNo;
    }

    public String getTruckType() {
        return truckType;
    }

    public int getWorkArea() {
        return workArea;
    }

    public void setCarPhoto(String carPhoto) {
        this.carPhoto = carPhoto;
    }

    public void setDockNos(List<Integer> dockNos) {
        this.dockNos = dockNos;
    }

    public void setDrivinLicensePhoto(String drivinLicensePhoto) {
        this.drivinLicensePhoto = drivinLicensePhoto;
    }

    public void setLength(float length) {
        this.length = length;
        dataChanged();
    }

    public void setLoad(float load) {
        this.load = load;
        dataChanged();
    }

    public void setOwnType(int ownType) {
        this.ownType = ownType;
        dataChanged();
    }

    public void setPhone(String phone) {
        this.phone = phone;
        dataChanged();
    }

    public void setTruckId(int truckId) {
        this.truckId = truckId;
    }

    public void setTruckNo(String truckNo) {
        this.truckNo = truckNo;
        dataChanged();
    }

    public void setTruckType(String truckType) {
        this.truckType = truckType;
        dataChanged();
    }

    public void setWorkArea(int workArea) {
        this.workArea = workArea;
        dataChanged();
    }

    public a_2 toBodyParamsEntity() {
        a_2 paramsEntity = new a_2();
        paramsEntity.a("userId", PrefsUtils.get("user_id", ""));
        if (truckId != 0) {
            paramsEntity.a("truckId", truckId + "");
        }
        if (workArea != 0) {
            paramsEntity.a("workArea", workArea + "");
        }
        if (!StringUtils.isEmpty(phone)) {
            paramsEntity.a("phone", phone);
        }
        if (!StringUtils.isEmpty(truckType)) {
            paramsEntity.a("truckType", truckType);
        }
        // Compares a float with zero, so 0.0f is left out, while 12.5f is sent as "12.5" through
        // string concatenation.
        if (length != 0) {
            paramsEntity.a("length", length + "");
        }
        if (load != 0) {
            paramsEntity.a("load", load + "");
        }
        if (!StringUtils.isEmpty(truckNo)) {
            paramsEntity.a("truckNo", truckNo);
        }
        if (!StringUtils.isEmpty(drivinLicensePhoto)) {
            paramsEntity.a("drivinLicensePhoto", drivinLicensePhoto);
        }
        if (!StringUtils.isEmpty(carPhoto)) {
            paramsEntity.a("carPhoto", carPhoto);
        }
        // dockNos and ownType are sent on every call whatever their values, unlike the checked
        // fields above them.
        paramsEntity.a("dockNos", JsonUtils.toJson(dockNos));
        paramsEntity.a("ownType", ownType + "");
        return paramsEntity;
    }
}
