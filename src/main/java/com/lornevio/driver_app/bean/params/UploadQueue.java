/*
 * Groups one UploadContainerInfoParams with its GetGoodInfoDto.GoodInfo and an orgName string, so
 * the three can be passed around as a single upload entry; it only stores and returns these
 * references.
 */
package com.lornevio.driver_app.bean.params;

import com.lornevio.driver_app.bean.GetGoodInfoDto;

/**
 * 上传队列消息
 */
public class UploadQueue {
    private GetGoodInfoDto.GoodInfo goodInfo;
    private UploadContainerInfoParams params;
    private String orgName;

    public GetGoodInfoDto.GoodInfo getGoodInfo() {
        return goodInfo;
    }

    public String getOrgName() {
        return orgName;
    }

    public UploadContainerInfoParams getParams() {
        return params;
    }

    public void setGoodInfo(GetGoodInfoDto.GoodInfo goodInfo) {
        this.goodInfo = goodInfo;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public void setParams(UploadContainerInfoParams params) {
        this.params = params;
    }
}
