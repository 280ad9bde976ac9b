/*
 * Fills a placeholder drawable once its image arrives. The bitmap is scaled to the activity's
 * width with its aspect ratio kept, then the TextView is redrawn; resetting the text makes the
 * view measure the image span again with the new bounds. After loading, tapping the text opens the
 * image browser.
 */
package com.minovio.health.activity;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;

class ImageLoadListener extends SimpleImageLoadingListener {
     final HtmlImageGetter getter;
     final ExpertsSayLetterDetailActivity.ScaledBitmapDrawable drawable;
     final ArrayList urls;

    ImageLoadListener(
            HtmlImageGetter getter,
            ExpertsSayLetterDetailActivity.ScaledBitmapDrawable sb,
            ArrayList pa) {
        this.getter = getter;
        this.drawable = sb;
        this.urls = pa;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // The same factor applies to both axes: a 700 px image with width 1050 gets 1.5 and
        // becomes 1050 px wide.
        float scaleWidth =  (float) getter.activity.width / loadedImage.getWidth();
        //缩放图片
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleWidth);
        Bitmap bitmap = Bitmap.createBitmap(loadedImage, 0, 0, loadedImage.getWidth(), loadedImage.getHeight(), matrix, true);
        drawable.bitmap = bitmap;
        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        getter.view.invalidate();
        getter.view.setText(getter.view.getText());
        getter.view.setOnClickListener(new ImagePreviewClickListener(this));
    }
}
