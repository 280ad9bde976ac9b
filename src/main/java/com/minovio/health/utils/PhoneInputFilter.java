package com.minovio.health.utils;

import android.text.InputFilter;
import android.text.Spanned;

/** Lets only digits into a phone number field, at most 11 of them. */
public class PhoneInputFilter implements InputFilter {
    private static final int MAX_LENGTH = 11;

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder digits = new StringBuilder();
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (c >= '0' && c <= '9') {
                digits.append(c);
            }
        }
        int room = MAX_LENGTH - (dest.length() - (dend - dstart));
        if (room <= 0) {
            return "";
        }
        if (digits.length() > room) {
            digits.setLength(room);
        }
        if (digits.length() == end - start) {
            return null;
        }
        return digits.toString();
    }
}
