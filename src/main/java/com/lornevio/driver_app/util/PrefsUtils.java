/*
 * Stores primitive settings in one SharedPreferences file named "config", opened once when the
 * class initializes through UiUtils.getContext(), so that context must exist before the first call
 * to any method here. Each write commits synchronously on the calling thread. The get, put and
 * save overloads only forward to the typed methods.
 */
package com.lornevio.driver_app.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences简单封装类，可以直接作为全局单例
 */

public class PrefsUtils {
    /**
     * Runs in the static initializer; a null context at that moment fails class initialization,
     * and every later use of the class then fails too.
     */
    private static SharedPreferences prefs = UiUtils.getContext()
            .getSharedPreferences("config", Context.MODE_APPEND);

    public static void putInt(String key, int value) {
        prefs.edit().putInt(key, value).commit();
    }

    public static void putBoolean(String key, Boolean value) {
        // The Boolean is unboxed, so a null value throws NullPointerException; getBoolean behaves
        // the same with a null default.
        prefs.edit().putBoolean(key, value).commit();
    }

    public static void putString(String key, String value) {
        // A null key is skipped here without error, unlike the int and boolean writers.
        if (key != null) {
            prefs.edit().putString(key, value).commit();
        }
    }

    public static int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public static String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public static boolean getBoolean(String key, Boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public static String get(String key, String defValue) {
        return getString(key, defValue);
    }

    public static boolean get(String key, boolean defValue) {
        return getBoolean(key, defValue);
    }

    public static int get(String key, int defValue) {
        return getInt(key, defValue);
    }

    public static void put(String key, String value) {
        putString(key, value);
    }

    public static void put(String key, boolean value) {
        putBoolean(key, value);
    }

    public static void put(String key, int value) {
        putInt(key, value);
    }

    public static void save(String key, String value) {
        putString(key, value);
    }

}
