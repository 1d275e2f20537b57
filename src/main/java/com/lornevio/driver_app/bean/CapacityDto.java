/*
 * Response bean whose data field is an int, alongside the inherited code and message.
 */
package com.lornevio.driver_app.bean;

/**
 * 发布运力返回数据, data为运力ID
 */
public class CapacityDto extends BaseDto {

    private int data;

    public int getData() {
        return data;
    }
}
