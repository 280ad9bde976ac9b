/*
 * Lists discovered devices held in mSerchedBluetoothDevice wrappers. Each row shows the wrapped
 * device's name, or its address when the name is empty, along with a BLE or SPP label. The list is
 * supplied through setDates and kept by reference.
 */
package com.velraria.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velraria.bean.mSerchedBluetoothDevice;
import com.minovio.health.R;

import java.util.List;

public class BlueTooth1Adapter extends BaseAdapter{
	
	private LayoutInflater inflater;
	/**
	 * Null until setDates is called; getCount and getItemId treat null as an empty list.
	 */
	List<mSerchedBluetoothDevice> mList;
	public BlueTooth1Adapter(Context context) {
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		if (mList == null)
			return 0;
		return mList.size();
	}

	@Override
	public long getItemId(int position) {
		if (mList == null)
			return 0;
		return position;
	}
	@Override
	public mSerchedBluetoothDevice getItem(int position){
		// Unlike getCount, this has no null check, so it is valid only for positions below
		// getCount.
		return mList.get(position);
	}

	class ViewHolder {
		TextView tv;
		TextView type;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_text, null);
			holder.tv = (TextView) convertView.findViewById(R.id.item_tv);
			holder.type =  (TextView) convertView.findViewById(R.id.item_type);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// TextUtils.isEmpty treats null as empty, so a device without a name shows its address.
		holder.tv.setText(TextUtils.isEmpty(mList.get(position).dev.getName()) ? mList.get(position).dev.getAddress() : mList.get(position).dev.getName());
		// A type value of 2 shows as BLE; every other value shows as SPP.
		holder.type.setText(mList.get(position).dev.getType()==2? "BLE":"SPP");
		return convertView;
	}

	/**
	 * Replaces the list reference and redraws. Later changes made to the same list show only after
	 * another notify.
	 */
	public void setDates(List<mSerchedBluetoothDevice> devices) {
		mList = devices;
		notifyDataSetChanged();
	}
}
