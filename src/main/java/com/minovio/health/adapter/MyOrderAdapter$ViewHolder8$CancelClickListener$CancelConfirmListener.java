/*
 * Receives the result of the cancel-order dialog. On status 2 it passes the order id from the
 * click listener's stored entity to the holder's cancelOrder; no token or adapter is passed from
 * here.
 */
package com.minovio.health.adapter;

import com.minovio.health.widget.basetools.dialogs.CommonCompleteListener;

class MyOrderAdapter$ViewHolder8$CancelClickListener$CancelConfirmListener implements CommonCompleteListener {
    final MyOrderAdapter$ViewHolder8$CancelClickListener clickListener;

    MyOrderAdapter$ViewHolder8$CancelClickListener$CancelConfirmListener(MyOrderAdapter$ViewHolder8$CancelClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onCommonComplete(final int status) {
        if (status != 2) {
            // Any status other than 2 leaves the order untouched.
            return;
        }
        this.clickListener.holder.cancelOrder(this.clickListener.entity.orderId);
    }
}
