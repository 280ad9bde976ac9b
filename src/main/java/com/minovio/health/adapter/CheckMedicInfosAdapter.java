/*
 * Shows check items as list rows: setData stores the list and refreshes, and getView inflates
 * item_check_medic_info for new rows, caches the views in a ViewHolder tag, and fills name,
 * optional remark, value and price in yuan.
 */
package com.minovio.health.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.ui.checksdetails.CheckItem;

import java.util.List;

public class CheckMedicInfosAdapter extends BaseAdapter {
	private List<CheckItem> items;
	private LayoutInflater inflater;

	public CheckMedicInfosAdapter(Context context) {
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// Reports 0 until setData is called, so getView is not asked for rows while items is null.
		if (null != items) {
			return items.size();
		} else {
			return 0;
		}
	}

	@Override
	public CheckItem getItem(int position) {
        if (null != items) {
            return items.get(position);
        } else {
            return null;
        }
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CheckItem item = items.get(position);
		ViewHolder vh = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_check_medic_info, null);
			vh = new ViewHolder(convertView);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}

		vh.nameView.setText(item.getName());
		// Visibility is set in both branches because a recycled row may have hidden the remark
		// before.
		if (TextUtils.isEmpty(item.getRemark())) {
			vh.descripView.setVisibility(View.GONE);
		} else {
			vh.descripView.setVisibility(View.VISIBLE);
			vh.descripView.setText(item.getRemark());
		}
		vh.numView.setText(item.getValue());
		vh.priceView.setText(item.getPrice());
		// The "元" suffix is appended after the price text is set, so it always follows the price.
		vh.priceView.append("元");
		return convertView;
	}

	/**
	 * Keeps a reference to the caller's list, not a copy, and redraws the rows.
	 */
	public void setData(List<CheckItem> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	public class ViewHolder {
		public TextView nameView;
		public TextView descripView;
		public TextView priceView;
		public TextView numView;

		ViewHolder(View view) {
			nameView = (TextView) view.findViewById(R.id.item_name);
			descripView = (TextView) view.findViewById(R.id.item_descrip);
			numView = (TextView) view.findViewById(R.id.item_num);
			priceView = (TextView) view.findViewById(R.id.item_price);

		}
	}
}
