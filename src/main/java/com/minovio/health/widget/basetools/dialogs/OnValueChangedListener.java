/*
 * Declares a change callback that receives an integer value and an isThumb flag.
 */
package com.minovio.health.widget.basetools.dialogs;

public interface OnValueChangedListener {
    void onValueChanged(int value, boolean isThumb);
}
