package com.lornevio.driver_app.util;

import org.junit.Assert;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

/** The date rules the message list and the capacity form rest on. */
@RunWith(RobolectricTestRunner.class)
public class DateRulesTest {

    private static final long DAY = 24L * 60 * 60 * 1000;

    private static String day(long offset) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + offset));
    }

    /** A message's sending time: today and yesterday by name with the time, older days by weekday. */
    @Test
    public void formatTimeNamesTodayYesterdayAndWeekday() {
        Assert.assertEquals("今天 08:30", DateUtils.formatTime(day(0) + " 08:30"));
        Assert.assertEquals("昨天 23:59", DateUtils.formatTime(day(-DAY) + " 23:59"));
        String weekday = new SimpleDateFormat("EEEE").format(new Date(System.currentTimeMillis() - 3 * DAY));
        Assert.assertEquals(weekday, DateUtils.formatTime(day(-3 * DAY) + " 08:30"));
    }

    /** The loading time of a capacity: a past time has expired, a coming one (also a month ahead) has not. */
    @Test
    public void compareWithNowTellsPastFromComing() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        long now = System.currentTimeMillis();
        Assert.assertTrue(DateUtils.compareWithNow(format.format(new Date(now - 2 * 60 * 60 * 1000)) + ":00") < 0);
        Assert.assertTrue(DateUtils.compareWithNow(format.format(new Date(now + 2 * 60 * 60 * 1000)) + ":00") >= 0);
        Assert.assertTrue(DateUtils.compareWithNow(format.format(new Date(now + 30 * DAY)) + ":00") >= 0);
    }
}
