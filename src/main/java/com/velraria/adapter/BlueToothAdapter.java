/*
 * Lists Bluetooth devices, showing each one's name, or its address when the name is null or empty.
 * Each row is one reused text view.
 */
package com.velraria.adapter;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.minovio.health.R;

import java.util.List;

public class BlueToothAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	/**
	 * Null until setDates is called; getCount then reports zero rows.
	 */
	List<BluetoothDevice> mList;
	public BlueToothAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		if (mList == null)
			return 0;
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Returns the position as the id, or 0 when no list has been set.
		if (mList == null)
			return 0;
		return position;
	}

	class ViewHolder {
		TextView tv;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_text, null);
			holder.tv = (TextView) convertView.findViewById(R.id.item_tv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// getName can return null; TextUtils.isEmpty treats that as empty, so such a device shows
		// its address.
		holder.tv.setText(TextUtils.isEmpty(mList.get(position).getName()) ? mList.get(position).getAddress() : mList.get(position).getName());

		return convertView;
	}

	/**
	 * Keeps the caller's list itself rather than a copy, then redraws all rows.
	 */
	public void setDates(List<BluetoothDevice> devices) {
		mList = devices;
		notifyDataSetChanged();
	}
}
