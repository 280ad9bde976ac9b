package com.minovio.health.widget.basetools;

/** null-safe strings (ViewHelper's). */
public class StringTools {
    public static String nullToEmpty(String s) {
        return ViewHelper.nullToEmpty(s);
    }
}
