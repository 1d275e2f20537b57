/*
 * Carries the ids and issuer details of one exposure record and converts them to an a_2 body;
 * unlike most sibling classes it reads nothing from PrefsUtils.
 */
package com.lornevio.driver_app.bean.params;

import com.a.a.d.b.a.a_2;

/**
 * 曝光记录参数
 */
public class ExposeReocrdParams {
    private int capId;
    private int goodsId;
    private int issuerId;
    private String issuerName;
    private String issuerPhone;

    public int getCapId() {
        return capId;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public int getIssuerId() {
        return issuerId;
    }

    public String getIssuerName() {
        return issuerName;
    }

    public String getIssuerPhone() {
        return issuerPhone;
    }

    public void setCapId(int capId) {
        this.capId = capId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public void setIssuerId(int issuerId) {
        this.issuerId = issuerId;
    }

    public void setIssuerName(String issuerName) {
        this.issuerName = issuerName;
    }

    public void setIssuerPhone(String issuerPhone) {
        this.issuerPhone = issuerPhone;
    }

    /**
     * Sends all five fields on every call. The three ints become decimal strings, while issuerName
     * and issuerPhone are passed to a as they are, so an unset name arrives as null.
     */
    public a_2 toBodyParamsEntity() {
        a_2 paramsEntity = new a_2();
        paramsEntity.a("capId", String.valueOf(capId));
        paramsEntity.a("goodsId", String.valueOf(goodsId));
        paramsEntity.a("issuerId", String.valueOf(issuerId));
        paramsEntity.a("issuerName", issuerName);
        paramsEntity.a("issuerPhone", issuerPhone);
        return paramsEntity;
    }
}
