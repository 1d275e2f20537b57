/*
 * Runs on a thread of the image pool: it loads the url through request.ImageLoader, then hands the
 * drawable, null or not, to an ImageResultTask on the main thread, where the view and the listener
 * are touched.
 */
package com.lornevio.driver_app.util.image.loader;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.lornevio.driver_app.request.ImageLoader;
import com.lornevio.driver_app.util.UiUtils;

/**
 * 后台加载图片, 结果交给主线程的ImageResultTask.
 */
final class ImageDisplayTask implements Runnable {

    final String url;
    final ImageView view;
    final ImageLoadingListener listener;

    ImageDisplayTask(String url, ImageView view, ImageLoadingListener listener) {
        this.url = url;
        this.view = view;
        this.listener = listener;
    }

    @Override
    public void run() {
        Drawable drawable = ImageLoader.load(url);
        UiUtils.runOnUiThread(new ImageResultTask(view, drawable, listener));
    }
}
