package pager;

import android.content.Context;

/** The tabs of a fragment pager (FragmentPagerItemAdapter's). */
public class PagerTabItems extends FragmentPagerItemAdapter {
    public PagerTabItems(Context context) {
        super(context);
    }
}
