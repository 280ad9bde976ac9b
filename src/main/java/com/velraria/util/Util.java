package com.velraria.util;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.location.LocationManager;
import android.text.TextUtils;

import com.velraria.bean.WeekBean;

import java.lang.reflect.Method;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/** Small helpers of the device screens: time texts, checks of ID and phone numbers, GPS, bonding. */
public class Util {
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern ID_CARD = Pattern.compile("^\\d{15}$|^\\d{17}[0-9Xx]$");
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] ID_CHECK = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /** A date text in format from, written in format to; the text itself when it can't be read. */
    public static String ExchangeTimeformat(String time, String from, String to) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        try {
            Date date = new SimpleDateFormat(from, Locale.getDefault()).parse(time);
            return new SimpleDateFormat(to, Locale.getDefault()).format(date);
        } catch (ParseException e) {
            return time;
        }
    }

    /** A length in milliseconds as mm:ss. */
    public static String countTime(long millis) {
        long seconds = Math.max(0, millis) / 1000;
        return String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** The time from start to end (milliseconds) as mm:ss. */
    public static String countTime(long start, long end) {
        return countTime(end - start);
    }

    /** Starts pairing with the device; false when it could not be started. */
    public static boolean createBond(Class<?> btClass, BluetoothDevice device) {
        try {
            Method createBond = btClass.getMethod("createBond");
            Object result = createBond.invoke(device);
            return result instanceof Boolean && (Boolean) result;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /** The last four weeks (Monday to Sunday) up to this one, oldest first. */
    public static List<WeekBean> getWeekDatas() {
        List<WeekBean> weeks = new ArrayList<>();
        Calendar monday = Calendar.getInstance();
        monday.setFirstDayOfWeek(Calendar.MONDAY);
        monday.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        monday.set(Calendar.HOUR_OF_DAY, 0);
        monday.set(Calendar.MINUTE, 0);
        monday.set(Calendar.SECOND, 0);
        monday.set(Calendar.MILLISECOND, 0);
        monday.add(Calendar.WEEK_OF_YEAR, -3);
        for (int w = 0; w < 4; w++) {
            List<Date> dates = new ArrayList<>();
            Calendar day = (Calendar) monday.clone();
            for (int d = 0; d < 7; d++) {
                dates.add(day.getTime());
                day.add(Calendar.DAY_OF_MONTH, 1);
            }
            WeekBean bean = new WeekBean();
            bean.setDates(dates);
            weeks.add(bean);
            monday.add(Calendar.WEEK_OF_YEAR, 1);
        }
        return weeks;
    }

    /** Whether the GPS location provider is on. */
    public static boolean isGpsEnable(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return lm != null && lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /** Whether any location (GPS or network) is on; Bluetooth scans need it. */
    public static boolean isLocServiceEnable(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return lm != null && (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    /** A mainland mobile number: 11 digits starting with 13 to 19. */
    public static boolean isMobile(String phone) {
        return phone != null && MOBILE.matcher(phone.trim()).matches();
    }

    /** A Chinese ID card number: 15 digits, or 18 with a valid check character. */
    public static boolean isIDcard(String id) {
        if (id == null || !ID_CARD.matcher(id.trim()).matches()) {
            return false;
        }
        String s = id.trim();
        if (s.length() == 15) {
            return true;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (s.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        return Character.toUpperCase(s.charAt(17)) == ID_CHECK[sum % 11];
    }
}
