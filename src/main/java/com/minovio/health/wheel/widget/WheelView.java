package com.minovio.health.wheel.widget;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

/**
 * The wheel of the region and month pickers: the timepicker wheel, reporting its changes to
 * WheelChangeListeners.
 */
public class WheelView extends com.minovio.health.widget.timepicker.WheelView {

    private final List<WheelChangeListener> wheelChangeListeners = new ArrayList<WheelChangeListener>();

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void addChangingListener(WheelChangeListener listener) {
        wheelChangeListeners.add(listener);
    }

    @Override
    protected void notifyChangingListeners(int oldValue, int newValue) {
        super.notifyChangingListeners(oldValue, newValue);
        for (WheelChangeListener listener : wheelChangeListeners) {
            listener.onChanged(this, oldValue, newValue);
        }
    }
}
