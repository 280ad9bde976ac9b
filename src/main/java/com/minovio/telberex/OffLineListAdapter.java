/*
 * Adapts a list of OffLineListBean items by registering one OffLineListItemDelegate that holds the
 * caller's listener, so a row tap reaches that listener with the item and its position.
 */
package com.minovio.telberex;

import android.content.Context;

import com.minovio.health.mInterface.ItemInvoker;
import com.minovio.jim.normal.MultiItemTypeAdapter;
import com.minovio.telberex.model.OffLineListBean;

import java.util.List;

public class OffLineListAdapter extends MultiItemTypeAdapter<OffLineListBean> {
    public OffLineListAdapter(Context context, List<OffLineListBean> datas, ItemInvoker<OffLineListBean> listener) {
        super(context, datas);
        addItemViewDelegate(new OffLineListItemDelegate(listener));
    }
}
