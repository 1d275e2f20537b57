package com.lornevio.driver_app.util;

/**
 * 字符串工具类.
 *
 */
public class StringUtils {

    /**
     * 判断字符串是否为空(包括空字符串、"null")
     *
     * @param aString 输入字符串
     * @return 输入字符串是否为空字符串
     */
    public static boolean isEmpty(String aString) {
        return aString == null || "".equalsIgnoreCase(aString.trim()) ||
                "null".equalsIgnoreCase(aString.trim());
    }

    public static boolean allEqualIgnoreCase(String... args) {
        //先检查参数是否为空
        String marker = null;
        for (String arg : args) {
            if (isEmpty(arg))
                return false;
            if (marker == null) {
                marker = arg;
                continue;
            }
            if (!arg.equalsIgnoreCase(marker))
                return false;
        }
        return true;
    }
}
