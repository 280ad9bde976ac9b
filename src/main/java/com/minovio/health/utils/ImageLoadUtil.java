package com.minovio.health.utils;

import android.content.Context;
import android.widget.ImageView;

/** ImageUtils under the names the inquiry lists use. */
public class ImageLoadUtil {
    public static String buildImageUrl(String path) {
        return ImageUtils.getFullUrl(path);
    }

    public static void loadImage(Context context, String url, int placeholderResId, ImageView imageView) {
        ImageUtils.loadImage(context, url, imageView, placeholderResId);
    }
}
