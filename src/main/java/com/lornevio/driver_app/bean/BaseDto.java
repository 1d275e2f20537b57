/*
 * Response beans extend this; callers compare getCode() with "200" to decide success and use
 * getMsg() otherwise.
 */
package com.lornevio.driver_app.bean;

/**
 * 服务器返回数据的基类: code和msg. data由各子类自己声明.
 */
public class BaseDto {

    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
