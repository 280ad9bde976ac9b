package com.minovio.health.adapter;

import com.minovio.health.protocol.model.OrderListItemDataEntity;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.widget.basetools.dialogs.CommonCompleteListener;

class MyOrderAdapter$ViewHolder7$CancelClickListener$CancelConfirmListener implements CommonCompleteListener {
    final MyOrderAdapter$ViewHolder7$CancelClickListener clickListener;

    MyOrderAdapter$ViewHolder7$CancelClickListener$CancelConfirmListener(MyOrderAdapter$ViewHolder7$CancelClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onCommonComplete(final int status) {
        // Only status 2 sends the cancel request. Any other status returns without contacting the
        // server.
        if (status != 2) {
            return;
        }
        // The order is looked up by the stored position only now, after confirmation, so it comes
        // from the adapter's list at that moment.
        MyOrderAdapter.cancelOrderRequest(this.clickListener.holder.adapter, CommonUtil.getToken(),
                ((OrderListItemDataEntity) this.clickListener.holder.adapter.getItem(this.clickListener.position)).orderId);
    }
}
