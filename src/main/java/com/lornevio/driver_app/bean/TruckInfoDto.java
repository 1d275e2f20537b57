/*
 * Carries one truck record in a response wrapper derived from BaseDto. The record mixes photo
 * fields with integer status fields, a list of dock numbers, float length and load, and
 * identifying strings. Its string getters return an empty string for null, and integer and float
 * fields read 0 when unset.
 */
package com.lornevio.driver_app.bean;

import java.util.List;

public class TruckInfoDto extends BaseDto {

    /**
     * Returns null when no truck record has been set.
     */
    public TruckInfo getData() {
        return data;
    }

    public void setData(TruckInfo data) {
        this.data = data;
    }

    private TruckInfo data;

    /**
     * Inner class, so creating one needs an enclosing TruckInfoDto instance.
     */
    public class TruckInfo {
        private String carPhoto;

        public String getCarPhoto() {
            return carPhoto == null ? "" : carPhoto;
        }

        public int getCarPhotoAuth() {
            return carPhotoAuth;
        }

        /**
         * The accessor pair is named DockNos, but the value is stored in dockNosList. The list
         * reference is returned as is, so it may be null and changes made through it affect this
         * record.
         */
        public List<Integer> getDockNos() {
            return dockNosList;
        }

        public int getDrivinLicenseNoAuth() {
            return drivinLicenseNoAuth;
        }

        public String getDrivinLicensePhoto() {
            return drivinLicensePhoto == null ? "" : drivinLicensePhoto;
        }

        /**
         * Length and load are floats, so a value such as 4.2 keeps its fraction, and an unset
         * value reads 0.0.
         */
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
            return phone == null ? "" : phone;
        }

        public int getTruckId() {
            return truckId;
        }

        public String getTruckNo() {
            return truckNo == null ? "" : truckNo;
        }

        public String getTruckType() {
            return truckType == null ? "" : truckType;
        }

        public int getWorkArea() {
            return workArea;
        }

        private int carPhotoAuth;
        private List<Integer> dockNosList;
        private int drivinLicenseNoAuth;
        private String drivinLicensePhoto;
        private float length;
        private float load;
        private int ownType;
        private String phone;
        private int truckId;
        private String truckNo;
        private String truckType;
        private int workArea;

        public void setCarPhoto(String carPhoto) {
            this.carPhoto = carPhoto;
        }

        public void setCarPhotoAuth(int carPhotoAuth) {
            this.carPhotoAuth = carPhotoAuth;
        }

        /**
         * Stores the caller's list reference without copying it, so later changes to that list
         * show up here.
         */
        public void setDockNos(List<Integer> dockNosList) {
            this.dockNosList = dockNosList;
        }

        public void setDrivinLicenseNoAuth(int drivinLicenseNoAuth) {
            this.drivinLicenseNoAuth = drivinLicenseNoAuth;
        }

        public void setDrivinLicensePhoto(String drivinLicensePhoto) {
            this.drivinLicensePhoto = drivinLicensePhoto;
        }

        public void setLength(float length) {
            this.length = length;
        }

        public void setLoad(float load) {
            this.load = load;
        }

        public void setOwnType(int ownType) {
            this.ownType = ownType;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setTruckId(int truckId) {
            this.truckId = truckId;
        }

        public void setTruckNo(String truckNo) {
            this.truckNo = truckNo;
        }

        public void setTruckType(String truckType) {
            this.truckType = truckType;
        }

        public void setWorkArea(int workArea) {
            this.workArea = workArea;
        }
    }
}
