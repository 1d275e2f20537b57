/*
 * Response bean whose data field is a single string, alongside code and message.
 */
package com.lornevio.driver_app.bean;

/**
 * 注册/登录返回数据, data为用户ID
 */
public class RegisterDto extends BaseDto {

    private String data;

    public String getData() {
        return data;
    }
}
