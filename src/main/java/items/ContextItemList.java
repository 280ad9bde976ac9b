/*
 * A list of titled items that also keeps the Android Context passed at construction.
 */
package items;

import android.content.Context;

import java.util.ArrayList;

public abstract class ContextItemList<T extends TitledItem> extends ArrayList<T> {
    private final Context context;

    protected ContextItemList(Context ctx) { context = ctx; }

    public Context getContext() { return context; }
}
