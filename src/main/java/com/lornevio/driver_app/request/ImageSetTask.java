/*
 * UI-thread step that puts a loaded drawable on an ImageView, but only when the view's tag still
 * equals the url the drawable was loaded for.
 */
package com.lornevio.driver_app.request;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.lornevio.driver_app.util.StringUtils;

final class ImageSetTask implements Runnable {

    final ImageView view;
    final String url;
    final Drawable drawable;

    ImageSetTask(ImageView view, String url, Drawable drawable) {
        this.view = view;
        this.url = url;
        this.drawable = drawable;
    }

    @Override
    public void run() {
        // Skip views that were recycled for another image meanwhile
        if (view.getTag() != null && StringUtils.isEquals((String) view.getTag(), url)) {
            view.setImageDrawable(drawable);
        }
    }
}
