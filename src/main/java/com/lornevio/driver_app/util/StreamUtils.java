/*
 * Reads an entire stream into memory and decodes it with the platform default charset, closing the
 * stream after success and after failure; null means the read or close failed.
 */
package com.lornevio.driver_app.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 流操作工具类.
 */
public class StreamUtils {

    public static String readToString(InputStream is) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len;
        try {
            while ((len = is.read(buffer)) != -1) {
                bos.write(buffer, 0, len);
            }
            is.close();
            return bos.toString();
        } catch (IOException e) {
            e.printStackTrace();
            IoUtils.close(is);
        }
        return null;
    }
}
