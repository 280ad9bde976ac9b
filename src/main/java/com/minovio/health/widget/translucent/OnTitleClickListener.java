/*
 * Callback for a title bar's left and right button clicks.
 */
package com.minovio.health.widget.translucent;

public interface OnTitleClickListener {
    void onRightClick();

    void onLeftClick();
}
