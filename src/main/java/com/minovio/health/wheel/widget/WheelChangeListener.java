package com.minovio.health.wheel.widget;

import com.minovio.health.widget.timepicker.OnWheelChangedListener;
import com.minovio.health.widget.timepicker.WheelView;

/**
 * Told each time the current item of a picker wheel changes.
 */
public interface WheelChangeListener extends OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
