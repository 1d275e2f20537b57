/*
 * Builds the paged history-goods request from the stored user id plus a page number and size, each
 * replaced by a default in its getter when zero.
 */
package com.lornevio.driver_app.bean.params;

import com.a.a.d.b.a.a_2;
import com.lornevio.driver_app.util.LogUtils;
import com.lornevio.driver_app.util.PrefsUtils;

/**
 * 获取历史货源请求参数
 *
 */
public class GetHisOrderParams {
    private int pageNo;//页码，默认是1，从1开始
    private int pageSize;//每页记录数，默认四条

    public int getPageNo() {
        return pageNo == 0 ? 1 : pageNo;
    }

    public int getPageSize() {
        return pageSize == 0 ? 4 : pageSize;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public a_2 toBodyParamsEntity() {
        a_2 paramsEntity = new a_2();
        String userId = PrefsUtils.get("user_id", "");
        paramsEntity.a("userId", userId);
        // Reads through the getters, not the fields, so an object with nothing set sends pageNo 1
        // and pageSize 4.
        paramsEntity.a("pageNo", String.valueOf(getPageNo()));
        paramsEntity.a("pageSize", String.valueOf(getPageSize()));
        LogUtils.info("获取匹配货源请求参数：userId=" + userId + ", pageNo=" + getPageNo() + ", pageSize=" + getPageSize());
        return paramsEntity;
    }
}
