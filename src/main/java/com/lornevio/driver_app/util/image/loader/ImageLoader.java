/*
 * A lazily created singleton that starts image loads: displayImage shows the placeholder from the
 * set options, reports the start, then queues an ImageDisplayTask on the pool named
 * IMAGE_THREAD_POOL, and the result comes back through ImageResultTask.
 */
package com.lornevio.driver_app.util.image.loader;

import android.widget.ImageView;

import com.lornevio.driver_app.manager.ThreadPools;

/**
 * 带回调的图片加载, 加载和缓存由request.ImageLoader完成.
 */
public class ImageLoader {

    private static ImageLoader instance;
    private ImageDisplayOptions options;

    public static synchronized ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    public void setDisplayOptions(ImageDisplayOptions options) {
        this.options = options;
    }

    /**
     * 先显示默认图片, 在后台加载url, 完成后在主线程设置图片并回调listener
     */
    public void displayImage(String url, ImageView view, ImageLoadingListener listener) {
        // Until setDisplayOptions is called, no placeholder is set and the view keeps its previous
        // image.
        if (options != null) {
            view.setImageDrawable(options.defaultImage);
        }
        listener.onLoadingStarted();
        ThreadPools.getNamedPool("IMAGE_THREAD_POOL").execute(new ImageDisplayTask(url, view, listener));
    }
}
