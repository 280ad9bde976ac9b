package com.minovio.health.widget.basetools;

import android.app.Activity;

/** The open screens (ActivityStackManager's). */
public class AppActivityManager {
    private static final AppActivityManager INSTANCE = new AppActivityManager();

    public static AppActivityManager getInstance() {
        return INSTANCE;
    }

    /** Closes the screen and takes it off the stack. */
    public void finishActivity(Activity activity) {
        ActivityStackManager.getInstance().finishActivity(activity);
    }
}
