/*
 * Formats, parses and compares wall-clock times, building a new SimpleDateFormat on each call in
 * the default locale and time zone. The format overloads turn any failure into an empty string,
 * and both parse overloads turn a parse failure into the current time, so bad input shows up as
 * "now" rather than as an error. friendlyDate chains parse and format to label a "yyyy-MM-dd
 * HH:mm" string relative to today. millisUntil measures the signed distance from now to a
 * "yyyy-MM-dd HH:mm:ss" string.
 */
package com.lornevio.driver_app.util;

import android.annotation.SuppressLint;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/** 日期处理类
 */

public class DateUtils {

    /**
     * 获取当前时间(毫秒)
     */
    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    public static long now() {
        return currentTimeMillis();
    }

    /**
     * 请求签名用的时间戳(毫秒)
     */
    public static String getCurrentTime() {
        // Decimal string of the epoch milliseconds, with no padding or separators.
        return String.valueOf(currentTimeMillis());
    }

    /**
     * yyyy-MM-dd HH:mm:ss格式的时间与当前时间比较, 大于等于0表示未过期
     */
    public static int compareWithNow(String inputTime) {
        // Only the sign matters to callers: zero or positive means the input time is now or later,
        // and negative means it has passed.
        return millisUntil(inputTime);
    }

    public static String formatTime(String dateString) {
        return friendlyDate(dateString);
    }

    /**
     * 使用用户格式格式化时间
     *
     * @param timeMillis 时间戳
     * @param format 如：yyyy-MM-dd HH:mm:ss
     */
    @SuppressLint("SimpleDateFormat")
    public static String format(Long timeMillis, String format) {
        String strDate = "";
        try {
            SimpleDateFormat formatter = new SimpleDateFormat(format);
            // SimpleDateFormat.format(Object) takes the boxed Long as epoch millis; a null
            // timeMillis or an invalid pattern throws and ends in the empty string.
            strDate = formatter.format(timeMillis);
        } catch (Exception e) {
        }
        return strDate;
    }

    /**
     * 将一个特殊的时间格式化
     *
     * @param dateString 时间
     * @param toFormat 格式
     */
    public static String format(String dateString, String toFormat) {
        String strDate = "";
        try {
            SimpleDateFormat formatter = new SimpleDateFormat(toFormat);
            // Goes through parse, so the input must follow "yyyy-MM-dd HH:mm"; unparseable input
            // formats the current time instead of giving an empty result.
            strDate = formatter.format(parse(dateString));
        } catch (Exception e) {
        }
        return strDate;
    }

    /**
     * 使用用户格式格式化时间
     *
     * @param date 时间
     * @param format 如：yyyy-MM-dd HH:mm:ss
     */
    @SuppressLint("SimpleDateFormat")
    public static String format(Date date, String format) {
        String strDate = "";
        try {
            SimpleDateFormat formatter = new SimpleDateFormat(format);
            strDate = formatter.format(date);
        } catch (Exception e) {

        }
        return strDate;
    }

    /**
     * 按yyyy-MM-dd HH:mm格式解析时间字符串
     *
     * @param dateString 时间字符串
     * @return 解析失败时返回当前时间
     */
    public static Date parse(String dateString) {
        DateFormat.getDateInstance();
        // Minute precision; a trailing ":ss" in the input is ignored, because DateFormat.parse
        // only consumes the prefix it needs.
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            return format.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return new Date();
    }

    /**
     * 访问时间距离现在的时间间隔(毫秒)
     */
    public static int millisUntil(String inputTime) {
        SimpleDateFormat formatter =new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        int millis = 0;
        try {
            Date nowDate = new Date();
            Date inputDate = formatter.parse(inputTime);
            // The long difference is clamped into int range before the cast, so a gap beyond about
            // 24.8 days either way settles at Integer.MAX_VALUE or MIN_VALUE rather than wrapping.
            millis = (int) Math.max(Integer.MIN_VALUE, Math.min(Integer.MAX_VALUE, inputDate.getTime() - nowDate.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // An unparseable input yields 0, which compareWithNow treats as not yet passed.
        return millis;
    }

    /**
     * 获取当前的时间字符串
     */
    public static String currentTimeString() {
        // Time of day only, e.g. "09:05:07".
        return format(new Date(currentTimeMillis()), "HH:mm:ss");
    }

    /**
     * 按指定格式解析时间字符串
     *
     * @param dateString 时间字符串
     * @return 解析失败时返回当前时间
     */
    public static Date parse(String dateString, String format) {
        DateFormat.getDateInstance();
        DateFormat formatter = new SimpleDateFormat(format);
        try {
            return formatter.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return new Date();
    }

    /**
     * 转换目标时间字符串为朋友圈样式
     */
    public static String friendlyDate(String dateString) {
        // Unparseable text becomes the current time and so lands in the today branch.
        Date date = parse(dateString);
        Calendar cal = Calendar.getInstance();
        Calendar todayStart = Calendar.getInstance();
        todayStart.set(Calendar.YEAR, cal.get(Calendar.YEAR));
        todayStart.set(Calendar.MONTH, cal.get(Calendar.MONTH));
        todayStart.set(Calendar.DAY_OF_MONTH, cal.get(Calendar.DAY_OF_MONTH));
        todayStart.set(Calendar.HOUR_OF_DAY, 0);
        todayStart.set(Calendar.MINUTE, 0);
        todayStart.set(Calendar.SECOND, 0);
        Calendar yesterdayStart = Calendar.getInstance();
        yesterdayStart.set(Calendar.YEAR, cal.get(Calendar.YEAR));
        yesterdayStart.set(Calendar.MONTH, cal.get(Calendar.MONTH));
        // Day of month minus one relies on Calendar's lenient rollover, so on the 1st it becomes
        // the last day of the previous month.
        yesterdayStart.set(Calendar.DAY_OF_MONTH, cal.get(Calendar.DAY_OF_MONTH) - 1);
        yesterdayStart.set(Calendar.HOUR_OF_DAY, 0);
        yesterdayStart.set(Calendar.MINUTE, 0);
        yesterdayStart.set(Calendar.SECOND, 0);
        cal.setTime(date);
        // Anything after today's midnight, including future times, shows "今天" plus the text after
        // the first space, e.g. an input ending in " 14:30" gives "今天 14:30".
        if (cal.after(todayStart))
            return "今天 " + dateString.split(" ")[1];
        if (cal.before(todayStart) && cal.after(yesterdayStart))
            return "昨天 " + dateString.split(" ")[1];
        // Anything older than yesterday shows only the weekday name in the default locale, with no
        // date, so a time from weeks ago looks like a recent weekday.
        return format(dateString, "EEEE");
    }
}
