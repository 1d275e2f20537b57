/*
 * Builds the paged request for the grab-order list. Page number and size fall back to 1 and 4 when
 * left at zero. The user and capacity ids are read from PrefsUtils when the body is built rather
 * than kept in fields.
 */
package com.lornevio.driver_app.bean.params;

import com.a.a.d.b.a.a_2;
import com.lornevio.driver_app.util.LogUtils;
import com.lornevio.driver_app.util.PrefsUtils;

/**
 * 获取抢单列表请求参数
 *
 */
public class GetGrabOrdersParams {
    private int bizType;
    private int capaId;
    private int pageNo;
    private int pageSize;
    private int reqStatus;

    public int getBizType() {
        return bizType;
    }

    public int getCapaId() {
        return capaId;
    }

    public int getPageNo() {
        // Zero means unset here, so a new object asks for page 1; any non-zero value, a negative
        // one included, is returned unchanged.
        return pageNo == 0 ? 1 : pageNo;
    }

    public int getPageSize() {
        return pageSize == 0 ? 4 : pageSize;
    }

    public int getReqStatus() {
        return reqStatus;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public void setCapaId(int capaId) {
        this.capaId = capaId;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setReqStatus(int reqStatus) {
        this.reqStatus = reqStatus;
    }

    public a_2 toBodyParamsEntity() {
        a_2 paramsEntity = new a_2();
        String userId = PrefsUtils.get("user_id", "");
        paramsEntity.a("userId", userId);
        // capaId in the body comes from PrefsUtils under capacity_id, with -99 as the passed
        // default, not from the capaId field, so setCapaId does not change what is sent.
        paramsEntity.a("capaId", PrefsUtils.get("capacity_id", -99) + "");
        paramsEntity.a("pageNo", String.valueOf(getPageNo()));
        paramsEntity.a("pageSize", String.valueOf(getPageSize()));
        // The log line also prints bizType and reqStatus, neither of which is put into the body.
        LogUtils.info("获取抢单列表请求参数：userId=" + userId + ", bizType=" + bizType + ", capaId=" + PrefsUtils.get("capacity_id", -99)
                + ", reqStatus=" + reqStatus + ", pageNo=" + getPageNo() + ", pageSize=" + getPageSize());
        return paramsEntity;
    }
}
