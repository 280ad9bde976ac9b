package com.minovio.health.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;

import network.ItemClickListener;

/** Sizes in dp, the status bar, and the row of chosen pictures of a reply form. */
public class UiUtils {
    public static int dpToPx(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * Adds a thumbnail of the picture at imagePath to the row. The thumbnail's tag is tag (the
     * file that will be sent); tapping it takes it off the row and tells onRemove with its place.
     */
    public static void addImageToGallery(final ViewGroup gallery, String imagePath, Context context, String tag,
                                         final ItemClickListener onRemove) {
        int size = dpToPx(context, 70);
        final ImageView image = new ImageView(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
        lp.setMargins(0, 0, dpToPx(context, 8), 0);
        image.setLayoutParams(lp);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Bitmap bitmap = ImageUtils.decodeSampledBitmap(new File(imagePath), size, size);
        if (bitmap != null) {
            image.setImageBitmap(bitmap);
        }
        image.setTag(tag);
        image.setOnClickListener(v -> {
            int position = gallery.indexOfChild(v);
            gallery.removeView(v);
            if (onRemove != null) {
                onRemove.onItemClick(v, position);
            }
        });
        gallery.addView(image);
    }

    /** As above; position is the caller's count of pictures chosen so far (not shown). */
    public static void addImageToGallery(ViewGroup gallery, String imagePath, Context context, String tag,
                                         ItemClickListener onRemove, int position) {
        addImageToGallery(gallery, imagePath, context, tag, onRemove);
    }
}
