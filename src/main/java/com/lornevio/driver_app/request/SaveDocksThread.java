package com.lornevio.driver_app.request;

import com.lornevio.driver_app.bean.PortsDto.Ports;
import com.lornevio.driver_app.dao.DockDao;
import com.lornevio.driver_app.database.model.DockEntity;
import com.lornevio.driver_app.util.UiUtils;

import java.util.List;

class SaveDocksThread extends Thread {
	
	final GetDocksRequest owner;

	SaveDocksThread(GetDocksRequest owner){
		super();
		this.owner = owner;
	}

	@Override
	public void run() {
		if("200".equals(owner.ports.getCode())){
			if(owner.ports.getData()==null || owner.ports.getData().size()==0){
				if(owner.handler != null){
					owner.handler.sendEmptyMessage(1);
				}
				return;
			}
			List<Ports> ports = owner.ports.getData();
			owner.portCache = new DockEntity();
			DockDao dao = new DockDao();
			for (Ports p : ports) {
				owner.portCache.setAbbeName(p.getAbbeName());
				owner.portCache.setCityName(p.getCityName());
				owner.portCache.setCityNo(p.getCityNo()+"");
				owner.portCache.setDockName(p.getDockName());
				owner.portCache.setDockNo(p.getDockNo()+"");
				owner.portCache.setPortName(p.getPortName());
				owner.portCache.setPortNo(p.getPortNo()+"");
				owner.portCache.setProvinceName(p.getProvinceName());
				owner.portCache.setProvinceNo(p.getProvinceNo()+"");
				owner.portCache.setZjm(p.getZjm());
				dao.save(owner.portCache);
			}
		}else{
			UiUtils.showToast(owner.ports.getMsg());
		}
		// the request may have been created without a handler
		if(owner.handler != null){
			owner.handler.sendEmptyMessage(1);
		}
	}
}
