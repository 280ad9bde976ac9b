package com.minovio.health.utils.systemscreen;

import android.app.Activity;

/** Readies a full-screen page (the splash): see-through status bar with light icons. */
public class SystemScreenHelper {
    private final Activity activity;

    public SystemScreenHelper(Activity activity) {
        this.activity = activity;
    }

    public void setup() {
        StatusBarUtil.setTranslucentStatus(activity);
        StatusBarUtil.setStatusBarDarkTheme(activity, false);
    }
}
