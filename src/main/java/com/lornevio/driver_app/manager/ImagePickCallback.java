/*
 * Action-sheet callback that starts an album pick for index 0 or a photo capture otherwise.
 */
package com.lornevio.driver_app.manager;

import com.lornevio.driver_app.ui.activity.BaseActivity;
import com.lornevio.driver_app.ui.widget.IndexCallback;
import com.lornevio.driver_app.util.ImageUtils;

final class ImagePickCallback implements IndexCallback {

    final int position;

    ImagePickCallback(int position) {
        this.position = position;
    }

    @Override
    public void onIndex(int index) {
        if (index == 0) {// 从相册选取图片
    	    // Album codes are position plus 310 and camera codes position plus 300, e.g. position
    	    // 2 gives 312 or 302.
    	    ImageUtils.pickFromAlbum(BaseActivity.getForegroundActivity(), position + 310);
        } else {
    	    ImageUtils.takePhoto(BaseActivity.getForegroundActivity(), position + 300);
        }
    }
}
