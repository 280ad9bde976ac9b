/*
 * Helpers for views: converting dp to pixels, appending a tappable thumbnail to a horizontal strip
 * held as the first child of a container, reading the status bar height, and setting a background
 * on both old and new API levels. The methods share no state except the lazily built
 * roundTransform field, and each can be called on its own.
 */
package com.minovio.health.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.minovio.health.R;
import app.download.FileIntentUtil;
import network.ItemClickListener;

public class ActivityBabyWeightBigChartBinding {
    private static com.android.volley.extra.ImageDisplayOptions roundTransform;

    /**
     * Multiplies by the screen density and adds 0.5 before truncating to int, which rounds to
     * nearest for positive input: 10dp at density 2.75 gives 27.5 + 0.5 = 28.0, so 28px.
     */
    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5F);
    }


    public static ViewGroup addImageToGallery(ViewGroup group, final String path, final Context context, final String filePath, final ItemClickListener listener, final int position) {
        View view;
        // The strip layout is inflated only on the first call; later calls find it as child 0 and
        // append to its id_gallery row, so images pile up across calls.
        if (group.getChildAt(0) == null) {
            view = View.inflate(context, R.layout.ll_horizental_scroll, null);
            group.addView(view);
        } else {
            view = group.getChildAt(0);
        }
        if (roundTransform == null) {
            roundTransform = new com.android.volley.extra.ImageDisplayOptions(0.0F, com.android.volley.extra.ImageDisplayOptions.DisplayShape.Round);
        }
        final LinearLayout gallery = (LinearLayout) view.findViewById(R.id.id_gallery);
        // The 120 by 120 size and the padding below are raw pixels, not passed through dpToPx.
        android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(120, 120);
        final ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        CommonUtil.loadImgByImageLoad(context, "file://" + path, imageView);
        imageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Tapping opens filePath, which can differ from path, the image shown as the
                // thumbnail.
                context.startActivity(FileIntentUtil.getFileIntent(filePath));
            }
        });
        imageView.setPadding(5, 2, 5, 2);
        imageView.setTag(path);
        // Long press reports the item and removes the image from the gallery
        imageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The listener gets the position passed in when this image was added, not its
                // current index in the row; returning true consumes the long press so the click
                // listener does not also fire.
                listener.onItemClick(v, position);
                gallery.removeView(v);

                return true;
            }
        });
        gallery.addView(imageView, params);
        return group;
    }


    public static int getStatusBarHeight(Context context) {
        try {
            Class<?> dimenClass = Class.forName("com.android.internal.R$dimen");
            // Reads the status_bar_height field of the platform's internal dimen class by
            // reflection to get a resource id; any failure, such as the class or field not being
            // found, lands in the catch and the method returns 0.
            int i = Integer.parseInt((dimenClass.getField("status_bar_height").get(dimenClass.newInstance())).toString());
            return context.getResources().getDimensionPixelSize(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static void setBackgroundCompat(View view, Drawable drawable) {
        // API 16 and later use setBackground; older devices take setBackgroundDrawable, which sets
        // the same background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackground(drawable);
            return;
        }
        view.setBackgroundDrawable(drawable);
    }
}
