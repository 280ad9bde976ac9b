/*
 * On click, shows a dialog asking whether to cancel an order. The answer goes to a new
 * CancelConfirmListener, which looks up the order at this listener's stored position in the
 * holder's adapter.
 */
package com.minovio.health.adapter;

import android.view.View;

import com.minovio.health.utils.DialogUtil;

class MyOrderAdapter$ViewHolder11$CancelClickListener implements View.OnClickListener {

	final MyOrderAdapter.ViewHolder11 holder;
	final int position;

	MyOrderAdapter$ViewHolder11$CancelClickListener(MyOrderAdapter.ViewHolder11 viewHolder11, int position) {
		this.holder = viewHolder11;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		DialogUtil.showThreeTextDialog(this.holder.adapter.getContext(), "取消订单?", "取消", "确定",
				new MyOrderAdapter$ViewHolder11$CancelClickListener$CancelConfirmListener(this)).show();
	}
}
