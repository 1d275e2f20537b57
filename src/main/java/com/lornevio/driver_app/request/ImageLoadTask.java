/*
 * Background job for one url that tries the disk cache, then the network, and passes any drawable
 * to ImageLoader.showDrawable.
 */
package com.lornevio.driver_app.request;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

final class ImageLoadTask implements Runnable {

    final String url;
    final ImageView view;

    ImageLoadTask(String url, ImageView view) {
        this.url = url;
        this.view = view;
    }

    @Override
    public void run() {
        // Removed from pendingTasks once it starts, so a later cancel for this url no longer finds
        // it.
        ImageLoader.pendingTasks.remove(url);
        Drawable drawable = ImageLoader.loadFromLocal(url);
        if (drawable == null) {
            drawable = ImageLoader.loadFromNet(url);
        }
        if (drawable != null) {
            ImageLoader.showDrawable(view, url, drawable);
        }
    }
}
