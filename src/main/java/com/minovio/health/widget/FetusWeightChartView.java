package com.minovio.health.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The big (full screen) fetus weight curve: the week-by-week estimated weights against the normal
 * band, drawn and scrolled like the mother's WeightChartView, with the range in grams
 * (setmMaxValue(4800), setmMinValue(0)).
 */
public class FetusWeightChartView extends WeightChartView {

    public FetusWeightChartView(Context context) {
        super(context);
    }

    public FetusWeightChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FetusWeightChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
