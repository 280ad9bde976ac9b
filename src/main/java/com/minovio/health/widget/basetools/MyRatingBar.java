package com.minovio.health.widget.basetools;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

/** A read-only star rating; setStar shows a score (0 to the number of stars). */
public class MyRatingBar extends RatingBar {
    public MyRatingBar(Context context) {
        super(context);
    }

    public MyRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setStar(float score) {
        setRating(score);
    }
}
