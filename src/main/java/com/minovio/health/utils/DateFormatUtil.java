package com.minovio.health.utils;

import com.velraria.util.Util;

/** Date texts from one format to another. */
public class DateFormatUtil {
    /** The date text in format from, written in format to; the text itself when unreadable. */
    public static String reformat(String time, String from, String to) {
        return Util.ExchangeTimeformat(time, from, to);
    }
}
