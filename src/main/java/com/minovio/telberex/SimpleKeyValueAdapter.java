/*
 * A key-value list adapter whose only delegate is SimpleKVItemDelagate. Both constructors pass the
 * click listener on, and the second also passes a color resource id that replaces the default key
 * color.
 */
package com.minovio.telberex;

import android.content.Context;

import com.minovio.health.mInterface.OnItemClicks;
import com.minovio.jim.normal.MultiItemTypeAdapter;
import com.minovio.telberex.model.SimpKeyValueBean;

import java.util.List;

public class SimpleKeyValueAdapter extends MultiItemTypeAdapter<SimpKeyValueBean> {

    public SimpleKeyValueAdapter(Context context, List<SimpKeyValueBean> datas, OnItemClicks<SimpKeyValueBean> l) {
        super(context, datas);
        addItemViewDelegate(new SimpleKVItemDelagate(l));
    }

    public SimpleKeyValueAdapter(Context context, List<SimpKeyValueBean> datas, OnItemClicks<SimpKeyValueBean> l, int textcolor) {
        super(context, datas);
        addItemViewDelegate(new SimpleKVItemDelagate(l, textcolor));
    }


}
