/*
 * Plain holder for the fields of one pushed message: three numeric ids, a reason, request and sent
 * times kept as strings, a requesting user name and an isFirst flag. It has no base class and no
 * null handling, so any string getter may return null.
 */
package com.lornevio.driver_app.bean;

public class PushMessage {

    private int capaId;
    private int goodsId;
    private int orgId;
    private String reason;
    private String reqTime;
    private String reqUserName;
    private String sentTime;
    private boolean isFirst;

    /**
     * The getter is named isFirst and the setter setIsFirst, and both work on the isFirst field.
     * The flag is false until set.
     */
    public boolean isFirst() {
        return isFirst;
    }

    public int getCapaId() {
        return capaId;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public int getOrgId() {
        return orgId;
    }

    public String getReason() {
        return reason;
    }

    public String getReqTime() {
        return reqTime;
    }

    public String getReqUserName() {
        return reqUserName;
    }

    public String getSentTime() {
        return sentTime;
    }

    public void setCapaId(int capaId) {
        this.capaId = capaId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public void setIsFirst(boolean isFirst) {
        this.isFirst = isFirst;
    }

    public void setOrgId(int orgId) {
        this.orgId = orgId;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setReqTime(String reqTime) {
        this.reqTime = reqTime;
    }

    public void setReqUserName(String reqUserName) {
        this.reqUserName = reqUserName;
    }

    public void setSentTime(String sentTime) {
        this.sentTime = sentTime;
    }
}
