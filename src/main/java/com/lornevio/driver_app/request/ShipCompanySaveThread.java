/*
 * Background thread that stores a shipping company reply. On code 200 each company is written
 * through ShipCompanyDao; any other code shows the reply's message as a toast. The owning
 * request's handler gets message 1 in every case, including a null or empty list.
 */
package com.lornevio.driver_app.request;

import com.lornevio.driver_app.bean.ShipCompanyDto;
import com.lornevio.driver_app.bean.ShipCompanyDto.ShipCompany;
import com.lornevio.driver_app.dao.ShipCompanyDao;
import com.lornevio.driver_app.database.model.ShipCompanyEntity;
import com.lornevio.driver_app.util.LogUtils;
import com.lornevio.driver_app.util.UiUtils;

import java.util.List;

class ShipCompanySaveThread extends Thread {

    final ShipCompanyRequest request;
    final ShipCompanyDto dto;

    ShipCompanySaveThread(ShipCompanyRequest request, ShipCompanyDto dto) {
        this.request = request;
        this.dto = dto;
    }

    @Override
    public void run() {
        String code = dto.getCode();
        if ("200".equals(code)) {
            if (dto.getData() == null || dto.getData().size() == 0) {
                request.handler.sendEmptyMessage(1);
                return;
            }
            LogUtils.log("船公司数据更新");
            List<ShipCompany> companies = dto.getData();
            // A single entity is refilled and saved once per company, in list order.
            ShipCompanyEntity shippingEntity = new ShipCompanyEntity();
            ShipCompanyDao shippingDao = new ShipCompanyDao();
            for (ShipCompany company : companies) {
                shippingEntity.setOrgCode(company.getOrgCode());
                shippingEntity.setAbbrName(company.getAbbrName());
                shippingEntity.setOrgName(company.getOrgName());
                shippingEntity.setZjm(company.getZjm());
                shippingDao.save(shippingEntity);
            }
        } else {
            UiUtils.showToast(dto.getMsg());
        }
        request.handler.sendEmptyMessage(1);
    }
}
