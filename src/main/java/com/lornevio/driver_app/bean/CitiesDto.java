/*
 * Holds a response whose data is a list of Cities records, each carrying a name, an int city
 * number, a string parent id and a zjm string, all read and set only through plain getters and
 * setters.
 */
package com.lornevio.driver_app.bean;

import java.util.List;

/**
 * description：获取城市
 **/

public class CitiesDto extends BaseDto {

    private List<Cities> data;

    public List<Cities> getData() {
        return data;
    }

    public void setData(List<Cities> data) {
        this.data = data;
    }

    /**
     * description：城市
     **/
    public class Cities {
        private String cityName;

        private int cityNo;

        /**
         * Kept as a String while cityNo is an int, so matching one city's parentId against another
         * city's cityNo needs a conversion, for example "12" against 12.
         */
        private String parentId;

        private String zjm;

        public String getCityName() {
            return cityName;
        }

        public int getCityNo() {
            return cityNo;
        }

        public String getParentId() {
            return parentId;
        }

        public String getZjm() {
            return zjm;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public void setCityNo(int cityNo) {
            this.cityNo = cityNo;
        }

        public void setParentId(String parentId) {
            this.parentId = parentId;
        }

        public void setZjm(String zjm) {
            this.zjm = zjm;
        }
    }
}
