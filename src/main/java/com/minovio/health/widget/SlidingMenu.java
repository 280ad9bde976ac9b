package com.minovio.health.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

/**
 * The inquiry home's side menu (id_menu of fragment_inquiry): a HorizontalScrollView whose single
 * child row holds the menu first and the content second. Scrolled to the content, the menu is
 * hidden; openMenu scrolls back to show it. A released drag snaps open or closed at half the menu
 * width. isOpen tells the menu button which way to go.
 */
public class SlidingMenu extends HorizontalScrollView {

    public boolean isOpen;
    private int mMenuWidth;

    public SlidingMenu(Context context) {
        super(context);
    }

    public SlidingMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlidingMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (changed && getChildCount() > 0) {
            ViewGroup row = (ViewGroup) getChildAt(0);
            if (row.getChildCount() > 0) {
                mMenuWidth = row.getChildAt(0).getWidth();
            }
            // Starts with the menu hidden.
            scrollTo(isOpen ? 0 : mMenuWidth, 0);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            if (getScrollX() >= mMenuWidth / 2) {
                closeMenu();
            } else {
                openMenu();
            }
            return true;
        }
        return super.onTouchEvent(ev);
    }

    public void openMenu() {
        smoothScrollTo(0, 0);
        isOpen = true;
    }

    public void closeMenu() {
        smoothScrollTo(mMenuWidth, 0);
        isOpen = false;
    }
}
