package com.minovio.health.widget.basetools.high_light;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.List;

/**
 * The guide's overlay: a dark mask over the page with a clear rounded hole over each highlighted
 * view, and each item's tip layout (its shape, a layout id) at the item's position (margin plus
 * offset, from the top left of the overlay).
 */
@SuppressLint("ViewConstructor")
class HightLightView extends FrameLayout {
    private final List<HighLightGuide.HighLightItem> items;
    private final int maskColor;
    private final boolean interceptEvent;
    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;

    HightLightView(Context context, HighLightGuide guide, int maskColor, boolean interceptEvent,
                   List<HighLightGuide.HighLightItem> items) {
        super(context);
        this.items = items;
        this.maskColor = maskColor;
        this.interceptEvent = interceptEvent;
        this.radius = 6 * context.getResources().getDisplayMetrics().density;
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        setWillNotDraw(false);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        LayoutInflater inflater = LayoutInflater.from(context);
        for (HighLightGuide.HighLightItem item : items) {
            if (item.shape == -1) {
                continue;
            }
            View tip = inflater.inflate(item.shape, this, false);
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            if (item.offset != null) {
                lp.leftMargin = (int) (item.offset.marginX + item.offset.offsetX + item.offset.x);
                lp.topMargin = (int) (item.offset.marginY + item.offset.offsetY + item.offset.y);
            }
            addView(tip, lp);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(maskColor);
        for (HighLightGuide.HighLightItem item : items) {
            if (item.rect != null) {
                canvas.drawRoundRect(item.rect, radius, radius, clearPaint);
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = super.onTouchEvent(event);
        return interceptEvent || handled;
    }
}
