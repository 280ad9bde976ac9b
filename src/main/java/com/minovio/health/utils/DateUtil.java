package com.minovio.health.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** The date that lies a number of days from today (negative: before). */
public class DateUtil {
    private static final String[] WEEK_DAYS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    private static Calendar dayFromToday(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        return c;
    }

    /** That day in the given format, e.g. "MM月dd日". */
    public static String getDateString(int daysFromToday, String format) {
        return new SimpleDateFormat(format, Locale.getDefault()).format(dayFromToday(daysFromToday).getTime());
    }

    /** That day's weekday, e.g. "星期一". */
    public static String getWeekString(int daysFromToday) {
        return WEEK_DAYS[dayFromToday(daysFromToday).get(Calendar.DAY_OF_WEEK) - 1];
    }
}
