package com.minovio.health.widget.basetools;

/** The open screens (ActivityStackManager's). */
public class ActivityStack {
    private static final ActivityStack INSTANCE = new ActivityStack();

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    /** Closes every open screen. */
    public void finishAll() {
        ActivityStackManager.getInstance().finishAll();
    }
}
