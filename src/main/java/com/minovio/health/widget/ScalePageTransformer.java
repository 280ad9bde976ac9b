/*
 * Scales pages down and fades them as they move away from the centre position of a ViewPager.
 */
package com.minovio.health.widget;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

public class ScalePageTransformer implements ViewPager.PageTransformer {
    final float minAlpha;
    final float minScale;

    public ScalePageTransformer() {
        minScale = 0.8f;
        minAlpha = 0.5f;
    }

    @Override
    public void transformPage(View page, float position) {
        int pageWidth = page.getWidth();
        int pageHeight = page.getHeight();
        // the offset is truncated to an int before the range check
        int truncated = (int) position;
        // The cast truncates toward zero, so any position above -2 and below 2 is transformed; a
        // page at 2.5 keeps its previous scale and alpha.
        if (truncated >= -1 && truncated <= 1) {
            // Both values are 1 minus a multiple of the absolute position: at 0.5 the scale is 0.9
            // and the alpha is 0.75.
            float scaleFactor = 1f + (position < 0 ? 0.19999999f : -0.19999999f) * position;
            float alphaValue = 1f + (position < 0 ? 0.5f : -0.5f) * position;
            // Pages on the left shrink toward their right edge and pages on the right shrink
            // toward their left edge, both centred vertically.
            if (position < 0) {
                ViewCompat.setPivotX(page, pageWidth);
                ViewCompat.setPivotY(page, pageHeight / 2);
            } else {
                ViewCompat.setPivotX(page, 0);
                ViewCompat.setPivotY(page, pageHeight / 2);
            }
            ViewCompat.setScaleX(page, scaleFactor);//设置X轴的缩放因子
            ViewCompat.setScaleY(page, scaleFactor);
            ViewCompat.setAlpha(page, Math.abs(alphaValue));
        }
    }
}
