/*
 * Response bean whose data field is a single string, alongside code and message.
 */
package com.lornevio.driver_app.bean;

/**
 * 上传图片返回数据, data为图片地址
 */
public class UploadImgDto extends BaseDto {

    private String data;

    public String getData() {
        return data;
    }
}
