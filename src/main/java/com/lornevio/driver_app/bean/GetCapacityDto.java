/*
 * Holds a response whose data is a single CapacityInfo record of ids, counts, names, a handling
 * time and a latitude/longitude pair. Its string getters replace null with an empty string, so
 * text read from it can be shown or concatenated without null checks. Its int getters return the
 * raw value, which stays 0 when never set. Setters store values as given, nulls included, so the
 * null-to-empty mapping happens only on read.
 */
package com.lornevio.driver_app.bean;

/**
 * description：货量
 **/

public class GetCapacityDto extends BaseDto {
    private CapacityInfo data;

    public CapacityInfo getData() {
        return data;
    }

    public void setData(CapacityInfo data) {
        this.data = data;
    }

    /**
     * Non-static inner class: an instance exists only alongside an enclosing GetCapacityDto,
     * unlike GetGoodInfoDto.GoodInfo, which is static.
     */
    public class CapacityInfo {
        private int bizType;
        private int capId;
        private int containedNum;
        private int containerType;
        private int expLoadNum;
        private int expUnloadNum;
        private String goodsName;
        private int handlingLocationId;
        private String handlingLocationName;
        private String handlingTime;
        private int isCombine;
        /**
         * Latitude and longitude stay strings, so any numeric use needs parsing. An unset value
         * comes back from getLat or getLng as "" rather than null, and Double.parseDouble rejects
         * that with a NumberFormatException.
         */
        private String lat;
        private String lng;
        private int shipCompanyId;
        private String shipCompanyName;

        public int getBizType() {
            return bizType;
        }

        public int getCapId() {
            return capId;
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
            // Returns "" when goodsName was never set or was set to null; the field itself still
            // holds null.
            return goodsName==null?"":goodsName;
        }

        public int getHandlingLocationId() {
            return handlingLocationId;
        }

        public String getHandlingLocationName() {
            return handlingLocationName==null?"":handlingLocationName;
        }

        public String getHandlingTime() {
            // The time stays the string it was given, with no parsing or format check; an unset
            // value reads as "".
            return handlingTime==null?"":handlingTime;
        }

        public int getIsCombine() {
            return isCombine;
        }

        public String getLat() {
            return lat==null?"":lat;
        }

        public String getLng() {
            return lng==null?"":lng;
        }

        public int getShipCompanyId() {
            return shipCompanyId;
        }

        public String getShipCompanyName() {
            return shipCompanyName==null?"":shipCompanyName;
        }

        public void setBizType(int bizType) {
            this.bizType = bizType;
        }

        public void setCapId(int capId) {
            this.capId = capId;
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

        public void setShipCompanyId(int shipCompanyId) {
            this.shipCompanyId = shipCompanyId;
        }

        public void setShipCompanyName(String shipCompanyName) {
            this.shipCompanyName = shipCompanyName;
        }
    }
}
