/*
 * After the vehicle photo upload returns a URL, this shows that image in carPhotoImage and stores
 * the URL as truckParams' car photo. If validateInput() accepts the form, it also builds the body
 * entity from truckParams for a SetTruckInfoRequest.
 */
package com.lornevio.driver_app.ui.activity;

import com.lornevio.driver_app.request.ImageLoader;
import com.lornevio.driver_app.request.SetTruckInfoRequest;
import com.lornevio.driver_app.request.UploadImageRequest;

import java.io.File;

import org.apache.http.HttpEntity;

class CarPhotoUploadTask extends UploadImageRequest {

    final TruckInfoActivity activity;

    CarPhotoUploadTask(TruckInfoActivity activity, File imageFile, int bizType) {
        super(imageFile, bizType);
        this.activity = activity;
    }

    @Override
    public void onImageUploaded(String imageUrl, int bizType) {
        ImageLoader.display(activity.carPhotoImage, imageUrl);
        activity.truckParams.setCarPhoto(imageUrl);

        // When validation fails, the URL still stays in truckParams and no request is built.
        if (activity.validateInput()) {
            HttpEntity httpEntity = activity.truckParams.toBodyParamsEntity();
            new SetTruckInfoRequest(httpEntity);
        }
    }
}
