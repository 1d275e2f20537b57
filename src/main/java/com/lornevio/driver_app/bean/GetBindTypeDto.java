/*
 * Holds a response whose data is a list of GetBindTypeInfo records, each made of four int fields
 * with plain getters and setters.
 */
package com.lornevio.driver_app.bean;

import java.util.List;

public class GetBindTypeDto extends BaseDto{
    private List<GetBindTypeInfo> data;

    public List<GetBindTypeInfo> getData() {
        return data;
    }

    public void setData(List<GetBindTypeInfo> data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so each instance belongs to an enclosing GetBindTypeDto and cannot
     * be created with new from a static context without one.
     */
    public class GetBindTypeInfo {
        /**
         * All four fields are primitive ints starting at 0, so an unset value reads the same as a
         * real 0.
         */
        private int authStatus;

        private int orgId;

        private int ownType;

        private int type;

        public int getAuthStatus() {
            return authStatus;
        }

        public int getOrgId() {
            return orgId;
        }

        public int getOwnType() {
            return ownType;
        }

        public int getType() {
            return type;
        }

        public void setAuthStatus(int authStatus) {
            this.authStatus = authStatus;
        }

        public void setOrgId(int orgId) {
            this.orgId = orgId;
        }

        public void setOwnType(int ownType) {
            this.ownType = ownType;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
