/*
 * Callback interface that reports a completion flag plus any number of string values.
 */
package com.minovio.health.widget.basetools.dialogs;

public interface CommonCompleteListener2 {
    void onCommonComplete(int FLAG, String... args);
}
