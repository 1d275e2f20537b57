/*
 * Holds the drawable that the image loader shows in an ImageView while its image loads;
 * createDefault reads it from the app's default image resource.
 */
package com.lornevio.driver_app.util.image.loader;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.lornevio.driver_app.R;

/**
 * 图片显示参数: 加载中和加载失败时显示的默认图片.
 */
public class ImageDisplayOptions {

    final Drawable defaultImage;

    ImageDisplayOptions(Drawable defaultImage) {
        this.defaultImage = defaultImage;
    }

    @SuppressWarnings("deprecation")
    public static ImageDisplayOptions createDefault(Context context) {
        return new ImageDisplayOptions(context.getResources().getDrawable(R.drawable.ic_default_img));
    }
}
