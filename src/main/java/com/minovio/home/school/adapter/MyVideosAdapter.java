/*
 * Feeds one list of orders through two row delegates that share one click listener: modules "100"
 * and "200" go to OldVideoItemDelagate, and module "623" goes to MomVideoItemDelagate.
 */
package com.minovio.home.school.adapter;

import android.content.Context;

import com.minovio.health.mInterface.OnItemClicks;
import com.minovio.health.protocol.model.OrderListItemDataEntity;
import com.minovio.jim.normal.MultiItemTypeAdapter;

import java.util.List;

public class MyVideosAdapter extends MultiItemTypeAdapter<OrderListItemDataEntity> {
    public MyVideosAdapter(Context context, List<OrderListItemDataEntity> datas, OnItemClicks<OrderListItemDataEntity> listener) {
        super(context, datas);
        addItemViewDelegate(new OldVideoItemDelagate(listener));
        addItemViewDelegate(new MomVideoItemDelagate(listener));
    }
}
