/*
 * Holds an organisation record from a response wrapper derived from BaseDto and lets it pass
 * between Android components as a Parcel. GetOrgInfoDto carries one OrgInfo in data, and OrgInfo
 * stores nine text fields and five integer fields. Its text getters turn null into an empty
 * string, and integer fields read 0 when never set. writeToParcel and CREATOR must stay in step,
 * writing and reading the same fields in the same order.
 */
package com.lornevio.driver_app.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class GetOrgInfoDto extends BaseDto {

    /**
     * Returns null when no OrgInfo has been set, so callers check before reading its fields.
     */
    public OrgInfo getData() {
        return data;
    }

    public void setData(OrgInfo data) {
        this.data = data;
    }

    private OrgInfo data;
    /**
     * Declared static so CREATOR can build one with new OrgInfo() without an enclosing
     * GetOrgInfoDto. Fields are package-private so CREATOR assigns them directly instead of going
     * through setters.
     */
    public static class OrgInfo implements Parcelable {

        String address;

        public String getAddress() {
            // Null becomes an empty string here and in the other text getters. A field set with
            // setAddress(null), or read back as null from a Parcel, therefore reads as "".
            return address == null ? "" : address;
        }

        /**
         * Integer fields have no null state, so a value that was never set reads as 0.
         */
        public int getAuthLevel() {
            return authLevel;
        }

        public String getCity() {
            return city == null ? "" : city;
        }

        public String getContact() {
            return contact == null ? "" : contact;
        }

        public String getContactPhone() {
            return contactPhone == null ? "" : contactPhone;
        }

        public int getGuaranteeFee() {
            return guaranteeFee;
        }

        public String getLogo() {
            return logo == null ? "" : logo;
        }

        public String getOrgCodeCert() {
            return orgCodeCert == null ? "" : orgCodeCert;
        }

        public int getOrgId() {
            return orgId;
        }

        public String getOrgLicense() {
            return orgLicense == null ? "" : orgLicense;
        }

        public String getOrgName() {
            return orgName == null ? "" : orgName;
        }

        public int getOrgType() {
            return orgType;
        }

        public String getPhone() {
            return phone == null ? "" : phone;
        }

        public int getStatus() {
            return status;
        }

        int authLevel;
        String city;
        String contact;
        String contactPhone;
        int guaranteeFee;
        String logo;
        String orgCodeCert;
        int orgId;
        String orgLicense;
        String orgName;
        int orgType;
        String phone;
        int status;

        public void setAddress(String address) {
            this.address = address;
        }

        public void setAuthLevel(int authLevel) {
            this.authLevel = authLevel;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setContact(String contact) {
            this.contact = contact;
        }

        public void setContactPhone(String contactPhone) {
            this.contactPhone = contactPhone;
        }

        public void setGuaranteeFee(int guaranteeFee) {
            this.guaranteeFee = guaranteeFee;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setOrgCodeCert(String orgCodeCert) {
            this.orgCodeCert = orgCodeCert;
        }

        public void setOrgId(int orgId) {
            this.orgId = orgId;
        }

        public void setOrgLicense(String orgLicense) {
            this.orgLicense = orgLicense;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        public void setOrgType(int orgType) {
            this.orgType = orgType;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        @Override
        public int describeContents() {

            // 0 means the flattened form holds no special contents such as file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The nine strings are written first and the five ints after, in an order that differs
            // from the field declarations. createFromParcel must read the same sequence because a
            // Parcel carries no field names. Swapping two reads would put one value into another
            // field of the same type.
            dest.writeString(this.address);
            dest.writeString(this.city);
            dest.writeString(this.contact);
            dest.writeString(this.contactPhone);
            dest.writeString(this.logo);
            dest.writeString(this.orgCodeCert);
            dest.writeString(this.orgLicense);
            dest.writeString(this.orgName);
            dest.writeString(this.phone);
            // The integers follow the strings in this order: authLevel, guaranteeFee, orgId,
            // orgType, status.
            dest.writeInt(this.authLevel);
            dest.writeInt(this.guaranteeFee);
            dest.writeInt(this.orgId);
            dest.writeInt(this.orgType);
            dest.writeInt(this.status);
        }


        /**
         * Android finds this public static field by the name CREATOR to rebuild OrgInfo objects
         * from a Parcel.
         */
        public static final Parcelable.Creator<OrgInfo> CREATOR = new Creator<OrgInfo>() {
            @Override
            public OrgInfo createFromParcel(Parcel source) {
                OrgInfo orgInfo = new OrgInfo();
                // Each read mirrors a write in writeToParcel. A string written as null reads back
                // as null, and the getters then show it as an empty string.
                orgInfo.address = source.readString();
                orgInfo.city = source.readString();
                orgInfo.contact = source.readString();
                orgInfo.contactPhone = source.readString();
                orgInfo.logo = source.readString();
                orgInfo.orgCodeCert = source.readString();
                orgInfo.orgLicense = source.readString();
                orgInfo.orgName = source.readString();
                orgInfo.phone = source.readString();
                // A new field needs a write in writeToParcel and a read here at the matching
                // position.
                orgInfo.authLevel = source.readInt();
                orgInfo.guaranteeFee = source.readInt();
                orgInfo.orgId = source.readInt();
                orgInfo.orgType = source.readInt();
                orgInfo.status = source.readInt();
                return orgInfo;
            }

            @Override
            public OrgInfo[] newArray(int size) {
                // Returns an array of the requested length filled with nulls, which Parcel uses to
                // hold typed arrays.
                return new OrgInfo[size];
            }
        };
    }
}
