/*
 * Limits an EditText to maxLength characters by cutting extra text after each change, keeps the
 * cursor at the end, and reports the characters left to an optional listener.
 */
package com.minovio.health.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class MaxLengthWatcher implements TextWatcher {
    int maxLength;
    EditText editText;
    public LengthListener listener;
    String previousText;

    public MaxLengthWatcher(EditText editText, int maxLength, LengthListener listener) {
        this.editText = editText;
        this.maxLength = maxLength;
        this.listener = listener;
    }

    public void afterTextChanged(Editable editable) {
        int countLeft = maxLength - editable.toString().length();
        if (countLeft < 0) {
            // Deleting the excess re-enters afterTextChanged; that nested call sees exactly
            // maxLength and only reports 0. Example: limit 10 and a paste reaching 13 characters
            // drops the last 3.
            editable.replace(maxLength, editable.length(), "");
        }
        // The cursor moves to the end after every change, including edits in the middle of the
        // text.
        editText.setSelection(editable.length());
        countLeft = maxLength - editable.toString().length();
        if (listener != null) {
            listener.onCountChanged(countLeft);
        }
    }

    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
        previousText = s.toString();
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    public interface LengthListener {
        void onCountChanged(int countLeft);
    }

}
