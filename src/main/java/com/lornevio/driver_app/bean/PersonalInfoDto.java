/*
 * Carries one user profile in a response wrapper derived from BaseDto. The profile holds three
 * integers and four strings. Its string getters return an empty string in place of null, so
 * display code can use them without null checks, and the integers read 0 when unset.
 */
package com.lornevio.driver_app.bean;

public class PersonalInfoDto extends BaseDto {

    /**
     * Returns null when no profile has been set.
     */
    public PersonalInfo getData() {
        return data;
    }

    public void setData(PersonalInfo data) {
        this.data = data;
    }

    private PersonalInfo data;
    /**
     * A non-static inner class, so each PersonalInfo is tied to an enclosing PersonalInfoDto, and
     * code outside an instance must write dto.new PersonalInfo() to create one. Unlike OrgInfo, it
     * is not Parcelable.
     */
    public class PersonalInfo {

        public int getCityNo() {
            return cityNo;
        }

        public int getDriverType() {
            return driverType;
        }

        public int getLicenseAuth() {
            return licenseAuth;
        }

        public String getLicensePhoto() {
            return licensePhoto == null ? "" : licensePhoto;
        }

        public String getPhone() {
            return phone == null ? "" : phone;
        }

        public String getPhoto() {
            return photo == null ? "" : photo;
        }

        public String getUserName() {
            return userName == null ? "" : userName;
        }

        private int cityNo;
        private int driverType;
        private int licenseAuth;
        private String licensePhoto;
        private String phone;
        private String photo;
        private String userName;

        public void setCityNo(int cityNo) {
            this.cityNo = cityNo;
        }

        public void setDriverType(int driverType) {
            this.driverType = driverType;
        }

        public void setLicenseAuth(int licenseAuth) {
            this.licenseAuth = licenseAuth;
        }

        public void setLicensePhoto(String licensePhoto) {
            this.licensePhoto = licensePhoto;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }


    }
}
