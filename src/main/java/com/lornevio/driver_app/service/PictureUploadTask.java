/*
 * Uploads the head queue entry. Each non-empty picture path is uploaded as a file, and the
 * returned URL replaces that path in the service's shared params. The record is then sent as an
 * update for type 0 or a sign request for type 1. A failed image upload or an unknown type clears
 * the service's uploading flag and stops the chain. A result of "200" removes the head from both
 * the list and the stored queue text and starts the next entry.
 */
package com.lornevio.driver_app.service;

import com.lornevio.driver_app.request.SignContainerRequest;
import com.lornevio.driver_app.request.UploadContainerRequest;
import com.lornevio.driver_app.request.UploadImageRequest;
import com.lornevio.driver_app.util.PrefsUtils;
import com.lornevio.driver_app.util.StringUtils;

import java.io.File;

class PictureUploadTask implements Runnable {
    final AutoUploadService service;
    private String[] pictures;
    private int actionType;

    public PictureUploadTask(AutoUploadService service, String[] pictures, int actionType) {
        this.service = service;
        this.pictures = pictures;
        this.actionType = actionType;
    }

    @Override
    public void run() {
        for (int i = 0; i < pictures.length; i++) {
            // An empty path is skipped, so the matching pic field keeps its empty value.
            if (StringUtils.isEmpty(pictures[i])) {
                continue;
            }
            File uploadFile = new File(pictures[i]);
            String picUrl = new UploadImageRequest(uploadFile).uploadImage();
            // An empty URL ends the chain at once. URLs already written into params for this entry
            // stay only in memory, and a later connection rereads the entry from preferences.
            if (StringUtils.isEmpty(picUrl)) {
                service.uploading = false;
                return;
            }

            // Index i maps to pic1 through pic4 in order, matching the array built in uploadNext.
            switch (i) {
                case 0:
                    service.params.setPic1(picUrl);
                    break;
                case 1:
                    service.params.setPic2(picUrl);
                    break;
                case 2:
                    service.params.setPic3(picUrl);
                    break;
                case 3:
                    service.params.setPic4(picUrl);
                    break;
                default:
                    break;
            }
        }

        switch (actionType) {
            case 0:
                service.params.setUpdate(1);
                uploadUpdate();
                break;
            case 1:
                // A sign request also carries the CapaId and the goods ID taken from the head
                // entry's goods info.
                service.params.setCapaId(service.uploadQueue.get(0).getGoodInfo().getCapId());
                service.params.setGoodsId(service.uploadQueue.get(0).getGoodInfo().getGoodsId());
                signContainerInfo();
                break;
            default:
                service.uploading = false;
                break;
        }
    }

    private void signContainerInfo() {
        SignContainerRequest request = new SignContainerRequest(service.params.toBodyParamsEntity());
        String result = request.sendSignContainer();
        handleUploadResult(result);
    }

    private void uploadUpdate() {
        UploadContainerRequest request = new UploadContainerRequest(service.params.toBodyParamsEntity());
        String result = request.sendUploadContainer();
        handleUploadResult(result);
    }

    private void handleUploadResult(String result) {
        if ("200".equals(result)) {
            service.uploadQueue.remove(0);
            // Example: with "#A#B", entries ["", "A", "B"] and entryIndex 1, this removes "#A",
            // leaving "#B", and entryIndex becomes 2. The next success leaves "" and the chain
            // ends. replace removes every identical "#A".
            service.queueString = service.queueString.replace("#" + service.queueEntries[service.entryIndex++], "");
            // This is the same fixed key WifiStateReceiver reads the queue from.
            PrefsUtils.put("user_id" + "upload_queue", service.queueString);
        }

        // On any other result the head stays stored and the uploads end until a later Wi-Fi
        // connection, as after a failed image upload.
        if ("200".equals(result) && !StringUtils.isEmpty(service.queueString)) {
            // The next entry's upload is submitted as a new pool task from this pool thread, and
            // the current task then ends.
            service.uploadNext();
        } else {
            service.uploading = false;
        }
    }
}
