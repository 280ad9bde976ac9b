/*
 * Lists a hospital's services grouped by `sortLetters`, showing a letter header above the first
 * item of each letter group. Tapping a service saves the chosen service and hospital to shared
 * preferences, then opens the doctor list with the hospital id and service id. Headers come from a
 * linear search for the first item sharing a letter, so the list needs to be sorted by letter to
 * get one header per group.
 */
package com.minovio.health.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.activity.GuaHaoDoctorListActivity;
import com.minovio.health.protocol.model.VideoSelectortCondationResult;
import com.minovio.health.utils.SharedPrefUtils;

import java.util.List;

public class GuaHaoChooseServiceAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Null until `SetData` is given a list; `getCount` reports 0 meanwhile.
	 */
	public List<VideoSelectortCondationResult.SCdata> flist;
	private LayoutInflater inflater;//可以获取Xml布局文件下的控件
	private String hospitalId;
	private String hospitalName;
	private com.android.volley.extra.ImageDisplayOptions extraHelper=null ;

	public GuaHaoChooseServiceAdapter(Context context, String hospitalId,String hospitalName) {
		this.context = context;
		this.hospitalId = hospitalId;
		inflater = LayoutInflater.from(context);
		this.hospitalName=hospitalName;
	}
	/**
	 * A null list is ignored, so the previous data stays on screen.
	 */
	public void SetData(List<VideoSelectortCondationResult.SCdata> flist)
	{
		if(flist==null) return;
		this.flist=flist;
		notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		return (flist != null) ? flist.size() : 0;

	}

	@Override
	public Object getItem(int position) {
		return flist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Returns the first index whose upper-cased first sort letter equals `section`, or -1.
	 * Example: with letters "A","A","B", section 66 ('B') returns 2. Each call scans from the
	 * start, so the cost grows with position.
	 */
	public int getPositionForSection(int section) {
		for (int i = 0; i < getCount(); i++) {
			if (flist.get(i).sortLetters.toUpperCase().charAt(0) == section) {
				return i;
			}
		}

		return -1;
	}

	/**
	 * 根据ListView的当前位置获取分类的首字母的char ascii值
	 */
	public int getSectionForPosition(int position) {
		// No list means no section; 0 is returned instead of throwing.
		if(flist == null){
			return 0;
		}
		Log.d("chen","getSectionForPosition: "+flist.get(position).sortLetters );
		return flist.get(position).sortLetters.charAt(0);
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final VideoSelectortCondationResult.SCdata item = flist.get(position);
		ServiceViewHolder holder;
		// Standard row recycling: inflate once and keep the holder in the view's tag for reuse.
		if (convertView == null) {

			convertView = inflater.inflate(R.layout.item_choose_service, null);
			holder = new ServiceViewHolder(convertView);

			convertView.setTag(holder);
		} else {

			holder = (ServiceViewHolder) convertView.getTag();
		}
		holder.nameView.setText(item.name);
		//根据position获取分类的首字母的Char ascii值
		int section = getSectionForPosition(position);
		//如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
		if(position == getPositionForSection(section)){
			holder.letterView.setVisibility(View.VISIBLE);
			holder.letterView.setText(flist.get(position).sortLetters);
		}else{
			holder.letterView.setVisibility(View.GONE);
		}
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The service id and name are stored with the adapter's context, and the hospital
				// id and name with the application instance. The doctor list also receives the
				// hospital id and service id as extras.
				SharedPrefUtils.putValue(context, AppConstants.keyServicesId, item.id);
				SharedPrefUtils.putValue(context, AppConstants.keyServicesName, item.name);
				SharedPrefUtils.putValue(MinoVioApplication.instance, "guaHaoHospitalId", hospitalId);
				SharedPrefUtils.putValue(MinoVioApplication.instance, AppConstants.keyHospitalName, hospitalName);
				Bundle b = new Bundle();
				b.putString("hospitalId", hospitalId);
				b.putString(AppConstants.keyServicesId, item.id);
				Intent i = new Intent(context, GuaHaoDoctorListActivity.class);
				i.putExtras(b);
				context.startActivity(i);
			}
		});

		return convertView;
	}
	/**
	 * Caches the service name text and letter header text of one row.
	 */
	public class ServiceViewHolder {
		public TextView nameView;
		public TextView letterView;

		ServiceViewHolder(View v) {
			nameView = (TextView) v.findViewById(R.id.item_name);
			letterView = (TextView) v.findViewById(R.id.tv_letter);
		}
	}
}
