/*
 * Holds a list of shipping-company entries in a response wrapper derived from BaseDto. Each entry
 * has an abbreviated name, a numeric orgCode, a full name and a zjm string. Getters return values
 * as stored, so strings may be null, and the list is null until set.
 */
package com.lornevio.driver_app.bean;

import java.util.List;

public class ShipCompanyDto extends BaseDto {

    public List<ShipCompany> getData() {
        return data;
    }

    public void setData(List<ShipCompany> data) {
        this.data = data;
    }

    /**
     * Inner class, so creating one needs an enclosing ShipCompanyDto instance.
     */
    public class ShipCompany {
        public String getAbbrName() {
            return abbrName;
        }

        public int getOrgCode() {
            return orgCode;
        }

        public String getOrgName() {
            return orgName;
        }

        public String getZjm() {
            return zjm;
        }

        private String abbrName;
        private int orgCode;
        private String orgName;
        private String zjm;

        public void setAbbrName(String abbrName) {
            this.abbrName = abbrName;
        }

        public void setOrgCode(int orgCode) {
            this.orgCode = orgCode;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        public void setZjm(String zjm) {
            this.zjm = zjm;
        }
    }

    private List<ShipCompany> data;
}
