/*
 * Null-tolerant string checks in which blank text and the literal "null" in any letter case count
 * as empty; the other checks build on that rule.
 */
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
        // Trims first, so "  NULL " and "   " are both empty.
        return aString == null || "".equalsIgnoreCase(aString.trim()) ||
                "null".equalsIgnoreCase(aString.trim());
    }

    /**
     * Every argument must be non-empty and equal to the first ignoring case; e.g. ("ab", "AB") is
     * true, ("ab", "") is false, and no arguments gives true.
     */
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

    /**
     * 判断两个字符串是否相等(可为null)
     */
    public static boolean isEqual(String a, String b) {
        // Case-sensitive, and unlike isEmpty it treats "" and null as different.
        return a == null ? b == null : a.equals(b);
    }

    public static boolean isEquals(String a, String b) {
        return isEqual(a, b);
    }

    /**
     * 没有抢单时间的订单为当前(或历史)订单, 抢单列表的订单带有抢单时间
     */
    public static boolean isCurrent(String time) {
        // Any time that isEmpty rejects, including blank text or "null", counts as current.
        return isEmpty(time);
    }
}
