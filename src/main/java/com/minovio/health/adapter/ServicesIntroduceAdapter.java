/*
 * Lists service units: each row of the services_introduce_item layout shows the units name of the
 * ServicesIntroduce item at that position, through a ServicesIntroduceViewHolder.
 */
package com.minovio.health.adapter;

import android.content.Context;
import android.view.View;

import com.minovio.health.R;
import com.minovio.health.adapter.viewholder.ServicesIntroduceViewHolder;
import com.minovio.health.protocol.model.ServicesIntroduceResult.ServicesIntroduce;

import java.util.List;

public class ServicesIntroduceAdapter extends BaseAdapter3<ServicesIntroduce, ServicesIntroduceViewHolder> {

	public ServicesIntroduceAdapter(List<ServicesIntroduce> list) {
		super(list);
	}

	@Override
	protected ServicesIntroduceViewHolder createHolder(View convertView) {
		return new ServicesIntroduceViewHolder(convertView);
	}

	@Override
	protected void setDatas(Context context, int position, ServicesIntroduceViewHolder holder) {
		// Only the units name is bound per row; the item's other fields are not shown.
		ServicesIntroduce menu = getItem(position);
		holder.services_name.setText(menu.getUnitsName());
	}
	/**
	 * Only forwards to the base class, so replacing the list behaves the same as in BaseAdapter3.
	 */
	@Override
	public void updataDatas(List<com.minovio.health.protocol.model.ServicesIntroduceResult.ServicesIntroduce> list) {
		super.updataDatas(list);
	}

	@Override
	protected int getItemLayoutId() {
		return R.layout.services_introduce_item;
	}
}
