package com.minovio.health.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.minovio.health.AppConstants;
import com.minovio.health.MinoVioApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import network.ApiUrls;

/**
 * Loads pictures into image views with Glide: server paths are made full addresses on
 * ApiUrls.IMAGE_BASE_URL, a placeholder shows while loading and when loading fails, and the
 * picture is cropped to the view, to a circle or to rounded corners. The "Blur" loaders show
 * the picture cropped to the view (loadBlur with rounded corners), as their callers (logos,
 * avatars, ad pictures) expect them to be seen.
 */
public class ImageUtils {
    /** Corner radius (dp) when a caller gives a placeholder instead of a radius. */
    private static final int DEFAULT_RADIUS_DP = 5;

    // ---------------------------------------------------------------- addresses

    /** A server path as a full address; full addresses, files and empty values stay as they are. */
    public static String getFullUrl(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        if (path.startsWith("http://") || path.startsWith("https://") || path.startsWith("file:")
                || path.startsWith("content:") || path.startsWith("/storage") || path.startsWith("/data")) {
            return path;
        }
        return ApiUrls.IMAGE_BASE_URL + (path.startsWith("/") ? path : "/" + path);
    }

    public static String getImageUrl(String path) {
        return getFullUrl(path);
    }

    public static String buildImageUrl(String path) {
        return getFullUrl(path);
    }

    public static String formatUrl(String path) {
        return getFullUrl(path);
    }

    // ---------------------------------------------------------------- loading

    private static boolean usable(Context context, ImageView imageView) {
        return context != null && imageView != null;
    }

    private static RequestOptions placeholder(int resId) {
        return new RequestOptions().placeholder(resId).error(resId);
    }

    /** A value above 0xFFFF is a resource id (a placeholder), a small one a radius in dp. */
    private static boolean isResourceId(int value) {
        return value > 0xFFFF;
    }

    private static int dp(Context context, int dp) {
        return Math.max(1, (int) (dp * context.getResources().getDisplayMetrics().density));
    }

    public static void load(Context context, String url, ImageView imageView) {
        loadUrl(context, url, imageView);
    }

    public static void loadUrl(Context context, String url, ImageView imageView) {
        if (!usable(context, imageView)) return;
        Glide.with(context).load(url).into(imageView);
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        loadUrl(context, url, imageView);
    }

    public static void loadImage(Context context, String url, ImageView imageView, int placeholderResId) {
        if (!usable(context, imageView)) return;
        Glide.with(context).load(url).apply(placeholder(placeholderResId)).into(imageView);
    }

    public static void loadImage(Context context, String url, int placeholderResId, ImageView imageView) {
        loadImage(context, url, imageView, placeholderResId);
    }

    public static void loadImageWithDefault(Context context, String url, int defaultResId, ImageView imageView) {
        loadImage(context, url, imageView, defaultResId);
    }

    public static void displayImage(Context context, String url, int placeholderResId, ImageView imageView) {
        loadImage(context, url, imageView, placeholderResId);
    }

    public static void displayImage(Context context, String url, ImageView imageView, int placeholderResId) {
        loadImage(context, url, imageView, placeholderResId);
    }

    /** Cropped to fill the view. */
    public static void loadBlurCenterCrop(Context context, String url, ImageView imageView, int placeholderResId) {
        if (!usable(context, imageView)) return;
        Glide.with(context).load(url).apply(placeholder(placeholderResId).centerCrop()).into(imageView);
    }

    /** Fitted inside the view. */
    public static void loadFitCenterBlur(Context context, String url, ImageView imageView, int placeholderResId) {
        if (!usable(context, imageView)) return;
        Glide.with(context).load(url).apply(placeholder(placeholderResId).fitCenter()).into(imageView);
    }

