package com.minovio.health.widget.basetools;

/**
 * Receives the chosen string together with an int relationType whose meaning each caller defines.
 */
public interface OnValueSelectedListener {
    /**
     * description：有值被选中
     * @param value 值
     */
    void onValueSelected(String value, int relationType);
}
