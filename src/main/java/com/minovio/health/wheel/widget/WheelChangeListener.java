package com.minovio.health.wheel.widget;

/**
 * Told each time the current item of a picker wheel changes.
 */
public interface WheelChangeListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
