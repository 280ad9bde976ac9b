package com.minovio.health.utils;

/** The chat records of ChatRecordCache; cleared when another account signs in. */
public class ChatRecordPrefs {
    public static void clearAll() {
        ChatRecordCache.prefs().edit().clear().apply();
    }
}
