/*
 * Static date helpers that parse and format strings with caller-supplied SimpleDateFormat
 * patterns, convert to and from epoch milliseconds, measure day and month intervals, find
 * weekdays, and build age text in Chinese units (岁 years, 个月 months, 天 days). Each call creates
 * its own formatter and Calendar, so no state is shared between calls. Most parse failures print a
 * stack trace and return 0, null or an empty string, depending on the method. Several helpers
 * build on parseStr, and the prevalNum age variant passes its shifted date to the two-argument age
 * text method.
 */
package com.minovio.health.widget.basetools;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.minovio.health.utils.CommonUtil;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

@SuppressLint("SimpleDateFormat")
public class DateFormatTool {
    /**
     * Unsigned whole days between two date strings, truncated toward zero. For example, a
     * 129600000 ms gap (1.5 days) gives 1. An empty or unparseable string counts as epoch 0
     * through strToLongtime.
     */
    public static int intervalDay(String dateA, String dateB, String mode) {
        long backA = DateFormatTool.strToLongtime(dateA, mode);
        long backB = DateFormatTool.strToLongtime(dateB, mode);
        long day = Math.abs((backA - backB) / 86400000);
        return (int) day;
    }

    /**
     * Signed version of intervalDay: the result is positive when dateA is later than dateB, and
     * truncation goes toward zero.
     */
    public static int intervalDay2(String dateA, String dateB, String mode) {
        long backA = DateFormatTool.strToLongtime(dateA, mode);
        long backB = DateFormatTool.strToLongtime(dateB, mode);
        return (int) ((backA - backB) / 86400000);
    }

    /**
     * Counts calendar days rather than elapsed milliseconds, so the time of day does not affect
     * the result.
     */
    public static int intervalDay3(String dateA, String dateB, String inPattern) {
        Calendar firstCal = Calendar.getInstance();
        Calendar lastCal = Calendar.getInstance();
        int days = 0;
        firstCal.setTime(parseStr(dateA, inPattern));
        lastCal.setTime(parseStr(dateB, inPattern));
        // The swap makes firstCal the later or equal date, so the result is never negative.
        if (!firstCal.after(lastCal)) {
            Calendar temp = firstCal;
            firstCal = lastCal;
            lastCal = temp;
        }
        // Within one year the answer is the day-of-year difference. Across years this difference
        // starts out negative and is corrected below.
        days = firstCal.get(Calendar.DAY_OF_YEAR) - lastCal.get(Calendar.DAY_OF_YEAR);
        int year = firstCal.get(Calendar.YEAR);
        // Adds the actual length of every year from lastCal's year up to, but not including,
        // firstCal's year. The loop works on a clone. Example: last on day 360 of a 365-day year
        // and first on day 5 of the next year gives 5 - 360 + 365 = 10.
        if (lastCal.get(Calendar.YEAR) != year) {
            lastCal = (Calendar) lastCal.clone();
            do {
                days += lastCal.getActualMaximum(Calendar.DAY_OF_YEAR);
                lastCal.add(Calendar.YEAR, 1);
            } while (lastCal.get(Calendar.YEAR) != year);
        }
        return days;
    }

    /**
     * Formats epoch milliseconds with the given pattern in the default time zone.
     */
    public static String longtimeToFromatStr(long longtime, String pattern) {
        Date d = new Date(longtime);
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return (sdf.format(d));
    }

