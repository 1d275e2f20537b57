/*
 * Holds a response whose data is a list of OrgAndTeamInfo records, each an int org id with a name
 * and a zjm string.
 */
package com.lornevio.driver_app.bean;

import java.util.List;

/**
 * description：根据公司查部队
 **/

public class GetOrgAndTeamInfosDto extends BaseDto {

   private List<OrgAndTeamInfo> data;

    public List<OrgAndTeamInfo> getData() {
        return data;
    }

    public void setData(List<OrgAndTeamInfo> data) {
        this.data = data;
    }

    /**
     * Non-static inner class tied to an enclosing GetOrgAndTeamInfosDto; its getters return stored
     * values raw, so orgName and zjm may be null.
     */
    public class OrgAndTeamInfo {
        private int orgId;

        private String orgName;

        private String zjm;

        public int getOrgId() {
            return orgId;
        }

        public String getOrgName() {
            return orgName;
        }

        public String getZjm() {
            return zjm;
        }

        public void setOrgId(int orgId) {
            this.orgId = orgId;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        public void setZjm(String zjm) {
            this.zjm = zjm;
        }
    }
}
