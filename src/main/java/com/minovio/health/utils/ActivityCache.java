package com.minovio.health.utils;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/** The screens of one flow (e.g. sign-up); clear() closes them all. */
public class ActivityCache {
    private final List<WeakReference<Activity>> activities = new ArrayList<>();

    public void add(Activity activity) {
        activities.add(new WeakReference<>(activity));
    }

    public void remove(Activity activity) {
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (activities.get(i).get() == activity) {
                activities.remove(i);
            }
        }
    }

    /** Finishes every screen held and forgets them. */
    public void clear() {
        for (WeakReference<Activity> ref : activities) {
            Activity a = ref.get();
            if (a != null && !a.isFinishing()) {
                a.finish();
            }
        }
        activities.clear();
    }
}