    /**
     * Formats and then reparses, which drops every field the pattern does not contain. For
     * example, "yyyy-MM-dd" yields local midnight of that day. A failed reparse returns 0.
     */
    public static long longtimeToFromatTime(long longtime, String pattern) {
        Date d = new Date(longtime);
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        Date format = null;
        try {
            format = sdf.parse(sdf.format(d));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return format != null ? format.getTime() : 0;
    }

    /**
     * Returns null when the string cannot be parsed.
     */
    public static Date getDate(String dateStr, String pattern) {
        SimpleDateFormat formatter = new SimpleDateFormat(pattern);
        Date date = null;
        try {
            date = formatter.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Length of the date's month, such as 29 for February in a leap year. getBabyAgeByBrithday
     * uses it when borrowing days.
     */
    public static int getDaysOfMonth(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * Catches any exception, including a null string, and returns 0.
     */
    public static long getTimeMillis(String dateStr, String pattern) {
        DateFormat df = new SimpleDateFormat(pattern);
        Date date;
        try {
            date = df.parse(dateStr);
            return date.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Shared parser for most helpers below. It returns null on a parse failure.
     */
    public static Date parseStr(String dateStr, String inPattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(inPattern);
        Date date;
        try {
            date = sdf.parse(dateStr);
            return date;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reformats a date string from inPattern to outPattern. Null or empty input, as mapped by
     * ViewHelper.nullToEmpty, and parse failures both return null.
     */
    public static String parseStr(String dateStr, String inPattern, String outPattern) {
        if (ViewHelper.nullToEmpty(dateStr).isEmpty())
            return null;
        SimpleDateFormat sdf = new SimpleDateFormat(inPattern);
        Date date;
        try {
            date = sdf.parse(dateStr);
            sdf = new SimpleDateFormat(outPattern);
            return sdf.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Parses and formats with the same pattern, so the output is the parsed value written back in
     * that pattern's canonical form. Returns null on a parse failure.
     */
    public static String srcFormat(String dateStr, String formatPattern) {
        SimpleDateFormat serverFormat = new SimpleDateFormat(formatPattern);
        SimpleDateFormat sdf = new SimpleDateFormat(formatPattern);
        String paserTime = null;
        try {
            paserTime = sdf.format(serverFormat.parse(dateStr));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return paserTime;
    }

    /**
     * Adds years, then months, then days, and this order matters because a month step clamps the
     * day. For example, adding one month to the 31st lands on the last day of a 30-day month
     * before any days are added. A null time formats the current moment unchanged.
     */
    public static String addTime(Date time, String outPattern, int addYears, int addMonth, int addDays) {
        Calendar calendar = Calendar.getInstance();
        if (time != null) {
            calendar.setTime(time);
            calendar.add(Calendar.YEAR, addYears);
            calendar.add(Calendar.MONTH, addMonth);
            calendar.add(Calendar.DAY_OF_YEAR, addDays);
        }
        return new SimpleDateFormat(outPattern).format(calendar.getTime());
    }

    /**
     * Same steps as the Date overload, but the input is parsed first and the result is written
     * back in inPattern.
     */
    public static String addTime(String time, String inPattern, int addYears, int addMonth, int addDays) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(parseStr(time, inPattern));
        calendar.add(Calendar.YEAR, addYears);
        calendar.add(Calendar.MONTH, addMonth);
        calendar.add(Calendar.DAY_OF_YEAR, addDays);
        return new SimpleDateFormat(inPattern).format(calendar.getTime());
    }

    /**
     * Shifts the parsed date by advanceDays, where negative values move it earlier, and formats
     * the result with outPattern.
     */
    public static String advancedDayToDatestr(String advancedDay, String inPattern, String outPattern, int advanceDays) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(parseStr(advancedDay, inPattern));
        calendar.add(Calendar.DAY_OF_MONTH, advanceDays);
        return new SimpleDateFormat(outPattern).format(calendar.getTime());
    }

    /**
     * Whole months from BirthDate to AgeDate, counted only when AgeDate is strictly later.
     * Otherwise the result is 0.
     */
    public static int calculateMonthAge(String AgeDate, String BirthDate, String dateFormat) {
        int age = 0, day = 0;

        int[] dateA = getYearMonthDay(AgeDate, dateFormat);
        int[] dateB = getYearMonthDay(BirthDate, dateFormat);

        int compare = compareDate(AgeDate, BirthDate, dateFormat);
        if (compare == 1) {
            // Months are the year difference times 12 plus the month difference. One is taken off
            // when AgeDate's day of month is smaller. Example: birth in month 0 on day 15 and
            // AgeDate in month 2 on day 10 of the same year gives 2, then 1.
            age = (dateA[0] - dateB[0]) * 12;
            age += dateA[1] - dateB[1];
            day = dateA[2] - dateB[2];
        }
        if (day < 0)
            age--;
        return age;
    }

    /**
     * Returns 1, -1 or 0 by millisecond order. A parse failure also returns 0, the same result as
     * equal dates.
     */
    public static int compareDate(String date1, String date2, String dateFormat) {
        DateFormat df = new SimpleDateFormat(dateFormat);
        Date dt1;
        try {
            dt1 = df.parse(date1);
            Date dt2 = df.parse(date2);
            if (dt1.getTime() > dt2.getTime()) {
                return 1;
            } else if (dt1.getTime() < dt2.getTime()) {
                return -1;
            } else {
                return 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Returns year, zero-based month (Calendar.MONTH) and day of month, in that order.
     */
    public static int[] getYearMonthDay(String date, String dateFormat) {
        int[] a = new int[3];

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(parseStr(date, dateFormat));

        a[0] = calendar.get(Calendar.YEAR);
        a[1] = calendar.get(Calendar.MONTH);
        a[2] = calendar.get(Calendar.DAY_OF_MONTH);
        return a;
    }


    /**
     * month is zero-based. Setting day 1 before getActualMaximum keeps a current day such as the
     * 31st from rolling into the next month.
     */
    public static int dateTOMonthday(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, 1);
        int count = calendar.getActualMaximum(Calendar.DATE);
        return count;
    }

    /**
     * Weekday of the first day of the month as Calendar.DAY_OF_WEEK, where 1 is Sunday and 7 is
     * Saturday. month is zero-based.
     */
    public static int dateTOWeekdayStr(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, 1);
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    public static int dateTOWeekday(String source, String inPattern) {
        int week;
        Calendar calendar = Calendar.getInstance();
        try {
            Date date = parseStr(source, inPattern);
            calendar.setTime(date);
            // Shifted down by one so that 0 is Sunday and 6 is Saturday. Any exception, including
            // a failed parse reaching setTime, gives -1 instead.
            week = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        } catch (Exception e) {
            week = -1;
            e.printStackTrace();
        }
        return week;
    }

    public static String dateTOWeekdayStr(String source, String inPattern, String[] weeksDayStr) {
        int week = dateTOWeekday(source, inPattern);
        // weeksDayStr is indexed with Sunday at 0, so it needs seven entries. A failure returns an
        // empty string.
        return week == -1 ? "" : weeksDayStr[week];
    }

    /**
     * An empty birthday returns 1. A parse failure is thrown to the caller as ParseException.
     */
    public static int getBabyDaysByBrithday(String brithDay, String inPattern, int prevalNum) throws ParseException {
        if (TextUtils.isEmpty(brithDay))
            return 1;
        DateFormat sdf = new SimpleDateFormat(inPattern);
        Date birthDate = sdf.parse(brithDay);
        Calendar nowCal = Calendar.getInstance();
        Calendar birthCal = Calendar.getInstance();
        if (birthCal.before(birthDate)) {
            throw new IllegalArgumentException(
                    "The birthDay is before Now.It's unbelievable!");
        }
        birthCal.setTime(birthDate);
        // Moves the birthday back by prevalNum days before counting. The method returns 0 when
        // CommonUtil.isGetTimebeforeNow rejects the shifted date.
        birthCal.add(Calendar.DAY_OF_YEAR, -prevalNum);
        if (!CommonUtil.isGetTimebeforeNow(sdf.format(birthCal.getTime()),"yyyy-MM-dd")) {
            return 0;
        }
        // Whole days from the shifted birthday, which parses to midnight, up to the current
        // moment. Example: a birthday 10 days ago with prevalNum 3 gives 13.
        return (int) Math.abs((nowCal.getTimeInMillis() - birthCal.getTimeInMillis()) / 86400000);
    }

    // Age text for a birthday moved back by prevalNum days
    public static String getBabyAgeByBrithday(String brithDay, String inPattern, int prevalNum) throws ParseException {
        if (TextUtils.isEmpty(brithDay))
            return "";
        DateFormat sdf = new SimpleDateFormat(inPattern);
        Date birthDate = sdf.parse(brithDay);
        Calendar calendar = Calendar.getInstance();
        if (calendar.before(birthDate)) {
            throw new IllegalArgumentException(
                    "The birthDay is before Now.It's unbelievable!");
        }
        calendar.setTime(birthDate);
        calendar.add(Calendar.DAY_OF_YEAR, -prevalNum);
        // When CommonUtil.isGetTimebeforeNow rejects the shifted date, the text for zero days is
        // returned.
        if (!CommonUtil.isGetTimebeforeNow(sdf.format(calendar.getTime()), "yyyy-MM-dd")) {
            return "0天";
        }
        // The shifted date is formatted with inPattern so the two-argument method can parse it
        // back.
        return getBabyAgeByBrithday(sdf.format(calendar.getTime()), inPattern);
    }


    /**
     * lastTime holds epoch milliseconds as text. If it cannot be turned into a date, the current
     * time is formatted instead.
     */
    public static String strtimeToFormatStr(String lastTime, String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        try {
            return sdf.format(new Date(Long.parseLong(lastTime)));
        } catch (Exception e) {
            e.printStackTrace();
            return sdf.format(new Date());
        }
    }

    /**
     * An empty string or a parse failure returns 0.
     */
    public static long strToLongtime(String dateStr, String inPattern) {
        if (TextUtils.isEmpty(dateStr)) return 0L;
        SimpleDateFormat sdf = new SimpleDateFormat(inPattern);
        Date format = null;
        try {
            format = sdf.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return format != null ? format.getTime() : 0;
    }


    /**
     * Age text measured up to timeNow instead of the clock. Empty input, a now earlier than the
     * birthday, or a parse failure all return an empty string.
     */
    public static String getBabyAgeByBrithday(String brithDay, String timeNow, String inPattern) {
        if (TextUtils.isEmpty(brithDay))
            return "";
        try {
            DateFormat sdf = new SimpleDateFormat(inPattern);
            Date birthDate = sdf.parse(brithDay);
            Date nowDate = sdf.parse(timeNow);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(nowDate);
            if (nowDate.before(birthDate)) {
                return "";
            }
            int yearNow = calendar.get(Calendar.YEAR);
            int monthNow = calendar.get(Calendar.MONTH);
            int dayOfMonthNow = calendar.get(Calendar.DAY_OF_MONTH);

            calendar.setTime(birthDate);
            int yearBirth = calendar.get(Calendar.YEAR);
            int monthBirth = calendar.get(Calendar.MONTH);
            int dayOfMonthBirth = calendar.get(Calendar.DAY_OF_MONTH);

            int age = yearNow - yearBirth;

            // now2 is the birthday moved into now's year. Comparing it with now decides whether
            // this year's birthday has passed.
            calendar.add(Calendar.YEAR, age);
            Date now2 = calendar.getTime();
            int month = 0;
            int day = 0;
            Date now = nowDate;
            if (age > 0) {
                if (now.getTime() - now2.getTime() > 0) {
                    month = monthNow - monthBirth;
                    if (month < 0) {
                        age--;
                        month += 11;
                        day = dayOfMonthNow - dayOfMonthBirth;
                    } else {
                        day = dayOfMonthNow - dayOfMonthBirth;
                        if (day < 0) {
                            month--;
                            day += 30;
                        }
                    }
                }
                else {
                    // The birthday has not come yet this year, so one year is borrowed as 12
                    // months. Example: birth in month 5 on day 20 and now two years later in month
                    // 3 on day 10 gives age 1, month 10, then day -10 borrows a 30-day month,
                    // giving 9 months and 20 days.
                    age--;
                    month = monthNow - monthBirth + 12;
                    day = dayOfMonthNow - dayOfMonthBirth;
                    if (day < 0) {
                        month--;
                        day += 30;
                    }
                }
            } else {
                month = monthNow - monthBirth;
                if (month <= 0) {
                    day = dayOfMonthNow - dayOfMonthBirth;
                } else {
                    day = dayOfMonthNow - dayOfMonthBirth;
                    if (day < 0) {
                        month--;
                        day += 30;
                    }
                }
            }
            // Ages of 1 to 9 show years and months, and ages of 10 or more show years only. Under
            // one year, the text shows months plus any days, or days alone.
            String unit = "";
            if (age > 0) {
                unit = month != 0 ? (age < 10 ? age + "岁" + month + "个月"
                        : age + "岁") : age + "岁";
            } else if (age == 0) {
                if (month > 0)
                    unit = (month + "个月" + (day == 0 ? "" : day + "天"));
                else if (month == 0 && day >= 0)
                    unit = day + "天";
            } else {
                unit = "0岁";
            }
            return unit;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Age text measured up to the current time. Unlike the timeNow overload, borrowed days use the
     * real month length from getDaysOfMonth instead of 30.
     */
    public static String getBabyAgeByBrithday(String brithDay, String inPattern) {
        if (TextUtils.isEmpty(brithDay))
            return "";
        try {
            DateFormat sdf = new SimpleDateFormat(inPattern);
            Date birthDate = sdf.parse(brithDay);
            Calendar calendar = Calendar.getInstance();
            if (calendar.getTime().before(birthDate)) {
                return "";
            }
            int yearNow = calendar.get(Calendar.YEAR);
            int monthNow = calendar.get(Calendar.MONTH);
            int dayOfMonthNow = calendar.get(Calendar.DAY_OF_MONTH);

            calendar.setTime(birthDate);
            int yearBirth = calendar.get(Calendar.YEAR);
            int monthBirth = calendar.get(Calendar.MONTH);
            int dayOfMonthBirth = calendar.get(Calendar.DAY_OF_MONTH);

            int age = yearNow - yearBirth;

            calendar.add(Calendar.YEAR, age);
            Date now2 = calendar.getTime();
            int month = 0;
            int day = 0;
            // now2 is at midnight of the birthday, so on the birthday itself the later clock time
            // makes now greater and the first branch runs. It ends with month 0 and day 0.
            Date now = new Date(System.currentTimeMillis());
            if (age > 0) {
                if ((now.getTime() - now2.getTime()) > 0) {
                    month = monthNow - monthBirth;
                    if (month <= 0) {
                        if (month == 0) {
                            day = dayOfMonthNow - dayOfMonthBirth;
                            if (day < 0) {
                                month += 11;
                                day += getDaysOfMonth(now);
                            }
                        } else {
                            age--;
                            month += 11;
                            day = dayOfMonthNow - dayOfMonthBirth;
                        }
                    } else {
                        day = dayOfMonthNow - dayOfMonthBirth;
                        if (day < 0) {
                            month--;
                            day += getDaysOfMonth(now2);
                        }
                    }
                } else if ((now.getTime() - now2.getTime()) == 0) {
                    // exactly on the birthday: no extra months or days
                } else {
                    // The birthday has not been reached yet this year, so one year becomes 12
                    // months and a negative day borrows the length of now's month.
                    age--;
                    month = monthNow - monthBirth + 12;
                    day = dayOfMonthNow - dayOfMonthBirth;
                    if (day < 0) {
                        month--;
                        day += getDaysOfMonth(now);
                    }
                }
            } else {
                if ((monthNow - monthBirth) > 0) {
                    // Under a year with a later month: a negative day difference borrows a month,
                    // and the borrowed days come from the length of now2's month.
                    month = monthNow - monthBirth;
                    day = dayOfMonthNow - dayOfMonthBirth;
                    if (day < 0) {
                        month--;
                        day += getDaysOfMonth(now2);
                    }
                } else if (monthNow - monthBirth < 0) {
                    month = monthNow - monthBirth;
                    day = dayOfMonthNow - dayOfMonthBirth;
                } else {
                    month = monthNow - monthBirth;
                    day = dayOfMonthNow - dayOfMonthBirth;
                    if (day < 0) {
                        month = month + 11;
                        day += getDaysOfMonth(now);
                    }
                }
            }
            // Age 1 also shows days, for example "1岁2个月5天". Ages 2 to 9 show years and months, and
            // 10 or more show years only. A whole year with no months and no days, such as age 1,
            // gives "1岁".
            String unit = "";
            if (age > 0) {
                if (month != 0) {
                    if (age == 1) {
                        if (day > 0) {
                            unit = age + "岁" + month + "个月" + day + "天";
                        } else {
                            unit = age + "岁" + month + "个月";
                        }
                    } else {
                        if (age < 10) {
                            unit = age + "岁" + month + "个月";
                        } else {
                            unit = age + "岁";
                        }
                    }
                } else {
                    if (age == 1) {
                        if (day > 0) {
                            unit = age + "岁" + day + "天";
                        } else {
                            unit = age + "岁";
                        }
                    } else {
                        unit = age + "岁";
                    }
                }
            } else if (age == 0) {
                // For age 0, the text is months plus any nonzero days, or days alone when the
                // month is 0. Any other case leaves the text empty.
                if (month > 0)
                    unit = (month + "个月" + (day == 0 ? "" : day + "天"));
                else if (month == 0 && day >= 0)
                    unit = day + "天";
            } else {
                unit = "0岁";
            }
            return unit;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }
}
