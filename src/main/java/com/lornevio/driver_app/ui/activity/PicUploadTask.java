/*
 * Every step that touches the screen, meaning the failure dialog and the result handling, is
 * handed to UiUtils.post. The uploads and the container request run inside run() itself. The
 * activity's shared containerParams is filled slot by slot and then sent whole, so both submit
 * paths see every picture result.
 */
package com.lornevio.driver_app.ui.activity;

import com.lornevio.driver_app.request.SignContainerRequest;
import com.lornevio.driver_app.request.UploadContainerRequest;
import com.lornevio.driver_app.request.UploadImageRequest;
import com.lornevio.driver_app.util.StringUtils;
import com.lornevio.driver_app.util.UiUtils;

import java.io.File;

/**
 * Background job that uploads up to four picture files and records each result in containerParams.
 * It then submits the container: bizType 0 sends an update, bizType 1 signs the first queued item.
 */
class PicUploadTask implements Runnable {

	final UploadQueueActivity activity;
	private String[] pics;
	private int bizType;

	public PicUploadTask(UploadQueueActivity activity, String[] pics, int bizType) {
		this.activity = activity;
		this.pics = pics;
		this.bizType = bizType;
	}

	private void uploadUpdate() {
		String result = new UploadContainerRequest(activity.containerParams.toBodyParamsEntity()).sendUploadContainer();
		postResult(result);
	}

	private void postResult(String result) {
		UiUtils.post(new UploadResultTask(this, result));
	}

	private void uploadSign() {
		String result = new SignContainerRequest(activity.containerParams.toBodyParamsEntity()).sendSignContainer();
		postResult(result);
	}

	@Override
	public void run() {
		for (int i = 0; i < pics.length; i++) {
			// Slots follow array position, not count: for {"", "/a.jpg"} only pic2 is set.
			if (StringUtils.isEmpty(pics[i])) {
				continue;
			}
			File file = new File(pics[i]);
			String result = new UploadImageRequest(file).uploadImage();
			// An empty upload result stops the whole task. The failure dialog is posted, no
			// container request is sent, and any slots filled earlier stay set in containerParams.
			if (StringUtils.isEmpty(result)) {
				UiUtils.post(new UploadFailDialogRunnable(this));
				return;
			}

			switch (i) {
			case 0:
				activity.containerParams.setPic1(result);
				break;
			case 1:
				activity.containerParams.setPic2(result);
				break;
			case 2:
				activity.containerParams.setPic3(result);
				break;
			case 3:
				activity.containerParams.setPic4(result);
				break;
			}
		}

		// Any other bizType sends nothing and posts no result.
		switch (bizType) {
		case 0:
			activity.containerParams.setUpdate(1);
			uploadUpdate();
			break;
		case 1:
			// Reads the first queued item, so the queue must not be empty here.
			activity.containerParams.setCapaId(activity.uploadQueues.get(0).getGoodInfo().getCapId());
			activity.containerParams.setGoodsId(activity.uploadQueues.get(0).getGoodInfo().getGoodsId());
			uploadSign();
			break;
		}
	}
	
}
