/*
 * Worker thread that saves each organisation from the response through OrgDao when the code is
 * "200". For any other code it shows the server message as a toast instead. In both cases it then
 * sends what = 1 to the request's handler, so the waiting code advances either way.
 */
package com.lornevio.driver_app.request;

import com.lornevio.driver_app.bean.GetOrgAndTeamInfosDto;
import com.lornevio.driver_app.bean.GetOrgAndTeamInfosDto.OrgAndTeamInfo;
import com.lornevio.driver_app.dao.OrgDao;
import com.lornevio.driver_app.database.model.OrgTeamEntity;
import com.lornevio.driver_app.util.LogUtils;
import com.lornevio.driver_app.util.UiUtils;

class OrgAndTeamSaveThread extends Thread {

    final GetOrgAndTeamInfosRequest request;
    final GetOrgAndTeamInfosDto dto;

    OrgAndTeamSaveThread(GetOrgAndTeamInfosRequest request, GetOrgAndTeamInfosDto dto) {
        this.request = request;
        this.dto = dto;
    }

    @Override
    public void run() {
        if ("200".equals(dto.getCode())) {
            // A "200" response with null data saves nothing but still sends the completion message
            // below.
            if (dto.getData() != null) {
                LogUtils.log("公司和车队数据更新");
                // A single entity object is refilled with each row's id, name and zjm before every
                // save call.
                OrgTeamEntity orgTeamEntity = new OrgTeamEntity();
                OrgDao orgDao = new OrgDao();
                for (OrgAndTeamInfo info : dto.getData()) {
                    orgTeamEntity.setOrgId(info.getOrgId());
                    orgTeamEntity.setOrgName(info.getOrgName());
                    orgTeamEntity.setZjm(info.getZjm());
                    orgDao.save(orgTeamEntity);
                }
            }
        } else {
            // Runs on this worker thread, not the UI thread.
            UiUtils.showToast(dto.getMsg());
        }
        // 无论成功与否都通知初始化进度
        request.handler.sendEmptyMessage(1);
    }
}
