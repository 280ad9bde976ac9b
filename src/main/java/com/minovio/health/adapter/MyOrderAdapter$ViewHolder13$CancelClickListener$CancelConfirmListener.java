/*
 * Receives the result of the cancel-order dialog. On status 2 it calls
 * MyOrderAdapter.cancelOrderRequest with the adapter, the token from CommonUtil and the order id.
 */
package com.minovio.health.adapter;

import com.minovio.health.protocol.model.OrderListItemDataEntity;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.widget.basetools.dialogs.CommonCompleteListener;

class MyOrderAdapter$ViewHolder13$CancelClickListener$CancelConfirmListener implements CommonCompleteListener {
    final MyOrderAdapter$ViewHolder13$CancelClickListener clickListener;
    private final OrderListItemDataEntity order;

    MyOrderAdapter$ViewHolder13$CancelClickListener$CancelConfirmListener(MyOrderAdapter$ViewHolder13$CancelClickListener clickListener) {
        this.clickListener = clickListener;
        // Runs when the click listener builds the dialog, reading the item at the position stored
        // in that click listener.
        this.order = clickListener.holder.adapter.getItem(clickListener.position);
    }

    @Override
    public void onCommonComplete(final int status) {
        // Any other status returns without sending a request.
        if (status != 2) {
            return;
        }
        // The order was captured when this listener was created, so later list changes do not
        // affect which order is cancelled.
        MyOrderAdapter.cancelOrderRequest(this.clickListener.holder.adapter, CommonUtil.getToken(),
                this.order.orderId);
    }
}
