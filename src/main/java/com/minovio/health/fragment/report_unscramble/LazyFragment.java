package com.minovio.health.fragment.report_unscramble;

import com.minovio.health.fragment.BaseFragment;

/**
 * Fragment of a ViewPager that loads its data only once its page is shown: lazyLoad() runs each
 * time the page becomes visible, and isVisible tells whether it is.
 */
public abstract class LazyFragment extends BaseFragment {

    /** Whether this page is the one the user sees. */
    protected boolean isVisible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            isVisible = true;
            lazyLoad();
        } else {
            isVisible = false;
        }
    }

    /**
     * Loads the page's data; subclasses check that their views are ready and the page is visible.
     */
    protected abstract void lazyLoad();
}