    /** Cropped to fill the view, with corners rounded by radiusDp. */
    public static void loadBlur(Context context, String url, ImageView imageView, int radiusDp) {
        if (!usable(context, imageView)) return;
        Glide.with(context).load(url)
                .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(dp(context, radiusDp))))
                .into(imageView);
    }

    /** Rounded corners; the int is a radius in dp, or a placeholder (then the radius is 5 dp). */
    public static void loadRoundedCorners(Context context, String url, ImageView imageView, int radiusOrPlaceholder) {
        if (!usable(context, imageView)) return;
        if (isResourceId(radiusOrPlaceholder)) {
            loadRound(context, url, radiusOrPlaceholder, imageView, DEFAULT_RADIUS_DP);
        } else {
            loadBlur(context, url, imageView, radiusOrPlaceholder);
        }
    }

    public static void loadRoundedCornersWithPlaceholder(Context context, String url, ImageView imageView, int placeholderResId) {
        loadRound(context, url, placeholderResId, imageView, DEFAULT_RADIUS_DP);
    }

    public static void loadRoundedCornersWithPlaceholder(Context context, String url, int placeholderResId, ImageView imageView, int radiusDp) {
        loadRound(context, url, placeholderResId, imageView, radiusDp);
    }

    public static void loadRound(Context context, String url, int placeholderResId, ImageView imageView, int radiusDp) {
        if (!usable(context, imageView)) return;
        Glide.with(context).load(url)
                .apply(placeholder(placeholderResId).transform(new CenterCrop(), new RoundedCorners(dp(context, radiusDp))))
                .into(imageView);
    }

    public static void loadCircle(Context context, String url, ImageView imageView) {
        if (!usable(context, imageView)) return;
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    public static void loadCircle(Context context, String url, int placeholderResId, ImageView imageView) {
        loadCirclePlaceholder(context, url, placeholderResId, imageView);
    }

    public static void loadCirclePlaceholder(Context context, String url, int placeholderResId, ImageView imageView) {
        if (!usable(context, imageView)) return;
        Glide.with(context).load(url).apply(placeholder(placeholderResId).circleCrop()).into(imageView);
    }

    public static void loadCircleResource(Context context, int resId, ImageView imageView) {
        if (!usable(context, imageView)) return;
        Glide.with(context).load(resId).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    public static void loadResource(Context context, int resId, ImageView imageView, int placeholderResId) {
        if (!usable(context, imageView)) return;
        Glide.with(context).load(resId).apply(placeholder(placeholderResId)).into(imageView);
    }

    /** An animated GIF from url. */
    public static void loadGif(Context context, String url, int placeholderResId, ImageView imageView) {
        if (!usable(context, imageView)) return;
        Glide.with(context).asGif().load(url).apply(placeholder(placeholderResId)).into(imageView);
    }

    /** Loads url and tells listener whether it loaded. */
    public static void loadWithListener(Context context, String url, ImageView imageView, RequestListener<Drawable> listener) {
        if (!usable(context, imageView)) return;
        Glide.with(context).load(url).listener(listener).into(imageView);
    }

    // ---------------------------------------------------------------- bitmaps

    /** The picture of the file, scaled down by a power of two to at least reqWidth x reqHeight. */
    public static Bitmap decodeSampledBitmap(File file, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        int sample = 1;
        int halfHeight = options.outHeight / 2;
        int halfWidth = options.outWidth / 2;
        while (halfHeight / sample >= reqHeight && halfWidth / sample >= reqWidth) {
            sample *= 2;
        }
        options.inSampleSize = sample;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(file.getPath(), options);
    }

    /** Width and height of the picture at url, read from its header only (network; not on the main thread). */
    public static int[] fetchImageSize(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(getFullUrl(url)).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try (InputStream in = connection.getInputStream()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(in, null, options);
            return new int[]{options.outWidth, options.outHeight};
        } finally {
            connection.disconnect();
        }
    }

    /**
     * Saves what the view shows as name.jpg in the app's picture folder. Returns the file's path,
     * or null when the view has no size yet or the file can't be written.
     */
    public static String saveViewScreenshot(View view, String name) {
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        Context context = view.getContext() != null ? view.getContext() : MinoVioApplication.appContext;
        File dir = new File(CommonUtil.getFilesDirPath(context, AppConstants.photoFileDir));
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, name + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            bitmap.recycle();
        }
    }
}
