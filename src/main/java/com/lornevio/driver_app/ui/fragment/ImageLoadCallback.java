package com.lornevio.driver_app.ui.fragment;

import android.graphics.Bitmap;
import android.view.View;

import com.lornevio.driver_app.util.UiUtils;
import com.lornevio.driver_app.util.image.loader.ImageLoadingListener;

/**
 * Shows and hides the fragment's progress bar while ImageLoader loads its picture. The loader
 * sets the bitmap on the ImageView itself before onLoadingComplete.
 */
public class ImageLoadCallback implements ImageLoadingListener {

    final ImageDetailFragment fragment;

    ImageLoadCallback(ImageDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadingStarted() {
        fragment.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadingComplete(Bitmap bitmap) {
        fragment.progressBar.setVisibility(View.GONE);
        // 图片换了尺寸，缩放器要重新计算
        fragment.photoViewAttacher.update();
    }

    @Override
    public void onLoadingFailed() {
        fragment.progressBar.setVisibility(View.GONE);
        UiUtils.showToast("图片加载失败");
    }
}
