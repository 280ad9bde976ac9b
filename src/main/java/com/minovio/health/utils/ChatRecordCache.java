package com.minovio.health.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.minovio.health.MinoVioApplication;

/**
 * The chat records kept on the phone ("chat_record" settings file): the JSON of the last
 * messages of each chat, under "chat_cord" + the chat's id.
 */
public class ChatRecordCache {
    public static final String PREFS_NAME = "chat_record";

    static SharedPreferences prefs() {
        return MinoVioApplication.appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String get(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public static String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public static void put(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }
}
