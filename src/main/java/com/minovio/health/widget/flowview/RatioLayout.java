package com.minovio.health.widget.flowview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.minovio.health.R;

/**
 * A FrameLayout whose height follows its width: height = width / ratio (app:ratio, width to
 * height, 16:9 unless set).
 */
public class RatioLayout extends FrameLayout {

    private float mRatio = 16f / 9f;

    public RatioLayout(Context context) {
        this(context, null);
    }

    public RatioLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatioLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RatioLayout);
            mRatio = a.getFloat(R.styleable.RatioLayout_ratio, mRatio);
            a.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY && mRatio > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (width / mRatio + 0.5f), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
