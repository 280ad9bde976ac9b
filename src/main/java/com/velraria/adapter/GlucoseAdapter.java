/*
 * Feeds a list of GlucoseBean items to a multi-type adapter with two row delegates, a time row and
 * a reading row. Only the reading delegate gets the ItemInvoker, so only those rows report taps
 * back.
 */
package com.velraria.adapter;

import android.content.Context;

import com.velraria.adapter.viewholder.GlucoseItemDelagate;
import com.velraria.adapter.viewholder.GlucoseTimeItemDelagate;
import com.velraria.bean.GlucoseBean;
import com.minovio.health.mInterface.ItemInvoker;
import com.minovio.jim.normal.MultiItemTypeAdapter;

import java.util.List;

public class GlucoseAdapter extends  MultiItemTypeAdapter<GlucoseBean> {
    public GlucoseAdapter(Context context, List<GlucoseBean> currentStatus, ItemInvoker<GlucoseBean> mListener) {
        super(context, currentStatus);
        addItemViewDelegate(new GlucoseTimeItemDelagate());
        addItemViewDelegate(new GlucoseItemDelagate(mListener));
    }
}
