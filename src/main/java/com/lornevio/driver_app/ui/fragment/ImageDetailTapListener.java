package com.lornevio.driver_app.ui.fragment;

import android.view.View;

import uk.co.senab.photoview.j;

class ImageDetailTapListener implements j {
    final ImageDetailFragment fragment;

    ImageDetailTapListener(ImageDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(View view, float x, float y) {
        // Every call to a ends the hosting activity.
        fragment.getActivity().finish();
    }
}
