/*
 * Photo-tap listener used by the image-detail fragment through PhotoViewAttacher. The tapped view
 * and tap coordinates are ignored.
 */
package com.lornevio.driver_app.ui.fragment;

import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

class ImageDetailTapListener implements PhotoViewAttacher.OnPhotoTapListener {
    final ImageDetailFragment fragment;

    ImageDetailTapListener(ImageDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPhotoTap(View view, float x, float y) {
        // Every call to onPhotoTap ends the hosting activity.
        fragment.getActivity().finish();
    }
}
