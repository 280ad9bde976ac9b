package com.minovio.health.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A pool that fills from the bottom to the given progress (0..1, e.g. the share of the
 * pregnancy gone by) with a gently moving double wave on its surface.
 */
public class WaveView extends View {

    private final Paint mFrontPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private float mProgress;
    private float mPhase;

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mFrontPaint.setColor(0x66FFFFFF);
        mBackPaint.setColor(0x33FFFFFF);
    }

    public void setProgress(float progress) {
        mProgress = Math.max(0f, Math.min(progress, 1f));
        invalidate();
    }

    public float getProgress() {
        return mProgress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        if (w == 0 || h == 0) {
            return;
        }
        float level = h * (1 - mProgress);
        float amplitude = Math.min(h * 0.04f, 12 * getResources().getDisplayMetrics().density);
        drawWave(canvas, w, h, level, amplitude, mPhase + (float) Math.PI, mBackPaint);
        drawWave(canvas, w, h, level, amplitude, mPhase, mFrontPaint);
        if (mProgress > 0 && mProgress < 1) {
            mPhase += 0.08f;
            postInvalidateOnAnimation();
        }
    }

    private void drawWave(Canvas canvas, int w, int h, float level, float amplitude, float phase, Paint paint) {
        mPath.reset();
        mPath.moveTo(0, h);
        for (int x = 0; x <= w; x += 4) {
            float y = level + amplitude * (float) Math.sin(2 * Math.PI * x / w + phase);
            mPath.lineTo(x, y);
        }
        mPath.lineTo(w, h);
        mPath.close();
        canvas.drawPath(mPath, paint);
    }
}
