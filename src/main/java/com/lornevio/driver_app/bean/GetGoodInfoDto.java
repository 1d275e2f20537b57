/*
 * Carries one goods record, GoodInfo, inside a response wrapper and lets that record travel
 * between Android components as a Parcelable. writeToParcel flattens 37 of its 45 instance fields
 * into a Parcel in a fixed sequence. CREATOR rebuilds a fresh GoodInfo by reading them back in
 * exactly that sequence, so the two lists form one contract that must change together. The other
 * eight, the four cabinet picture fields, contactTel, dockNo and both sealer numbers, arrive as
 * null or 0. 16 of its 28 text getters turn null into "", while the rest return what is stored.
 */
package com.lornevio.driver_app.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class GetGoodInfoDto extends BaseDto {
    /**
     * Single record, unlike GetMatchGoodsDto, which holds a list of the same GoodInfo type; null
     * until set.
     */
    private GoodInfo data;

    public GoodInfo getData() {
        return data;
    }

    public void setData(GoodInfo data) {
        this.data = data;
    }

    /**
     * Static nested class, so the static CREATOR can call new GoodInfo() without an enclosing
     * GetGoodInfoDto, and so GetMatchGoodsDto can hold instances on their own.
     */
    public static class GoodInfo implements Parcelable{
        /**
         * Fields without a modifier are package-private, so classes in this bean package can read
         * and write them directly, bypassing the setters. getAddress has no null-to-empty mapping
         * and may return null.
         */
        String address;
        /**
         * 装货时间
         */
        String arrivalTime;

        /**
         * 需求数量
         */
        int askNum;

        /**
         * 结算方式
         */
        int balanceType;

        /**
         * 业务类型
         */
        int bizType;

        /**
         * 柜号1
         */
        String cabinetNo1;

        /**
         * 柜1图片1
         */
        private String cabinetNo1Pic1;
        /**
         * 柜子1图片2
         */
        private String cabinetNo1Pic2;
        /**
         * Written to and read from the parcel, unlike the picture fields of both cabinets around
         * it, which a parcel round-trip drops.
         */
        String cabinetNo2;

        /**
         * 柜2图片1
         */
        private String cabinetNo2Pic1;
        /**
         * 柜子2图片2
         */
        private String cabinetNo2Pic2;

        /**
         * 货量id
         */
        int capId;

        /**
         * 货主电话
         */
        String contactPhone;
        /**
         * Private and not parceled, so a GoodInfo rebuilt by createFromParcel has contactTel null
         * even when contactPhone arrives filled.
         */
        private String contactTel;

        /**
         * 码头
         */
        String dockName;
        /**
         * Not parceled either: dockName travels through the parcel, but dockNo comes back as 0.
         */
        private int dockNo;

        /**
         * 装货数量
         */
        int eqNumber;

        /**
         * 装货规格
         */
        int eqType;

        /**
         * 过期时间
         */
        String expirationTime;

        /**
         * 费用
         */
        double fee;

        /**
         * 货量id
         */
        int goodsId;

        /**
         * 货物名称
         */
        String goodsName;

        /**
         * 装货人
         */
        String handlingContact;

        /**
         * 装货地
         */
        String handlingLocation;

        /**
         * 装货时间
         */
        String handlingTime;

        /**
         * 预约状态
         */
        int isRequested;

        /**
         * 是否已上传
         */
        int isUpload;

        /**
         * 纬度
         */
        String locLat;

        /**
         * 经度
         */
        String locLong;

        /**
         * 备注
         */
        String memo;

        /**
         * 需要几张照片
         */
        int photoRequire;

        /**
         * 提柜港区
         */
        String portArea;

        /**
         * 提柜港区Id
         */
        int portAreaId;

        /**
         * 货量主发布人
         */
        String publisher;

        /**
         * 货量发布人id
         */
        int publisherId;

        /**
         * 货主电话
         */
        String publisherPhone;

        /**
         * 报价类型
         */
        int quoteType;

        /**
         * 铅封号1
         */
        private String sealerNo1;
        /**
         * Neither sealer number is written to the parcel, so both read back as null.
         */
        private String sealerNo2;

        /**
         * 船公司
         */
        String shipCompany;

        /**
         * 船公司id
         */
        int shipCompanyId;

        /**
         * 船名
         */
        String shipName;
        /**
         * 货量状态
         */
        int status;

        /**
         * 航次
         */
        String voyageNo;

        /**
         * 提货联名称
         */
        String waybillNo;

        /**
         * 0 tells the Parcelable machinery that the flattened data holds no special objects such
         * as file descriptors, which fits because only ints, a double and strings are written.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Order is the contract: a Parcel keeps no field names, so createFromParcel must read the
         * same types in the same sequence. For example, a record with goodsId 7 and askNum 3
         * writes int 7 then int 3, and the reader assigns the first int to goodsId and the second
         * to askNum. Swapping two writeInt lines here without the matching reads would silently
         * swap those values. flags is not consulted.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(goodsId);
            dest.writeInt(askNum);
            dest.writeInt(bizType);
            dest.writeInt(publisherId);
            dest.writeInt(eqNumber);
            dest.writeInt(eqType);
            dest.writeInt(balanceType);
            dest.writeInt(quoteType);
            // The only double, written with writeDouble and read with readDouble so the exact
            // value comes back; it sits between the leading ints and the first strings in both
            // lists.
            dest.writeDouble(fee);
            // writeString accepts null and readString returns it as null, so unset text fields
            // pass through as null rather than as the "" the getters show.
            dest.writeString(goodsName);
            dest.writeString(handlingLocation);
            dest.writeString(handlingTime);
            dest.writeString(locLat);
            dest.writeString(locLong);
            dest.writeString(memo);
            dest.writeString(portArea);
            dest.writeInt(portAreaId);
            dest.writeString(shipCompany);
            dest.writeInt(shipCompanyId);
            dest.writeInt(status);
            dest.writeInt(photoRequire);
            dest.writeString(arrivalTime);
            dest.writeString(contactPhone);
            dest.writeString(handlingContact);
            dest.writeString(expirationTime);
            dest.writeString(shipName);
            dest.writeString(voyageNo);
            dest.writeString(waybillNo);
            dest.writeString(publisher);
            // capId, isRequested and isUpload are the last ints written. A new field should be
            // appended at the end of both lists, at matching positions, so the earlier order stays
            // intact.
            dest.writeInt(capId);
            dest.writeInt(isRequested);
            dest.writeInt(isUpload);
            dest.writeString(publisherPhone);
            dest.writeString(address);
            dest.writeString(dockName);
            dest.writeString(cabinetNo1);
            // Last value written; createFromParcel ends with the matching readString for
            // cabinetNo2.
            dest.writeString(cabinetNo2);
        }

        /**
         * Android needs this public static field named CREATOR to rebuild GoodInfo objects and
         * arrays from a Parcel.
         */
        public static final Creator<GoodInfo> CREATOR = new Creator<GoodInfo>() {
            @Override
            public GoodInfo createFromParcel(Parcel source) {
                // Starts from the implicit no-argument constructor, so every field not read below
                // keeps its default of null, 0 or 0.0.
                GoodInfo info = new GoodInfo();
                // Reads mirror writeToParcel one for one: 37 reads, with ints through readInt, fee
                // through readDouble and text through readString.
                info.goodsId = source.readInt();
                info.askNum = source.readInt();
                info.bizType = source.readInt();
                info.publisherId = source.readInt();
                info.eqNumber = source.readInt();
                info.eqType = source.readInt();
                info.balanceType = source.readInt();
                info.quoteType = source.readInt();
                info.fee = source.readDouble();
                info.goodsName = source.readString();
                info.handlingLocation = source.readString();
                info.handlingTime = source.readString();
                info.locLat = source.readString();
                info.locLong = source.readString();
                info.memo = source.readString();
                info.portArea = source.readString();
                info.portAreaId = source.readInt();
                info.shipCompany = source.readString();
                info.shipCompanyId = source.readInt();
                info.status = source.readInt();
                info.photoRequire = source.readInt();
                info.arrivalTime =source.readString();
                info.contactPhone = source.readString();
                info.handlingContact = source.readString();
                info.expirationTime = source.readString();
                info.shipName = source.readString();
                info.voyageNo = source.readString();
                info.waybillNo = source.readString();
                info.publisher = source.readString();
                // Same three ints in the same place as in writeToParcel; reading them with
                // readString instead would consume the wrong data and misalign every field after
                // them.
                info.capId = source.readInt();
                info.isRequested = source.readInt();
                info.isUpload = source.readInt();
                info.publisherPhone = source.readString();
                info.address = source.readString();
                info.dockName = source.readString();
                info.cabinetNo1 = source.readString();
                info.cabinetNo2 = source.readString();
                return info;
            }

            // Used when a Parcel reads an array of GoodInfo; returns an array of the given size
            // whose slots stay null until filled.
            @Override
            public GoodInfo[] newArray(int size) {
                return new GoodInfo[size];
            }
        };

        /**
         * Returns the stored value as is, so null is possible, unlike getArrivalTime below and the
         * other text getters that map null to "".
         */
        public String getAddress() {
            return address;
        }

        public String getArrivalTime() {
            return arrivalTime==null?"":arrivalTime;
        }

        public int getAskNum() {
            return askNum;
        }

        public int getBalanceType() {
            return balanceType;
        }

        public int getBizType() {
            return bizType;
        }

        /**
         * Cabinet numbers and their picture fields are returned raw and may be null; the picture
         * fields are also lost after a parcel round-trip.
         */
        public String getCabinetNo1() {
            return cabinetNo1;
        }

        public String getCabinetNo1Pic1() {
            return cabinetNo1Pic1;
        }

        public String getCabinetNo1Pic2() {
            return cabinetNo1Pic2;
        }

        public String getCabinetNo2() {
            return cabinetNo2;
        }

        public String getCabinetNo2Pic1() {
            return cabinetNo2Pic1;
        }

        public String getCabinetNo2Pic2() {
            return cabinetNo2Pic2;
        }

        public int getCapId() {
            return capId;
        }

        public String getContactPhone() {
            // Null becomes "", so an empty result does not tell an unset phone from one
            // deliberately left blank.
            return contactPhone==null?"":contactPhone;
        }

        /**
         * Raw and possibly null; this field is never parceled.
         */
        public String getContactTel() {
            return contactTel;
        }

        public String getDockName() {
            return dockName;
        }

        public int getDockNo() {
            return dockNo;
        }

        public int getEqNumber() {
            return eqNumber;
        }

        public int getEqType() {
            return eqType;
        }

        public String getExpirationTime() {
            return expirationTime==null?"":expirationTime;
        }

        /**
         * Plain double with no rounding; formatting for display is left to the caller.
         */
        public double getFee() {
            return fee;
        }

        public int getGoodsId() {
            return goodsId;
        }

        public String getGoodsName() {
            return goodsName==null?"":goodsName;
        }

        public String getHandlingContact() {
            return handlingContact==null?"":handlingContact;
        }

        public String getHandlingLocation() {
            return handlingLocation==null?"":handlingLocation;
        }

        public String getHandlingTime() {
            return handlingTime==null?"":handlingTime;
        }

        public int getIsRequested() {
            return isRequested;
        }

        public int getIsUpload() {
            return isUpload;
        }

        public String getLocLat() {
            return locLat==null?"":locLat;
        }

        public String getLocLong() {
            return locLong==null?"":locLong;
        }

        public String getMemo() {
            return memo==null?"":memo;
        }

        public int getPhotoRequire() {
            return photoRequire;
        }

        public String getPortArea() {
            return portArea==null?"":portArea;
        }

        public int getPortAreaId() {
            return portAreaId;
        }

        public String getPublisher() {
            return publisher==null?"":publisher;
        }

        public int getPublisherId() {
            return publisherId;
        }

        /**
         * Unlike getContactPhone, this getter returns publisherPhone raw, so callers must handle
         * null here.
         */
        public String getPublisherPhone() {
            return publisherPhone;
        }

        public int getQuoteType() {
            return quoteType;
        }

        /**
         * Both sealer getters return raw values, null when unset or after a parcel round-trip.
         */
        public String getSealerNo1() {
            return sealerNo1;
        }

        public String getSealerNo2() {
            return sealerNo2;
        }

        public String getShipCompany() {
            return shipCompany==null?"":shipCompany;
        }

        public int getShipCompanyId() {
            return shipCompanyId;
        }

        public String getShipName() {
            return shipName==null?"":shipName;
        }

        /**
         * status, isRequested, isUpload and the other int codes are returned unchecked; their
         * meanings are not defined in this class.
         */
        public int getStatus() {
            return status;
        }

        public String getVoyageNo() {
            return voyageNo==null?"":voyageNo;
        }

        public String getWaybillNo() {
            return waybillNo==null?"":waybillNo;
        }

        /**
         * Setters store any value, null included, and do no validation; null text set here still
         * reads back as "" through the null-mapping getters.
         */
        public void setAddress(String address) {
            this.address = address;
        }

        public void setArrivalTime(String arrivalTime) {
            this.arrivalTime = arrivalTime;
        }

        public void setAskNum(int askNum) {
            this.askNum = askNum;
        }

        public void setBalanceType(int balanceType) {
            this.balanceType = balanceType;
        }

        public void setBizType(int bizType) {
            this.bizType = bizType;
        }

        public void setCabinetNo1(String cabinetNo1) {
            this.cabinetNo1 = cabinetNo1;
        }

        public void setCabinetNo1Pic1(String cabinetNo1Pic1) {
            this.cabinetNo1Pic1 = cabinetNo1Pic1;
        }

        public void setCabinetNo1Pic2(String cabinetNo1Pic2) {
            this.cabinetNo1Pic2 = cabinetNo1Pic2;
        }

        public void setCabinetNo2(String cabinetNo2) {
            this.cabinetNo2 = cabinetNo2;
        }

        public void setCabinetNo2Pic1(String cabinetNo2Pic1) {
            this.cabinetNo2Pic1 = cabinetNo2Pic1;
        }

        public void setCabinetNo2Pic2(String cabinetNo2Pic2) {
            this.cabinetNo2Pic2 = cabinetNo2Pic2;
        }

        public void setCapId(int capId) {
            this.capId = capId;
        }

        public void setContactPhone(String contactPhone) {
            this.contactPhone = contactPhone;
        }

        public void setContactTel(String contactTel) {
            this.contactTel = contactTel;
        }

        public void setDockName(String dockName) {
            this.dockName = dockName;
        }

        public void setDockNo(int dockNo) {
            this.dockNo = dockNo;
        }

        public void setEqNumber(int eqNumber) {
            this.eqNumber = eqNumber;
        }

        public void setEqType(int eqType) {
            this.eqType = eqType;
        }

        public void setExpirationTime(String expirationTime) {
            this.expirationTime = expirationTime;
        }

        /**
         * Accepts any double, including negative values and NaN, without checks.
         */
        public void setFee(double fee) {
            this.fee = fee;
        }

        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public void setHandlingContact(String handlingContact) {
            this.handlingContact = handlingContact;
        }

        public void setHandlingLocation(String handlingLocation) {
            this.handlingLocation = handlingLocation;
        }

        public void setHandlingTime(String handlingTime) {
            this.handlingTime = handlingTime;
        }

        public void setIsRequested(int isRequested) {
            this.isRequested = isRequested;
        }

        public void setIsUpload(int isUpload) {
            this.isUpload = isUpload;
        }

        public void setLocLat(String locLat) {
            this.locLat = locLat;
        }

        public void setLocLong(String locLong) {
            this.locLong = locLong;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }

        public void setPhotoRequire(int photoRequire) {
            this.photoRequire = photoRequire;
        }

        public void setPortArea(String portArea) {
            this.portArea = portArea;
        }

        public void setPortAreaId(int portAreaId) {
            this.portAreaId = portAreaId;
        }

        public void setPublisher(String publisher) {
            this.publisher = publisher;
        }

        public void setPublisherId(int publisherId) {
            this.publisherId = publisherId;
        }

        public void setPublisherPhone(String publisherPhone) {
            this.publisherPhone = publisherPhone;
        }

        public void setQuoteType(int quoteType) {
            this.quoteType = quoteType;
        }

        public void setSealerNo1(String sealerNo1) {
            this.sealerNo1 = sealerNo1;
        }

        public void setSealerNo2(String sealerNo2) {
            this.sealerNo2 = sealerNo2;
        }

        public void setShipCompany(String shipCompany) {
            this.shipCompany = shipCompany;
        }

        public void setShipCompanyId(int shipCompanyId) {
            this.shipCompanyId = shipCompanyId;
        }

        public void setShipName(String shipName) {
            this.shipName = shipName;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setVoyageNo(String voyageNo) {
            this.voyageNo = voyageNo;
        }

        public void setWaybillNo(String waybillNo) {
            this.waybillNo = waybillNo;
        }
    }
}
