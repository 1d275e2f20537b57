package com.lornevio.driver_app.ui.activity;

import java.io.File;

import com.lornevio.driver_app.manager.DialogHelper;
import com.lornevio.driver_app.request.ImageLoader;
import com.lornevio.driver_app.request.UploadImageRequest;

/**
 * Upload of the avatar shown in avatarView.
 */
class AvatarUploadCallback extends UploadImageRequest {

    final PersonalInfoActivity personalInfoActivity;

    AvatarUploadCallback(PersonalInfoActivity personalInfoActivity,  File file, int bizType) {
        super(file, bizType);
        this.personalInfoActivity   =    personalInfoActivity;
    }

    @Override
    public void onImageUploaded(String url, int bizType) {
        ImageLoader.display(personalInfoActivity.avatarView, url);
        personalInfoActivity.infoChanged = true;
        // The progress dialog is dismissed only here, not in LicensePhotoUploadCallback.
        DialogHelper.dismissProgress();
    }
}
