/*
 * List adapter for key/value pairs that registers one TextItemDelegate and passes the click
 * callback to it. The second constructor also forwards a style value.
 */
package com.minovio.telberex;

import android.content.Context;

import com.minovio.health.mInterface.ItemInvoker;
import com.minovio.jim.normal.MultiItemTypeAdapter;
import com.minovio.telberex.model.SimpKeyValueBean;

import java.util.List;

public class KeyValueAdapter extends MultiItemTypeAdapter<SimpKeyValueBean> {
    public KeyValueAdapter(Context context, List<SimpKeyValueBean> datas, ItemInvoker<SimpKeyValueBean> clickListener) {
        super(context, datas);

        addItemViewDelegate(new TextItemDelegate(clickListener));
    }
    /**
     * style goes unchanged to TextItemDelegate, which decides what it means.
     */
    public KeyValueAdapter(Context context, List<SimpKeyValueBean> datas, ItemInvoker<SimpKeyValueBean> clickListener, int style) {
        super(context, datas);

        addItemViewDelegate(new TextItemDelegate(clickListener,style));
    }
}
