package com.minovio.health;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/** Glide's request manager for a screen. */
public class GlideHelper {
    public static RequestManager withContext(Context context) {
        return Glide.with(context);
    }

    public static RequestManager withFragment(FragmentActivity activity) {
        return Glide.with(activity);
    }
}
