/*
 * Collects the details of a capacity posting and turns them into an a_2 body. toBodyParamsEntity
 * always sends the user id, userName, phone, bizType, truckId, truckNo, the dock lists and
 * isCombine. Every other field is sent only when it holds a value: non-zero for ints, and not
 * empty by StringUtils.isEmpty for strings. The user id and dock lists come from PrefsUtils, so
 * they reflect what it returns when the body is built.
 */
package com.lornevio.driver_app.bean.params;

import com.a.a.d.b.a.a_2;
import com.lornevio.driver_app.util.JsonUtils;
import com.lornevio.driver_app.util.LogUtils;
import com.lornevio.driver_app.util.PrefsUtils;
import com.lornevio.driver_app.util.StringUtils;

/**
 * 发布运力信息参数
 *
 */
public class SetCapacityParams {
    private String userName;
    private String phone;
    private int bizType;
    private int truckId;
    private String truckNo;
    private int handlingLocationId;
    private String handlingLocationName;
    private String lng;
    private String lat;
    private int containerType;
    private int containedNum;
    /**
     * handlingTime and handlingDate are plain strings sent without parsing, in whatever form the
     * caller set.
     */
    private String handlingTime;
    private String handlingDate;
    private int shipCompanyId;
    private String shipCompanyName;
    private int expLoadNum;
    private int expUnloadNum;
    private int isCombine;
    private String goodsName;
    private int workingAreaId;
    private String workingAreaName;

    public int getBizType() {
        return bizType;
    }

    public int getContainedNum() {
        return containedNum;
    }

    public int getContainerType() {
        return containerType;
    }

    public int getExpLoadNum() {
        return expLoadNum;
    }

    public int getExpUnloadNum() {
        return expUnloadNum;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getHandlingDate() {
        return handlingDate;
    }

    public int getHandlingLocationId() {
        // Returns 10 when the field is zero. toBodyParamsEntity reads the field directly and
        // leaves handlingLocationId out when it is zero, so this fallback reaches only callers of
        // the getter.
        return handlingLocationId == 0 ? 10 : handlingLocationId;
    }

    public String getHandlingLocationName() {
        return handlingLocationName;
    }

    public String getHandlingTime() {
        return handlingTime;
    }

    public int getIsCombine() {
        return isCombine;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getPhone() {
        return phone;
    }

    public int getShipCompanyId() {
        return shipCompanyId;
    }

    public String getShipCompanyName() {
        return shipCompanyName;
    }

    public int getTruckId() {
        return truckId;
    }

    public String getTruckNo() {
        return truckNo;
    }

    public String getUserName() {
        return userName;
    }

    public int getWorkingAreaId() {
        return workingAreaId;
    }

    public String getWorkingAreaName() {
        return workingAreaName;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public void setContainedNum(int containedNum) {
        this.containedNum = containedNum;
    }

    public void setContainerType(int containerType) {
        this.containerType = containerType;
    }

    public void setExpLoadNum(int expLoadNum) {
        this.expLoadNum = expLoadNum;
    }

    public void setExpUnloadNum(int expUnloadNum) {
        this.expUnloadNum = expUnloadNum;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setHandlingDate(String handlingDate) {
        this.handlingDate = handlingDate;
    }

    public void setHandlingLocationId(int handlingLocationId) {
        this.handlingLocationId = handlingLocationId;
    }

    public void setHandlingLocationName(String handlingLocationName) {
        this.handlingLocationName = handlingLocationName;
    }

    public void setHandlingTime(String handlingTime) {
        this.handlingTime = handlingTime;
    }

    public void setIsCombine(int isCombine) {
        this.isCombine = isCombine;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setShipCompanyId(int shipCompanyId) {
        this.shipCompanyId = shipCompanyId;
    }

    public void setShipCompanyName(String shipCompanyName) {
        this.shipCompanyName = shipCompanyName;
    }

    public void setTruckId(int truckId) {
        this.truckId = truckId;
    }

    public void setTruckNo(String truckNo) {
        this.truckNo = truckNo;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setWorkingAreaId(int workingAreaId) {
        this.workingAreaId = workingAreaId;
    }

    public void setWorkingAreaName(String workingAreaName) {
        this.workingAreaName = workingAreaName;
    }

    /**
     * Builds a fresh a_2 on every call from the current field values, so the ints are converted at
     * that moment.
     */
    public a_2 toBodyParamsEntity() {
        a_2 paramsEntity = new a_2();
        paramsEntity.a("userId", PrefsUtils.get("user_id", ""));
        paramsEntity.a("userName", userName);
        paramsEntity.a("phone", phone);
        // bizType and truckId are always sent, so a zero goes out as "0" rather than being
        // dropped; userName, phone and truckNo are likewise passed to a as they are, even when
        // null.
        paramsEntity.a("bizType", "" + bizType);
        paramsEntity.a("truckId", truckId + "");
        paramsEntity.a("truckNo", truckNo);
        // Dock numbers and names are taken from PrefsUtils as ready-made strings under dock_nos
        // and dock_names, not from fields of this class.
        String dockNos = PrefsUtils.get("dock_nos", "");
        String dockNames = PrefsUtils.get("dock_names", "");
        paramsEntity.a("dockNos", dockNos);
        paramsEntity.a("dockNames", dockNames);
        // From here on, a zero int or an empty string means the key is left out; with
        // containerType 0 and containedNum 3, only containedNum is added.
        if (handlingLocationId != 0)
            paramsEntity.a("handlingLocationId", handlingLocationId + "");
        if (!StringUtils.isEmpty(handlingLocationName))
            paramsEntity.a("handlingLocationName", handlingLocationName);
        if (!StringUtils.isEmpty(lng))
            paramsEntity.a("lng", lng);
        if (!StringUtils.isEmpty(lat))
            paramsEntity.a("lat", lat);
        if (containerType != 0)
            paramsEntity.a("containerType", containerType + "");
        if (containedNum != 0)
            paramsEntity.a("containedNum", containedNum + "");
        if (!StringUtils.isEmpty(handlingTime))
            paramsEntity.a("handlingTime", handlingTime);
        if (!StringUtils.isEmpty(handlingDate))
            paramsEntity.a("handingDate", handlingDate);
        if (shipCompanyId != 0)
            paramsEntity.a("shipCompanyId", shipCompanyId + "");
        if (!StringUtils.isEmpty(shipCompanyName))
            paramsEntity.a("shipCompanyName", shipCompanyName);
        if (expLoadNum != 0)
            paramsEntity.a("expLoadNum", expLoadNum + "");
        if (expUnloadNum != 0)
            paramsEntity.a("expUnloadNum", expUnloadNum + "");
        // Unlike the checked fields around it, isCombine is sent unconditionally, so 0 reaches the
        // body.
        paramsEntity.a("isCombine", isCombine + "");
        if (!StringUtils.isEmpty(goodsName))
            paramsEntity.a("goodsName", goodsName);
        if (workingAreaId != 0)
            paramsEntity.a("workingAreaId", workingAreaId + "");
        if (!StringUtils.isEmpty(workingAreaName))
            paramsEntity.a("workingAreaName", workingAreaName);

        // Logs the whole body as JSON through JsonUtils after all keys are added, so the log shows
        // only the keys that passed the checks above.
        LogUtils.info("发布运力请求参数：" + JsonUtils.toJson(paramsEntity));
        return paramsEntity;
    }
}
