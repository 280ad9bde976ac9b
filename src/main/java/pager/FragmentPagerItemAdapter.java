/*
 * Context-bound list of FragmentPagerItem entries; all of its behaviour comes from
 * ContextItemList.
 */
package pager;

import android.content.Context;

import items.ContextItemList;

public class FragmentPagerItemAdapter extends ContextItemList<FragmentPagerItem> {

    public FragmentPagerItemAdapter(final Context context) {
        super(context);
    }

}
