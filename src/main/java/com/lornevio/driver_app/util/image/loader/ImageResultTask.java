/*
 * Hands the result of a background load over on the main thread: a drawable is set on the view
 * before onLoadingComplete gets its bitmap, and null only reports failure, which leaves the
 * placeholder in place.
 */
package com.lornevio.driver_app.util.image.loader;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * 在主线程设置加载到的图片并回调listener; drawable为null表示加载失败.
 */
final class ImageResultTask implements Runnable {

    final ImageView view;
    final Drawable drawable;
    final ImageLoadingListener listener;

    ImageResultTask(ImageView view, Drawable drawable, ImageLoadingListener listener) {
        this.view = view;
        this.drawable = drawable;
        this.listener = listener;
    }

    @Override
    public void run() {
        if (drawable != null) {
            view.setImageDrawable(drawable);
            listener.onLoadingComplete(((BitmapDrawable) drawable).getBitmap());
        } else {
            listener.onLoadingFailed();
        }
    }
}
