/*
 * Uploads one cabinet photo on a worker thread and reports the result to the activity's uiHandler,
 * which counts the reports. The index picks the file path and the uploadParams setter, and an
 * empty returned URL counts as a failure. Success and failure both send the constructor's Message,
 * so the handler gets one report per photo either way.
 */
package com.lornevio.driver_app.ui.activity;

import android.os.Message;

import com.lornevio.driver_app.R;
import com.lornevio.driver_app.manager.DialogHelper;
import com.lornevio.driver_app.request.UploadImageRequest;
import com.lornevio.driver_app.util.StringUtils;
import com.lornevio.driver_app.util.UiUtils;

import java.io.File;

class PhotoUploadRunnable implements Runnable {

    final ReportCabinetActivity activity;
    /**
     * Values 1 to 4 pick a photo; any other value makes run() do nothing.
     */
    private int index;
    private Message message;

    public PhotoUploadRunnable(ReportCabinetActivity activity, int index, boolean resubmit) {
        this.activity = activity;
        this.index = index;
        // Each instance calls showProgress again, once per photo started.
        DialogHelper.showProgress(UiUtils.getString(R.string.request_hint));

        // The message is prepared here so that run() only has to set arg2. what = 1 counts one
        // finished upload in CabinetProgressHandler. arg1 is 1 for a resubmit and 0 otherwise, and
        // there it chooses resubmitting or signing.
        message = Message.obtain();
        message.arg1 = resubmit ? 1 : 0;
        message.what = 1;
    }

    @Override
    public void run() {
        // Index to file and field: 1 is packingPic1Path to pic1, 2 is unpackingPic1Path to pic2, 3
        // is packingPic2Path to pic3, and 4 is unpackingPic2Path to pic4.
        switch (index) {
            case 1:
                File picOne = new File(activity.packingPic1Path);
                UploadImageRequest image1Request = new UploadImageRequest(picOne);
                // uploadImage() returns the URL directly, so run() waits for the upload before
                // reporting.
                String image1Url = image1Request.uploadImage();
                if (StringUtils.isEmpty(image1Url)) {
                    // arg2 = 1 marks the failure. The message is still sent so that the finished
                    // count in CabinetProgressHandler reaches its total.
                    message.arg2 = 1;
                    activity.uiHandler.sendMessage(message);
                } else {
                    // On success, arg2 keeps its default of 0. The URL is written to uploadParams
                    // before the report goes out, so it is already set when the handler moves on.
                    activity.uploadParams.setPic1(image1Url);
                    activity.uiHandler.sendMessage(message);
                }
                break;
            case 2:
                File picTwo = new File(activity.unpackingPic1Path);
                UploadImageRequest image2Request = new UploadImageRequest(picTwo);
                String image2Url = image2Request.uploadImage();
                if (StringUtils.isEmpty(image2Url)) {
                    message.arg2 = 1;
                    activity.uiHandler.sendMessage(message);
                } else {
                    activity.uploadParams.setPic2(image2Url);
                    activity.uiHandler.sendMessage(message);
                }
                break;
            case 3:
                File picThree = new File(activity.packingPic2Path);
                UploadImageRequest image3Request = new UploadImageRequest(picThree);
                String image3Url = image3Request.uploadImage();
                if (StringUtils.isEmpty(image3Url)) {
                    message.arg2 = 1;
                    activity.uiHandler.sendMessage(message);
                } else {
                    activity.uploadParams.setPic3(image3Url);
                    activity.uiHandler.sendMessage(message);
                }
                break;
            case 4:
                File picFour = new File(activity.unpackingPic2Path);
                UploadImageRequest image4Request = new UploadImageRequest(picFour);
                String image4Url = image4Request.uploadImage();
                if (StringUtils.isEmpty(image4Url)) {
                    message.arg2 = 1;
                    activity.uiHandler.sendMessage(message);
                } else {
                    activity.uploadParams.setPic4(image4Url);
                    activity.uiHandler.sendMessage(message);
                }
                break;
        }
    }
}
