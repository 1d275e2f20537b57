/*
 * Holds a chosen province, province code, city, district and region id, and carries them between
 * screens as a Parcelable. writeToParcel and the Parcel constructor must keep the same field
 * order: province, provinceCode, city, district, regionId. Changing one without the other shifts
 * values into the wrong fields. CitySelectActivity fills the object level by level and returns it
 * under the "city" extra.
 */
package com.lornevio.driver_app.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 选中的作业区域(省、市、区), 通过Intent在城市选择页和车货匹配页之间传递
 */
public class City implements Parcelable {

    private String province;
    private String provinceCode;
    private String city;
    private String district;
    /**
     * 最后选中的区域编号
     */
    private String regionId;

    public City() {
    }

    /**
     * Reads the strings in exactly the order writeToParcel writes them. CREATOR calls this to
     * rebuild an instance.
     */
    City(Parcel in) {
        province = in.readString();
        provinceCode = in.readString();
        city = in.readString();
        district = in.readString();
        regionId = in.readString();
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getRegionId() {
        return regionId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    /**
     * Returns 0 because only strings are written, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(province);
        dest.writeString(provinceCode);
        dest.writeString(city);
        dest.writeString(district);
        dest.writeString(regionId);
    }

    /**
     * Android finds this field by its exact name when Intent.getParcelableExtra rebuilds a City,
     * so it must stay public, static and named CREATOR.
     */
    public static final Creator<City> CREATOR = new Creator<City>() {
        @Override
        public City createFromParcel(Parcel source) {
            return new City(source);
        }

        @Override
        public City[] newArray(int size) {
            return new City[size];
        }
    };
}
