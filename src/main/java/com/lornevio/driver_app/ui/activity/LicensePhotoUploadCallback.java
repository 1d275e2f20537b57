package com.lornevio.driver_app.ui.activity;

import java.io.File;

import com.lornevio.driver_app.request.ImageLoader;
import com.lornevio.driver_app.request.UploadImageRequest;

/**
 * Upload of the driving licence photo shown in licenseView; it leaves any progress dialog open.
 */
class LicensePhotoUploadCallback  extends UploadImageRequest {


    final PersonalInfoActivity  personalInfoActivity;

    LicensePhotoUploadCallback( PersonalInfoActivity personalInfoActivity , File file, int bizType) {
        super(file, bizType);
        this.personalInfoActivity   =    personalInfoActivity;
    }

    @Override
    public void onImageUploaded(String url, int bizType) {
        ImageLoader.display(personalInfoActivity.licenseView, url);
        personalInfoActivity.infoChanged = true;
    }


}
