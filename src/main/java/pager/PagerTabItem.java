package pager;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/** One tab of a fragment pager: its title and the fragment it shows (a FragmentPagerItem). */
public class PagerTabItem extends FragmentPagerItem {
    protected PagerTabItem(CharSequence title, float weight, String className, Bundle args) {
        super(title, weight, className, args);
    }

    public static FragmentPagerItem createDefaultWeight(CharSequence title, Class<? extends Fragment> fragmentClass, Bundle args) {
        return FragmentPagerItem.createDefaultWeight(title, fragmentClass, args);
    }
}
