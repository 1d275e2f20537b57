/*
 * Starts the system screens for picking, photographing and cropping images, each answering through
 * the caller's onActivityResult with the given request code, and turns a returned Uri into a file
 * path. takePhoto writes to temp.jpg in the image directory and startCrop writes to the crop
 * output path, so callers read results from those files, not from the returned intent.
 */
package com.lornevio.driver_app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * 图片选取工具: 相册、拍照、剪切、Uri转路径、复制.
 */
public class ImageUtils {

    /**
     * 从相册选取图片
     */
    public static void pickFromAlbum(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 拍照, 照片保存为图片目录下的temp.jpg
     */
    public static void takePhoto(Activity activity, int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Every capture writes the same temp.jpg, so a second photo replaces the first one.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(FileUtils.getImageDir(), "temp.jpg")));
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 剪切图片, 结果保存到FileUtils.getCropOutputPath()
     *
     * @param square true: 正方形小图(头像), false: 不限比例的大图
     */
    public static void startCrop(Activity activity, Uri uri, int requestCode, boolean square) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // Only square mode fixes the ratio and the 200 by 200 output; otherwise the user may pick
        // any region, kept at its own size.
        if (square) {
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("outputX", 200);
            intent.putExtra("outputY", 200);
        }
        intent.putExtra("scale", true);
        // No bitmap comes back in the result intent; the crop is read from the output file set
        // below.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(FileUtils.getCropOutputPath())));
        intent.putExtra("outputFormat", "JPEG");
        activity.startActivityForResult(intent, requestCode);
    }

    public static void cropImage(Activity activity, Uri uri, int requestCode, boolean square) {
        startCrop(activity, uri, requestCode, square);
    }

    /**
     * 获取Uri对应的文件路径(file://或content://)
     */
    public static String getPathFromUri(Context context, Uri uri) {
        // A file Uri already holds the path; every other scheme is looked up through the content
        // resolver.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        Cursor cursor = context.getContentResolver().query(uri,
                new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        // A null cursor or an empty one leaves the path null.
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return path;
    }

    public static boolean copyFile(String src, String dest) {
        return FileUtils.copyFile(src, dest, false);
    }

    public static boolean copyImage(String src, String dest) {
        return copyFile(src, dest);
    }
}
