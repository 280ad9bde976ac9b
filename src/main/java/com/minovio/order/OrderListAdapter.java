/*
 * Lists orders through the shared multi-type adapter, with one OrderListItemDelegate handling
 * every row, and lets callers mark an order cancelled in place.
 */
package com.minovio.order;

import android.content.Context;
import android.text.TextUtils;

import com.minovio.health.mInterface.ItemActionCallback;
import com.minovio.health.protocol.model.OrderListItemDataEntity;
import com.minovio.jim.normal.MultiItemTypeAdapter;
import com.minovio.jim.normal.NormalViewHolder;

import java.util.List;

public class OrderListAdapter extends MultiItemTypeAdapter<OrderListItemDataEntity> {

    public OrderListAdapter(Context context, List<OrderListItemDataEntity> mList, ItemActionCallback<OrderListItemDataEntity> itemCallBack) {
        super(context, mList);
        addItemViewDelegate(new OrderListItemDelegate(itemCallBack));
    }

    /**
     * Sets status "5", which the detail header shows as cancelled, on the first entry whose
     * orderId equals orderID; later duplicates are left unchanged, and TextUtils.equals lets a
     * null id match a null orderId. The list refreshes even when nothing matched.
     */
    public void markOrderCancelled(String orderID) {
        if(mDatas != null) {
            for(int i = 0; i < mDatas.size(); i++) {
                if(TextUtils.equals(mDatas.get(i).orderId, orderID)) {
                    mDatas.get(i).status="5";
                    break;
                }
            }
            notifyDataSetChanged();
        }
    }
    @Override
    public void onBindViewHolder(NormalViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        convert(holder,mDatas.get(position));
    }


}
