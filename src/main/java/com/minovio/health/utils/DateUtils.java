/*
 * Converts between date text, milliseconds and display strings, building each parser and formatter
 * per call in the Chinese locale from a caller-given pattern. Most methods catch failures and
 * return "" or 0 instead of throwing, so a bad pattern or unparsable text shows up as an empty
 * result. calculateAge turns a birth date into a Chinese age label, several methods offset or
 * format the current time, and the period and weekday helpers map the clock to codes or labels.
 * parseToMillis goes through toMillions.
 */
package com.minovio.health.utils;

import android.text.TextUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {
    /**
     * Parses with pattern src, then formats with pattern desc; for example src "yyyy-MM-dd" and
     * desc "MM月dd日" keep only month and day. Any parse error or invalid pattern returns "".
     */
    public static String reformatDate(String dateString, String src, String desc) {
        try {
            SimpleDateFormat simple = new SimpleDateFormat(src, Locale.CHINA);
            Date date  = simple.parse(dateString);
            simple = new SimpleDateFormat(desc, Locale.CHINA);
            dateString = simple.format(date);
            return dateString;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
    /**
     * Returns "" for empty text, unparsable text or a birth date after now; years start as the
     * calendar-year difference and are corrected by checking whether this year's birthday has
     * passed, while months and days borrow a fixed 30 days per month.
     */
    public static String calculateAge(String bir, String sign) {
        if(TextUtils.isEmpty(bir)) return "";
        try {
            SimpleDateFormat simple = new SimpleDateFormat(sign, Locale.CHINA);
            Date birthdat  = simple.parse(bir);

            // 计算年龄
            int age = 0;
            int ageInMonths = 0;
            int day = 0;
            Calendar cal = Calendar.getInstance();
            if (cal.getTime().before(birthdat)) { // 出生日期晚于当前时间，无法计算
                return "";
            }
            int yearNow = cal.get(Calendar.YEAR); // 当前年份
            int monthNow = cal.get(Calendar.MONTH) + 1; // 当前月份
            int dayNow = cal.get(Calendar.DAY_OF_MONTH); // 当前日期
            cal.setTime(birthdat);
            int yearBirth = cal.get(Calendar.YEAR);
            int monthBirth = cal.get(Calendar.MONTH) + 1;
            int dayBirth = cal.get(Calendar.DAY_OF_MONTH);
            age = yearNow - yearBirth; // 计算整岁数

            // Moving the birth date forward by the whole-year difference gives this year's
            // birthday, which is then compared with now.
            cal.add(Calendar.YEAR, age);
            Date dateCal = cal.getTime();
            Date dateNow = new Date(System.currentTimeMillis());
            if (age > 0) {
                if (dateNow.getTime() - dateCal.getTime() > 0) {
                    ageInMonths = monthNow - monthBirth;
                    if (ageInMonths < 0) {
                        age--;
                        ageInMonths+=12;
                        day = dayNow - dayBirth;
                    }else{
                        day = dayNow - dayBirth;
                        if (day<0){
                            ageInMonths-=1;
                            day+=30;
                        }
                    }
                } else {
                    // The birthday is still ahead this year, so one year is taken back and 12
                    // months added. Example: born month 5 day 20, now month 3 day 10, three
                    // calendar years later: age 2, months 3 - 5 + 12 = 10, days 10 - 20 = -10,
                    // borrowed to 9 months 20 days, giving "2岁9个月".
                    age--;
                    ageInMonths = monthNow - monthBirth + 12;
                    day = dayNow - dayBirth;
                    if (day<0){
                        ageInMonths-=1;
                        day+=30;
                    }
                }
            }else {
                // Same calendar year, so only months and days count. Example: born month 1 day 15,
                // now month 3 day 10: months 2, days -5, borrowed to 1 month 25 days, giving
                // "1个月25天".
                ageInMonths = monthNow - monthBirth;
                if (ageInMonths <= 0) {
                    day = dayNow - dayBirth;
                }else{
                    day = dayNow - dayBirth;
                    if (day<0){
                        ageInMonths-=1;
                        day+=30;
                    }
                }
            }
            String result = "";
            if (age > 0) {
                if (ageInMonths == 0) {
                    result = age + "岁";
                } else {
                    // Below 10 years the months are shown; from 10 years up only whole years are,
                    // and a zero month count also shows only years.
                    if(age<10){
                        result = age + "岁" + ageInMonths + "个月";
                    }else{
                        result = age + "岁";
                    }

                }
            } else if (age == 0) {
                if (ageInMonths > 0) {
                    // Days are left out when they are 0; with 0 months the label is days only,
                    // such as "12天".
                    result = ageInMonths + "个月" + ((day==0)?"":(day + "天"));
                } else if (ageInMonths == 0 && day >= 0) {
                    result = day + "天";
                }
            } else {
                result = "0岁";
            }
            return result;
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static long getMillisFromBase(int hours, int minute, int second){
        // Calendar.set(year, month, day) keeps the current time of day from getInstance, so the
        // result is a fixed base day plus the current clock time plus the offsets; month index 1
        // is the second month, since Calendar months start at 0.
        Calendar curr = Calendar.getInstance();
        curr.set(2019, 1, 1);
        curr.add(Calendar.HOUR_OF_DAY, hours);
        curr.add(Calendar.MINUTE, minute);
        curr.add(Calendar.SECOND, second);
        return curr.getTimeInMillis();
    }

    public static long toMillions(String timeStr, String sign){
        try {
            SimpleDateFormat simple = new SimpleDateFormat(sign, Locale.CHINA);
            // The parse uses the device's default time zone, and setting GMT+8 on the calendar
            // does not move the instant, so the returned millis are those of the parsed Date; any
            // failure returns 0.
            Date currentTime  = simple.parse(timeStr);

            Calendar calendar=java.util.Calendar.getInstance();
            TimeZone tz=TimeZone.getTimeZone("GMT+8:00");
            calendar.setTimeZone(tz);
            calendar.setTime(currentTime);

            return calendar.getTimeInMillis();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }


    /**
     * 日期偏移量
     * @param offset 时间偏移量
     * @param sign 转换日期格式
     */
    public static String getDateOffset(int offset, String sign) {
        try {
            SimpleDateFormat simple = new SimpleDateFormat(sign, Locale.CHINA);
            Calendar calendar=java.util.Calendar.getInstance();
            TimeZone tz=TimeZone.getTimeZone("GMT+8:00");
            calendar.setTimeZone(tz);
            calendar.setTime(new Date());
            //设置起时间
            calendar.add(calendar.DATE, offset);
            return simple.format(calendar.getTime());
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 将毫秒转换成日期格式化的字符串
     */
    public static String formatMillis(long timeMillis, String sign){
        try {
            SimpleDateFormat simple = new SimpleDateFormat(sign, Locale.CHINA);
            // Any failure, such as an invalid pattern, returns "".
            return simple.format(new Date(timeMillis));
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 将时间戳转换成换为日期字符串
     * @param timestamp 时间戳
     * @param sign 当年时间格式化标识
     * @param signOther 非本年时间格式化标识
     */
    public static String formatTimestamp(long timestamp, String sign, String signOther) {
        Calendar calendar=java.util.Calendar.getInstance();
        calendar.setTime(new Date());
        try {
            SimpleDateFormat simple = new SimpleDateFormat("yyyy", Locale.CHINA);
            String yearNow = simple.format(calendar.getTime());
            // Only the four-digit years are compared: a timestamp in the current year uses sign,
            // and any other year, past or future, uses signOther.
            String year = simple.format(timestamp);
            if (yearNow.equals(year)) {
                return new SimpleDateFormat(sign, Locale.CHINA).format(timestamp);
            }else {
                return new SimpleDateFormat(signOther, Locale.CHINA).format(timestamp);
            }
        } catch (Exception e) {
            return "";
        }
    }

    public static String getCurrentPeriod() {
        Date currentTime = new Date();
        //2.获取当前Date对应的小时
        int hour = Integer.parseInt(new SimpleDateFormat("HH", Locale.CHINA).format(currentTime));
        //3.日间或则黑夜
        int period;
        // Hours 0 to 12 give "1", 13 to 18 give "2" and 19 to 23 give "3"; so 12:59 is still "1"
        // and 18:30 is "2".
        if(hour >= 0 && hour <= 12){
            period = 1;//上午
        }else if(hour > 12 && hour <= 18){
            period = 2;//下午
        }else{
            period = 3;//晚上
        }
        return period+"";
    }

    public static String getPeriodOfDay(long timeMillis) {
        Date currentTime = new Date(timeMillis);
        //2.获取当前Date对应的小时
        int hour = Integer.parseInt(new SimpleDateFormat("HH", Locale.CHINA).format(currentTime));
        //3.日间或则黑夜
        int period;
        // Same bands as getCurrentPeriod, applied to the hour of the given millis in the default
        // time zone.
        if(hour >= 0 && hour <= 12){
            period = 1;//上午
        }else if(hour > 12 && hour <= 18){
            period = 2;//下午
        }else{
            period = 3;//晚上
        }
        return period+"";
    }

    /**
     * 获取当前时间格式化的字符串
     */
    public static String getCurrentTime(String sign){
        try
        {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(sign, Locale.CHINA);
            // An invalid pattern throws IllegalArgumentException, which is swallowed here, leaving
            // "".
            return simpleDateFormat.format(new Date(System.currentTimeMillis()));
        }catch(Exception e)
        {
        }
        return "";
    }
    /**
     * 获取从当前起偏移量的日期是星期几
     */
    public static String getWeekdayName(int offset) {
        try {
            String week;
            Calendar calendar=java.util.Calendar.getInstance();
            TimeZone tz=TimeZone.getTimeZone("GMT+8:00");
            calendar.setTimeZone(tz);
            calendar.setTime(new Date());
            //设置起时间
            calendar.add(calendar.DATE, offset);

            // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday; each maps to its Chinese day
            // character and gets the prefix 周, so offset 0 on a Sunday gives "周日". The day is read
            // in GMT+8, not the device zone.
            week = String.valueOf(calendar.get(Calendar.DAY_OF_WEEK));
            if ("1".equals(week)) {
                week ="日";
            } else if ("2".equals(week)) {
                week ="一";
            } else if ("3".equals(week)) {
                week ="二";
            } else if ("4".equals(week)) {
                week ="三";
            } else if ("5".equals(week)) {
                week ="四";
            } else if ("6".equals(week)) {
                week ="五";
            } else if ("7".equals(week)) {
                week ="六";
            }
            return "周" + week;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /** The current time in milliseconds. */
    public static long getCurrTimeInMills() {
        return System.currentTimeMillis();
    }

    /** The date text in format sign as milliseconds (as toMillions); 0 when unreadable. */
    public static long parseToMillis(String timeStr, String sign) {
        return toMillions(timeStr, sign);
    }
}
