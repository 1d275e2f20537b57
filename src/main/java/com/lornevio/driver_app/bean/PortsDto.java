/*
 * Holds a list of port entries in a response wrapper derived from BaseDto. Each Ports entry pairs
 * names with numeric codes at province, city, port and dock level, plus two further strings,
 * abbeName and zjm. Unlike the profile and organisation records, its getters return fields as
 * stored, so any string may be null.
 */
package com.lornevio.driver_app.bean;

import java.util.List;

public class PortsDto extends BaseDto {

    /**
     * Returns the stored list itself rather than a copy, so changes made through it affect this
     * object. It is null until set.
     */
    public List<Ports> getData() {
        return data;
    }

    public void setData(List<Ports> data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so creating one needs an enclosing PortsDto instance.
     */
    public class Ports {
        private String abbeName;

        public String getAbbeName() {
            return abbeName;
        }

        public String getCityName() {
            return cityName;
        }

        public int getCityNo() {
            return cityNo;
        }

        public String getDockName() {
            return dockName;
        }

        public int getDockNo() {
            return dockNo;
        }

        public String getPortName() {
            return portName;
        }

        public int getPortNo() {
            return portNo;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public int getProvinceNo() {
            return provinceNo;
        }

        public String getZjm() {
            return zjm;
        }

        /**
         * Each name field pairs with the int code declared below it, and the ints read 0 when
         * never set.
         */
        private String cityName;
        private int cityNo;
        private String dockName;
        private int dockNo;
        private String portName;
        private int portNo;
        private String provinceName;
        private int provinceNo;
        private String zjm;

        public void setAbbeName(String abbeName) {
            this.abbeName = abbeName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public void setCityNo(int cityNo) {
            this.cityNo = cityNo;
        }

        public void setDockName(String dockName) {
            this.dockName = dockName;
        }

        public void setDockNo(int dockNo) {
            this.dockNo = dockNo;
        }

        public void setPortName(String portName) {
            this.portName = portName;
        }

        public void setPortNo(int portNo) {
            this.portNo = portNo;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public void setProvinceNo(int provinceNo) {
            this.provinceNo = provinceNo;
        }

        public void setZjm(String zjm) {
            this.zjm = zjm;
        }
    }

    private List<Ports> data;
}
