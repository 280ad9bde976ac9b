package com.minovio.health.widget.basetools;

import android.app.Activity;
import android.content.Context;

/** ViewHelper's helpers under the names the newer home presenters use. */
public class StringUtils {
    private static final StringUtils INSTANCE = new StringUtils();

    public static StringUtils getInstance() {
        return INSTANCE;
    }

    public static String nullToEmpty(String s) {
        return ViewHelper.nullToEmpty(s);
    }

    public static String safeString(String s) {
        return ViewHelper.nullToEmpty(s);
    }

    public static String emptyIfNull(String s) {
        return ViewHelper.nullToEmpty(s);
    }

    /** The value as text; null becomes "". */
    public static String asString(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    /** The text with every occurrence of part taken out. */
    public static String delete(String text, String part) {
        return text == null ? null : text.replace(part, "");
    }

    /** Null String fields of the bean become "" (see ViewHelper.clearNullFields). */
    public static <T> T fillNullValues(T bean) {
        return ViewHelper.clearNullFields(bean);
    }

    /** Sends the action with its argument to the music service (ViewHelper.startMusicService). */
    public void dispatch(Context context, String methodName, Object[] args) {
        ViewHelper.getInstance().invokeMethod(context, methodName, args);
    }

    public void openLink(Activity activity, String link) {
        ViewHelper.getInstance().jumpByScheme(activity, link);
    }

    public void refresh() {
        ViewHelper.getInstance().refreshState();
    }

    public void refreshMenstrual(String startDate, String continued, String cycle) {
        ViewHelper.getInstance().updateMenstruation(startDate, continued, cycle);
    }
}
