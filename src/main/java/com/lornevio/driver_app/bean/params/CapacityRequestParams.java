/*
 * Holds the fields of a grab-order request and turns them into an a_2 body through
 * toBodyParamsEntity. That method adds the carrier id from PrefsUtils, so callers set only the
 * five order fields.
 */
package com.lornevio.driver_app.bean.params;

import com.a.a.d.b.a.a_2;
import com.lornevio.driver_app.util.PrefsUtils;

/**
 * 抢单请求参数
 *
 */
public class CapacityRequestParams {
    private int bizType;
    private int capId;
    private int goodsId;
    private double price;
    private int supplier;

    public int getBizType() {
        return bizType;
    }

    public int getCapId() {
        return capId;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public double getPrice() {
        return price;
    }

    public int getSupplier() {
        return supplier;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public void setCapId(int capId) {
        this.capId = capId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setSupplier(int supplier) {
        this.supplier = supplier;
    }

    /**
     * Builds a new body on each call. carrierId is read from PrefsUtils under user_id. Every field
     * is sent as a string, zero values included; a price of 150 goes out as "150.0" through
     * String.valueOf on a double.
     */
    public a_2 toBodyParamsEntity() {
        a_2 paramsEntity = new a_2();
        paramsEntity.a("carrierId", PrefsUtils.get("user_id", ""));
        paramsEntity.a("bizType", String.valueOf(bizType));
        paramsEntity.a("capId", String.valueOf(capId));
        paramsEntity.a("goodsId", String.valueOf(goodsId));
        paramsEntity.a("supplier", String.valueOf(supplier));
        paramsEntity.a("price", String.valueOf(price));
        return paramsEntity;
    }
}
