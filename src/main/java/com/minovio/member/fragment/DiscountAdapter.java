/*
 * A multi-type adapter with DiscountItemDelegate as its only registered delegate, so each discount
 * entry is drawn by it and row taps reach the given listener.
 */
package com.minovio.member.fragment;

import android.content.Context;

import com.minovio.health.mInterface.ItemInvoker;
import com.minovio.jim.normal.MultiItemTypeAdapter;
import com.minovio.member.bean.DiscountListResult.DisscountBean;

import java.util.List;

public class DiscountAdapter extends MultiItemTypeAdapter<DisscountBean> {
    public DiscountAdapter(Context context, List<DisscountBean> datas, ItemInvoker<DisscountBean> listener) {
        super(context, datas);
        addItemViewDelegate(new DiscountItemDelegate(listener));
    }
}
