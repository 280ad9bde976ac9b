/*
 * Searches the subtree under each direct child of a view group for a view with the given id. The
 * parent itself is never matched, and the result is null when the parent is not a group or nothing
 * matches.
 */
package app.viewbinding;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;

public class ViewFinder {

    @Nullable
    public static <T extends View> T findChildById(View parent, @IdRes int id) {
        if (!(parent instanceof ViewGroup)) {
            return null;
        }

        ViewGroup group = (ViewGroup) parent;
        int count = group.getChildCount();
        for (int i = 0; i < count; ++i) {
            /**
             * find in each child view
             */
            View child = group.getChildAt(i);
            View result = child.findViewById(id);
            if (result != null) {
                // The cast to T is unchecked, so a view of the wrong type fails only where the
                // caller uses it.
                return (T) result;
            }
        }

        return null;
    }
}
