package com.minovio.health.widget.expend;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A vertical LinearLayout that folds to its first child (collapse) and unfolds to all children
 * (expand); toggle switches between the two.
 */
public class ExpandableLinearLayout extends LinearLayout {

    private boolean mExpanded = true;

    public ExpandableLinearLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public ExpandableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public ExpandableLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    public void collapse() {
        mExpanded = false;
        for (int i = 1; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(View.GONE);
        }
    }

    public void expand() {
        mExpanded = true;
        for (int i = 1; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(View.VISIBLE);
        }
    }

    public void toggle() {
        if (mExpanded) {
            collapse();
        } else {
            expand();
        }
    }

    public boolean isExpanded() {
        return mExpanded;
    }
}
