/*
 * Applies one upload response posted by PicUploadTask. A "200" drops the queue head from the list,
 * the stored queue string and the preference, and then either finishes or starts the next upload.
 */
package com.lornevio.driver_app.ui.activity;

import com.lornevio.driver_app.manager.DialogHelper;
import com.lornevio.driver_app.util.PrefsUtils;
import com.lornevio.driver_app.util.StringUtils;

class UploadResultTask implements Runnable {

	final PicUploadTask task;
	final String result;

	UploadResultTask(PicUploadTask task, String result) {
		this.task = task;
		this.result = result;
	}

	@Override
	public void run() {
		if ("200".equals(result)) {
			task.activity.uploadQueues.remove(0);
			task.activity.uploadAdapter.notifyDataSetChanged();
			// Example: queueData "#a#b" with startIndex 0 becomes "#b", and startIndex becomes 1.
			// replace removes every matching segment.
			task.activity.queueData = task.activity.queueData.replace("#" + task.activity.queueParts[task.activity.startIndex++],"");
			PrefsUtils.put("user_idupload_queue",task.activity.queueData);
			if (StringUtils.isEmpty(task.activity.queueData)) {
				DialogHelper.dismissProgress();
				DialogHelper.showToast(task.activity, "上传完成");
			} else {
				task.activity.startUpload();
			}
		} else {
			// A refusal closes the progress dialog; the entry stays queued.
			DialogHelper.dismissProgress();
		}
	}
}
