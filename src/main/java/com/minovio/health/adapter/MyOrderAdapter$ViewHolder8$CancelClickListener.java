/*
 * On click, shows a dialog asking whether to cancel an order and hands the answer to a
 * CancelConfirmListener. Unlike the position-based listeners, it keeps the order entity given at
 * construction, so the confirm step needs no adapter lookup.
 */
package com.minovio.health.adapter;

import android.view.View;

import com.minovio.health.protocol.model.OrderListItemDataEntity;
import com.minovio.health.utils.DialogUtil;

class MyOrderAdapter$ViewHolder8$CancelClickListener implements View.OnClickListener {

    /**
     * The order to cancel, fixed when the listener is created.
     */
    final OrderListItemDataEntity entity;
	final MyOrderAdapter.ViewHolder8 holder;

	MyOrderAdapter$ViewHolder8$CancelClickListener(MyOrderAdapter.ViewHolder8 viewHolder8, OrderListItemDataEntity entity) {
		this.holder = viewHolder8;
		this.entity = entity;
	}

	@Override
	public void onClick(View v) {
		DialogUtil.showThreeTextDialog(this.holder.adapter.getContext(), "取消订单?", "取消", "确定",
				new MyOrderAdapter$ViewHolder8$CancelClickListener$CancelConfirmListener(this)).show();
	}
}
