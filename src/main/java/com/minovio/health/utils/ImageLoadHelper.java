package com.minovio.health.utils;

import android.content.Context;
import android.widget.ImageView;

/** ImageUtils under the names the home and clinic lists use. */
public class ImageLoadHelper {
    public static String getFullUrl(String path) {
        return ImageUtils.getFullUrl(path);
    }

    public static String fullUrl(String path) {
        return ImageUtils.getFullUrl(path);
    }

    public static String getImageUrl(String path) {
        return ImageUtils.getFullUrl(path);
    }

    public static String thumbUrl(String path) {
        return ImageUtils.getFullUrl(path);
    }

    public static void display(Context context, String url, ImageView imageView, int placeholderResId) {
        ImageUtils.loadImage(context, url, imageView, placeholderResId);
    }

    public static void display(Context context, String url, int placeholderResId, ImageView imageView) {
        ImageUtils.loadImage(context, url, imageView, placeholderResId);
    }

    /** The int is a corner radius in dp, or a placeholder picture (then 5 dp corners). */
    public static void loadImage(Context context, String url, ImageView imageView, int radiusOrPlaceholder) {
        ImageUtils.loadRoundedCorners(context, url, imageView, radiusOrPlaceholder);
    }

    public static void loadImage(Context context, String url, int placeholderResId, ImageView imageView) {
        ImageUtils.loadImage(context, url, imageView, placeholderResId);
    }

    /** A thumbnail with corners rounded by radiusDp. */
    public static void loadThumbnail(Context context, String url, ImageView imageView, int radiusDp) {
        ImageUtils.loadBlur(context, url, imageView, radiusDp);
    }
}
