package com.minovio.health.widget.translucent;

/**
 * Hears the two buttons of a TranslucentActionBar.
 */
public interface ActionBarListener {
    void onLeftClick();

    void onRightClick();
}
