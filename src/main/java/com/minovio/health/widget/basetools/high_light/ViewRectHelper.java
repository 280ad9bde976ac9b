/*
 * Computes a view's rectangle in an ancestor's coordinates by adding up hit-rect offsets while
 * walking up the parent chain.
 */
package com.minovio.health.widget.basetools.high_light;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;

/**
 * 空间坐标系统
 */
public class ViewRectHelper {
    /**
     * 获取View在起相对父View矩形框。
     */
    public static Rect getRelativeRect(View parent, View child) {
        if (child == null || parent == null) {
            throw new IllegalArgumentException("parent and child can not be null .");
        }

        // The walk also stops at the activity's decor view, so a parent that is not an ancestor
        // gives coordinates relative to the decor view.
        View decorView = null;
        Context context = child.getContext();
        if (context instanceof Activity) {
            decorView = ((Activity) context).getWindow().getDecorView();
        }

        Rect result = new Rect();
        Rect current = null;
        View targetView = child;
        View viewParent = null;

        // A view measured against itself gets its hit rect in its own parent's coordinates.
        if (child == parent) {
            child.getHitRect(result);
        } else {
            current = new Rect();
            viewParent = child;
            // Example: a child at left 10 inside a layout at left 40 within the parent gives left
            // 50; the parent's own offset is not added.
            while (viewParent != decorView && viewParent != parent) {
                if (viewParent == null) {
                    break;
                }
                viewParent.getHitRect(current);
                result.left += current.left;
                result.top += current.top;
                viewParent = (View) viewParent.getParent();
            }
            // Size comes from the measured width and height, not from the hit rects.
            result.right = result.left + targetView.getMeasuredWidth();
            result.bottom = result.top + targetView.getMeasuredHeight();
        }

        return result;
    }
}
