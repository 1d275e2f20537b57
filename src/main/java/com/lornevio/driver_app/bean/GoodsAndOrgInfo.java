/*
 * Bundles an organisation record, a goods record, a time string and a price into one Parcelable,
 * so the four travel together between Android components. orgInfo and goodInfo are written as
 * nested Parcelables, while time and price are written as a string and a double.
 */
package com.lornevio.driver_app.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class GoodsAndOrgInfo implements Parcelable{
    GetOrgInfoDto.OrgInfo orgInfo;
    GetGoodInfoDto.GoodInfo goodInfo;
    /**
     * Kept as text and returned as stored, so getTime may return null, unlike the OrgInfo text
     * getters.
     */
    String time;
    private double price;

    public GetGoodInfoDto.GoodInfo getGoodInfo() {
        return goodInfo;
    }

    public GetOrgInfoDto.OrgInfo getOrgInfo() {
        return orgInfo;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setGoodInfo(GetGoodInfoDto.GoodInfo goodInfo) {
        this.goodInfo = goodInfo;
    }

    public void setOrgInfo(GetOrgInfoDto.OrgInfo orgInfo) {
        this.orgInfo = orgInfo;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is orgInfo, goodInfo, time, then price, and createFromParcel reads in the same order.
        // writeParcelable accepts a null member and writes a marker that reads back as null.
        dest.writeParcelable(this.orgInfo, flags);
        dest.writeParcelable(this.goodInfo, flags);
        dest.writeString(this.time);
        dest.writeDouble(this.price);
    }


	public static final Parcelable.Creator<GoodsAndOrgInfo> CREATOR = new Creator<GoodsAndOrgInfo>() {
		@Override
		public GoodsAndOrgInfo createFromParcel(Parcel source) {
			GoodsAndOrgInfo goodsAndOrgInfo = new GoodsAndOrgInfo();
			// This class's loader is used to locate the nested objects' classes and their CREATOR
			// fields. The two readParcelable calls must stay in the order the writes used, or each
			// record would be read into the other slot.
			goodsAndOrgInfo.orgInfo = source.readParcelable(GoodsAndOrgInfo.class.getClassLoader());
			goodsAndOrgInfo.goodInfo = source.readParcelable(GoodsAndOrgInfo.class.getClassLoader());
			goodsAndOrgInfo.time = source.readString();
			goodsAndOrgInfo.price = source.readDouble();
			return goodsAndOrgInfo;
		}

		@Override
		public GoodsAndOrgInfo[] newArray(int size) {
			return new GoodsAndOrgInfo[size];
		}
	};
}
