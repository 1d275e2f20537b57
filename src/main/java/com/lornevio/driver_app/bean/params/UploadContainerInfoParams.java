/*
 * Holds the details for uploading container information for one order item and turns them into an
 * a_2 body. toBodyParamsEntity sends every field each time, together with the user id from
 * PrefsUtils, with no checks for zero or empty values.
 */
package com.lornevio.driver_app.bean.params;

import com.a.a.d.b.a.a_2;
import com.lornevio.driver_app.util.PrefsUtils;

/**
 * 上传集装箱信息参数
 */
public class UploadContainerInfoParams {
    /**
     * The fields form two sets: containerId1, sealer1, pic1 and pic2, then containerId2, sealer2,
     * pic3 and pic4. They are added to the body in that order.
     */
    private String containerId1;
    private String sealer1;
    private String pic1;
    private String pic2;
    private String containerId2;
    private String sealer2;
    private String pic3;
    private String pic4;
    private String orderId;
    private String itemId;
    private int goodsId;
    private int capaId;
    /**
     * Sent as a decimal string by concatenation, so an unset value goes out as "0".
     */
    private int update;

    public int getCapaId() {
        return capaId;
    }

    public String getContainerId1() {
        return containerId1;
    }

    public String getContainerId2() {
        return containerId2;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public String getItemId() {
        return itemId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPic1() {
        return pic1;
    }

    public String getPic2() {
        return pic2;
    }

    public String getPic3() {
        return pic3;
    }

    public String getPic4() {
        return pic4;
    }

    public String getSealer1() {
        return sealer1;
    }

    public String getSealer2() {
        return sealer2;
    }

    public int getUpdate() {
        return update;
    }

    public void setCapaId(int capaId) {
        this.capaId = capaId;
    }

    public void setContainerId1(String containerId1) {
        this.containerId1 = containerId1;
    }

    public void setContainerId2(String containerId2) {
        this.containerId2 = containerId2;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPic1(String pic1) {
        this.pic1 = pic1;
    }

    public void setPic2(String pic2) {
        this.pic2 = pic2;
    }

    public void setPic3(String pic3) {
        this.pic3 = pic3;
    }

    public void setPic4(String pic4) {
        this.pic4 = pic4;
    }

    public void setSealer1(String sealer1) {
        this.sealer1 = sealer1;
    }

    public void setSealer2(String sealer2) {
        this.sealer2 = sealer2;
    }

    public void setUpdate(int update) {
        this.update = update;
    }

    /**
     * Each String field is passed to a as it is, so an unset one arrives as null. goodsId, capaId
     * and update become strings and go out as "0" if unset. A second set left unfilled still
     * produces its four keys.
     */
    public a_2 toBodyParamsEntity() {
        a_2 paramsEntity = new a_2();
        paramsEntity.a("userId", PrefsUtils.get("user_id", ""));
        paramsEntity.a("goodsId", goodsId + "");
        paramsEntity.a("capaId", capaId + "");
        paramsEntity.a("containerId1", containerId1);
        paramsEntity.a("sealer1", sealer1);
        paramsEntity.a("pic1", pic1);
        paramsEntity.a("pic2", pic2);
        paramsEntity.a("containerId2", containerId2);
        paramsEntity.a("sealer2", sealer2);
        paramsEntity.a("pic3", pic3);
        paramsEntity.a("pic4", pic4);
        paramsEntity.a("orderId", orderId);
        paramsEntity.a("itemId", itemId);
        paramsEntity.a("update", update + "");
        return paramsEntity;
    }
}
