/*
 * Callbacks for a single displayImage call: the start first, then either complete or failed.
 */
package com.lornevio.driver_app.util.image.loader;

import android.graphics.Bitmap;

/**
 * ImageLoader.displayImage的回调, 都在主线程调用.
 */
public interface ImageLoadingListener {

    void onLoadingStarted();

    /**
     * 图片已经设置到ImageView上之后调用
     */
    void onLoadingComplete(Bitmap bitmap);

    void onLoadingFailed();
}
