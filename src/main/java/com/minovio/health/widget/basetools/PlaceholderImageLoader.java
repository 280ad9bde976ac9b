package com.minovio.health.widget.basetools;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

/** Shows a picture of the app's own (a drawable) through the image loader. */
public class PlaceholderImageLoader {
    private static final PlaceholderImageLoader INSTANCE = new PlaceholderImageLoader();

    public static PlaceholderImageLoader getInstance() {
        return INSTANCE;
    }

    public void displayImage(int resId, ImageView imageView) {
        ImageLoader.getInstance().displayImage("drawable://" + resId, imageView);
    }

    public void displayResource(int resId, ImageView imageView) {
        displayImage(resId, imageView);
    }

    public void showPlaceholder(int resId, ImageView imageView) {
        displayImage(resId, imageView);
    }
}
