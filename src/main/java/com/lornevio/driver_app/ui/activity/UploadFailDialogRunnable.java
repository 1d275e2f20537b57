package com.lornevio.driver_app.ui.activity;

import android.view.View;

import com.lornevio.driver_app.manager.DialogHelper;
import com.lornevio.driver_app.ui.widget.AlertDialogBuilder;

/**
 * Reports a failed image upload and closes the progress dialog. The dialog cannot be cancelled
 * and closes only through its button.
 */
class UploadFailDialogRunnable implements Runnable {

	final PicUploadTask task;

	UploadFailDialogRunnable(PicUploadTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		DialogHelper.dismissProgress();
		new AlertDialogBuilder(task.activity).build().setTitle("上传失败").setMessage("图片上传失败，请稍后重试！").setCancelable(false).setPositiveButton("确定", (View.OnClickListener) null).show();
	}
}
