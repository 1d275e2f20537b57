/*
 * Builds the paged, sorted request for matching goods. Sort direction, page number and page size
 * pass through getters that turn zero into 1, 1 and 4. userId and capId come from PrefsUtils, so
 * only bizType and any non-default paging or sorting need setting.
 */
package com.lornevio.driver_app.bean.params;

import com.a.a.d.b.a.a_2;
import com.lornevio.driver_app.util.LogUtils;
import com.lornevio.driver_app.util.PrefsUtils;

/**
 * 获取匹配货源请求参数
 *
 */
public class GetMatchGoodsParams {
    private int bizType;
    private int sortField;
    private int sortDirection;//排序方向，默认为1
    private int pageNo;//页码，默认是1，从1开始
    private int pageSize;//每页记录数，默认四条

    public int getBizType() {
        return bizType;
    }

    public int getPageNo() {
        return pageNo == 0 ? 1 : pageNo;
    }

    public int getPageSize() {
        return pageSize == 0 ? 4 : pageSize;
    }

    public int getSortDirection() {
        return sortDirection == 0 ? 1 : sortDirection;
    }

    /**
     * Returns the field as it is, since zero maps to zero, so sortField is sent as 0 when never
     * set.
     */
    public int getSortField() {
        return sortField == 0 ? 0 : sortField;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setSortDirection(int sortDirection) {
        this.sortDirection = sortDirection;
    }

    public void setSortField(int sortField) {
        this.sortField = sortField;
    }

    /**
     * For a new object with only bizType 2 set, the body carries bizType 2, sortField 0,
     * sortDirection 1, pageNo 1 and pageSize 4, besides the two ids from PrefsUtils.
     */
    public a_2 toBodyParamsEntity() {
        a_2 paramsEntity = new a_2();
        String userId = PrefsUtils.get("user_id", "");
        // capId is read from PrefsUtils under capacity_id, with -99 as the passed default, and
        // turned into a string by concatenation. It is then used both in the body and in the log
        // line.
        String capId = PrefsUtils.get("capacity_id", -99) + "";
        paramsEntity.a("userId", userId);
        paramsEntity.a("capId", capId);
        paramsEntity.a("bizType", String.valueOf(bizType));
        paramsEntity.a("sortField", String.valueOf(getSortField()));
        paramsEntity.a("sortDirection", String.valueOf(getSortDirection()));
        paramsEntity.a("pageNo", String.valueOf(getPageNo()));
        paramsEntity.a("pageSize", String.valueOf(getPageSize()));
        LogUtils.info("获取匹配货源请求参数：userId=" + userId + ", capId=" + capId + ", bizType=" + bizType +
                ", sortField=" + getSortField() + ", sortDirection=" + getSortDirection() + ", pageNo=" + getPageNo() + ", pageSize=" + getPageSize());
        return paramsEntity;
    }
}
