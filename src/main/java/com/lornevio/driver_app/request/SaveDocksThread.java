/*
 * Saves the docks parsed by GetDocksRequest on a separate thread, reading and writing that
 * request's package-private fields directly, so onSuccess(String) must set ports before start().
 * When a Handler is present, it receives message 1 exactly once in each outcome: empty data, saved
 * data or an error code.
 */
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
			// A single entity instance is refilled and passed to save for each port, rather than
			// creating a new one per port.
			owner.dockEntity = new DockEntity();
			DockDao dao = new DockDao();
			for (Ports p : ports) {
				owner.dockEntity.setAbbeName(p.getAbbeName());
				owner.dockEntity.setCityName(p.getCityName());
				// Numeric ids are stored as their decimal text.
				owner.dockEntity.setCityNo(p.getCityNo()+"");
				owner.dockEntity.setDockName(p.getDockName());
				owner.dockEntity.setDockNo(p.getDockNo()+"");
				owner.dockEntity.setPortName(p.getPortName());
				owner.dockEntity.setPortNo(p.getPortNo()+"");
				owner.dockEntity.setProvinceName(p.getProvinceName());
				owner.dockEntity.setProvinceNo(p.getProvinceNo()+"");
				owner.dockEntity.setZjm(p.getZjm());
				dao.save(owner.dockEntity);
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
