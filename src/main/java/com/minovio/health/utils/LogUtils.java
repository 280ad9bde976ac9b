package com.minovio.health.utils;

import android.content.Context;
import android.widget.ImageView;

/** ImageUtils under the name the letter and session lists use. */
public class LogUtils {
    public static String getFullUrl(String path) {
        return ImageUtils.getFullUrl(path);
    }

    public static void loadBlurCenterCrop(Context context, String url, ImageView imageView, int placeholderResId) {
        ImageUtils.loadBlurCenterCrop(context, url, imageView, placeholderResId);
    }

    public static void loadCirclePlaceholder(Context context, String url, int placeholderResId, ImageView imageView) {
        ImageUtils.loadCirclePlaceholder(context, url, placeholderResId, imageView);
    }
}
