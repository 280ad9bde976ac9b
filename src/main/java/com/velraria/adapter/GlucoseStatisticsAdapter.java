/*
 * Shows DataBean items in a multi-type adapter with two delegates, a time row and a statistics
 * row.
 */
package com.velraria.adapter;

import android.content.Context;

import com.velraria.adapter.viewholder.GlucoseStatisticsItemDelagate;
import com.velraria.adapter.viewholder.GlucoseTimeStatisticsItemDelagate;
import com.velraria.bean.DataBean;
import com.velraria.bean.GlsBloodSugarStatisticsBean;
import com.minovio.health.mInterface.ItemInvoker;
import com.minovio.jim.normal.MultiItemTypeAdapter;

import java.util.List;

public class GlucoseStatisticsAdapter extends MultiItemTypeAdapter<DataBean> {
    public GlucoseStatisticsAdapter(Context context, List<DataBean> currentStatus, ItemInvoker<GlsBloodSugarStatisticsBean> mListener) {
        super(context, currentStatus);
        addItemViewDelegate(new GlucoseTimeStatisticsItemDelagate());
        // Only this delegate gets the context and the ItemInvoker, which is typed on
        // GlsBloodSugarStatisticsBean, so callbacks carry that bean rather than the DataBean list
        // item.
        addItemViewDelegate(new GlucoseStatisticsItemDelagate(context,mListener));
    }
}
