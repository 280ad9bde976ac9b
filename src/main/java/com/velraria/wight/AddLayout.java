/*
 * Shows a floating red "+1" label each time addLove is called: it appears at the bottom center,
 * grows and fades in, then rises and fades out, and is removed when done. The rise distance comes
 * from the height recorded in onMeasure.
 */
package com.velraria.wight;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.minovio.health.R;

import java.util.Random;

public class AddLayout extends RelativeLayout {
    /**
     * One LayoutParams instance, built in initView and given to every label, so all labels start
     * at the same spot.
     */
    private RelativeLayout.LayoutParams params;
    private Random random = new Random();
    /**
     * Set on each measure pass; mHeight sets how far labels rise.
     */
    private int mWidth;
    private int mHeight;
    private int dWidth;
    private int dHeight;

    public AddLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private AnimatorSet getAnimator(TextView tv) {
        ObjectAnimator alpha = ObjectAnimator.ofFloat(tv, "alpha", 0.3f, 1f);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(tv, "scaleX", 0.2f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(tv, "scaleY", 0.2f, 1f);
        ObjectAnimator alphaEnd = ObjectAnimator.ofFloat(tv, "alpha", 1f, 0f);
        // Rises by twice the layout's measured height, e.g. 300 px tall gives -600; before the
        // first measure mHeight is 0, so the label fades without moving.
        ObjectAnimator translationY = ObjectAnimator.ofFloat(tv, "translationY", 0f, -mHeight * 2);
        AnimatorSet set = new AnimatorSet();
        set.setDuration(500);
        set.playTogether(alpha, scaleX, scaleY);
        set.setTarget(tv);
        AnimatorSet set1 = new AnimatorSet();
        set1.setDuration(1000);
        set1.setTarget(tv);
        // The fade-out and rise start together, and only after the fade-in and grow set has ended.
        set1.play(alphaEnd).with(translationY).after(set);
        return set1;
    }

    private void initView() {
        // Sizes are in pixels; the rules pin the label to the bottom edge, centered horizontally.
        params = new RelativeLayout.LayoutParams(50, 50);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
    }

    /**
     * Each call adds a new view with its own animation, so calls can overlap; the view is removed
     * when its animation ends.
     */
    public void addLove() {
        TextView tv = new TextView(getContext());
        tv.setText("+1");
        tv.setTextSize(12);
        tv.setTextColor(ContextCompat.getColor(getContext(), R.color.theme_red));
        tv.setLayoutParams(params);
        addView(tv);
        AnimatorSet set = getAnimator(tv);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Dropping the label here keeps finished labels from building up in the layout.
                removeView(tv);
            }
        });
        set.start();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Called first so the measured size read next reflects this pass.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mWidth = getMeasuredWidth();
        mHeight = getMeasuredHeight();

    }
}
