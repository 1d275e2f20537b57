/*
 * Thin wrappers that create a new Gson on every call to convert between objects and JSON, plus
 * reading an HttpEntity body into a string for logging.
 */
package com.lornevio.driver_app.util;

import com.google.gson.Gson;

import org.apache.http.HttpEntity;
import org.apache.http.util.EntityUtils;

import java.io.IOException;

/**
 * JSON相关的操作.
 *
 */
public class JsonUtils {

    public static <T> T fromJson(String json, Class<T> cls) {
        return new Gson().fromJson(json, cls);
    }

    public static String toJson(Object obj) {
        return new Gson().toJson(obj);
    }

    /**
     * 请求体转为字符串(用于日志)
     */
    public static String entityToString(HttpEntity entity) {
        try {
            // Consumes the entity's content, so a non-repeatable entity can't be read again
            // afterwards; an IOException gives null.
            return EntityUtils.toString(entity);
        } catch (IOException e) {
            LogUtils.error(e);
            return null;
        }
    }
}
