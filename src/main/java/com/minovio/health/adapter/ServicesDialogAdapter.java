/*
 * Fills a dialog's list of service categories: each row of the choose_services_item layout shows
 * the category name of the ChooseServicesDialogData at its position, through a
 * ServicesDialogViewHolder.
 */
package com.minovio.health.adapter;

import android.content.Context;
import android.view.View;

import com.minovio.health.R;
import com.minovio.health.adapter.viewholder.ServicesDialogViewHolder;
import com.minovio.health.protocol.model.ChooseServicesDialogResult.ChooseServicesDialogData;

import java.util.List;

public class ServicesDialogAdapter extends BaseAdapter3<ChooseServicesDialogData, ServicesDialogViewHolder> {

	public ServicesDialogAdapter(List<ChooseServicesDialogData> list) {
		super(list);
	}

	@Override
	protected ServicesDialogViewHolder createHolder(View convertView) {
		return new ServicesDialogViewHolder(convertView);
	}

	@Override
	protected void setDatas(Context context, int position, ServicesDialogViewHolder holder) {
		// Only the category name is bound; no other field of the item appears in the row.
		ChooseServicesDialogData menu = getItem(position);
		holder.services_name_dialog.setText(menu.getCategoryName());
	}

	@Override
	protected int getItemLayoutId() {
		return R.layout.choose_services_item;
	}
}
