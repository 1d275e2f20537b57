/*
 * Carries update details in a response wrapper derived from BaseDto: integer version and
 * dbversion, a version name, a description, a download link and an integer forceUpdate. desc and
 * downloadUrl read as empty strings when null, but versionName is returned as stored and may be
 * null.
 */
package com.lornevio.driver_app.bean;

public class UpdateInfo extends BaseDto {

    /**
     * Returns null when no update details have been set.
     */
    public UpdateAppInfo getData() {
        return data;
    }

    public void setData(UpdateAppInfo data) {
        this.data = data;
    }

    private UpdateAppInfo data;

    public class UpdateAppInfo {
        public int getDbversion() {
            return dbversion;
        }

        public String getDesc() {
            return desc == null ? "" : desc;
        }

        public String getDownloadUrl() {
            return downloadUrl == null ? "" : downloadUrl;
        }

        /**
         * Stored as an int rather than a boolean, and the getter does no conversion, so callers
         * decide which values count as a forced update.
         */
        public int getForceUpdate() {
            return forceUpdate;
        }

        public int getVersion() {
            return version;
        }

        public String getVersionName() {
            return versionName;
        }

        private int dbversion;
        private String desc;
        private String downloadUrl;
        private int forceUpdate;
        private int version;
        private String versionName;

        public void setDbversion(int dbversion) {
            this.dbversion = dbversion;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
        }

        public void setForceUpdate(int forceUpdate) {
            this.forceUpdate = forceUpdate;
        }

        public void setVersion(int version) {
            this.version = version;
        }

        public void setVersionName(String versionName) {
            this.versionName = versionName;
        }
    }
}
