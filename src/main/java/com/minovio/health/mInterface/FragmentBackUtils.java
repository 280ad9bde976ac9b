/*
 * Dispatches a back press through the fragments of one FragmentManager, giving the fragments the
 * first chance and the back stack the second. handleChildBackPress uses a fragment's child manager
 * and handleActivityBackPress an activity's support manager. Both hand off to dispatchBackPress,
 * which tests each fragment with isFragmentBackHandled. Each public method returns true when the
 * press was consumed and false when nothing took it.
 */
package com.minovio.health.mInterface;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.List;

public class FragmentBackUtils {

    public static boolean handleChildBackPress(Fragment frament) {
        FragmentManager childFragmentManager = frament.getChildFragmentManager();
        return dispatchBackPress(childFragmentManager);
    }

    public static boolean handleActivityBackPress(FragmentActivity activity) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        return dispatchBackPress(fragmentManager);
    }



    public static boolean dispatchBackPress(FragmentManager fragmentManager) {
        List<Fragment> fragments = fragmentManager.getFragments();
        // With no fragment list the back stack is not checked either, so the result is false.
        if (fragments == null) {
            return false;
        }

        // Walks the list from the end toward the start and stops at the first fragment that
        // consumes the press, so fragments earlier in the list are then never asked.
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (isFragmentBackHandled(fragments.get(i))) {
                return true;
            }
        }
        // popBackStack is called only when no fragment consumed the press and the back stack has entries. In
        // that case the press counts as handled.
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
            return true;
        }
        return false;
    }

    /**
     * The && chain short-circuits, so onBackPressed runs only on a non-null fragment that is
     * visible, has its user-visible hint set and implements BackPressListener; a hidden listener
     * never sees the press.
     */
    public static boolean isFragmentBackHandled(Fragment fragment) {
        return fragment != null
                && fragment.isVisible()
                && fragment.getUserVisibleHint()
                && fragment instanceof BackPressListener
                && ((BackPressListener) fragment).onBackPressed();
    }
}
