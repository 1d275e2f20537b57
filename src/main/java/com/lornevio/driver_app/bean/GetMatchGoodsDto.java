/*
 * Wraps a response whose data is a list of GoodInfo records, the same Parcelable type
 * GetGoodInfoDto carries singly.
 */
package com.lornevio.driver_app.bean;

import java.util.List;

/**
 * description：业务请求成功 获取货量信息
 **/

public class GetMatchGoodsDto extends BaseDto {

   private List<GetGoodInfoDto.GoodInfo> data;

    public List<GetGoodInfoDto.GoodInfo> getData() {
        return data;
    }

    public void setData(List<GetGoodInfoDto.GoodInfo> data) {
        this.data = data;
    }
}
