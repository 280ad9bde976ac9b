/*
 * Titled, weighted pager entry that stores a fragment class name and an argument bundle, and
 * creates the fragment on demand after writing the page position into that bundle.
 */
package pager;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import items.TitledItem;

public class FragmentPagerItem extends TitledItem {

    private final Bundle args;
    private final String className;

    protected FragmentPagerItem(CharSequence title, float weight, String className, Bundle args) {
        super(title, weight);
        this.className = className;
        this.args = args;
    }

    public static FragmentPagerItem create(CharSequence title, float weight, Class<? extends Fragment> fragmentClass, Bundle args) {
        return new FragmentPagerItem(title, weight, fragmentClass.getName(), args);
    }

    public static FragmentPagerItem createDefaultWeight(CharSequence title, Class<? extends Fragment> fragmentClass, Bundle args) {
        return create(title, 1.0f, fragmentClass, args);
    }

    /**
     * args must be non-null here, since putInt is called on it directly.
     */
    static void putPosition(Bundle args, int position) {
        args.putInt("FragmentPagerItem:Position", position);
    }

    /**
     * The position is written into the stored Bundle before each creation and overwrites the value
     * from the previous call.
     */
    public Fragment instantiate(Context context, int position) {
        putPosition(args, position);
        return Fragment.instantiate(context, className, args);
    }

}
