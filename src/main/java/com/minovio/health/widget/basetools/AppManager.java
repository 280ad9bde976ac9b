package com.minovio.health.widget.basetools;

/** The open screens (ActivityStackManager's), under the name the chat screens use. */
public class AppManager {
    private static final AppManager INSTANCE = new AppManager();

    public static AppManager getInstance() {
        return INSTANCE;
    }

    /** Closes the screen on top. */
    public void finishCurrentActivity() {
        ActivityStackManager.getInstance().finishTopActivity();
    }

    /** Closes every open screen. */
    public void finishAll() {
        ActivityStackManager.getInstance().finishAll();
    }
}
