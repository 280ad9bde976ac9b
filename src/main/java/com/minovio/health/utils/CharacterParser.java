package com.minovio.health.utils;

import android.icu.text.Transliterator;

import java.util.Locale;

/**
 * Chinese characters as pinyin, for sorting and searching names by letter: "张三" gives
 * "zhangsan". Other characters stay as they are (letters in lower case).
 */
public class CharacterParser {
    private static CharacterParser instance;
    private final Transliterator toLatin = Transliterator.getInstance("Han-Latin; Latin-ASCII");

    public static synchronized CharacterParser getInstance() {
        if (instance == null) {
            instance = new CharacterParser();
        }
        return instance;
    }

    public String getPinyin(String text) {
        if (text == null) {
            return "";
        }
        return toLatin.transliterate(text).replace(" ", "").toLowerCase(Locale.ROOT);
    }

    public String convert(String text) {
        return getPinyin(text);
    }

    public String toPinyin(String text) {
        return getPinyin(text);
    }
}
