package com.lornevio.driver_app.util;

import com.google.gson.Gson;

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
}
