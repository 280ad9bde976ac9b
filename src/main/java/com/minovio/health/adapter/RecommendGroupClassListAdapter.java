/*
 * Lists group categories with one row highlighted, and tells the owner which group was tapped. On
 * binding, the row whose position equals currentIndex is painted as selected and its holder is
 * recorded in selectedHolders. A tap first repaints every recorded holder as unselected and clears
 * the record. It then records and highlights the tapped row, updates currentIndex and calls
 * notifyDataSetChanged. Last, it sends a message with what = 100 to the handler, carrying the
 * group's ID and NAME in a bundle.
 */
package com.minovio.health.adapter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.protocol.model.GroupTitlenId;

import java.util.ArrayList;

public class RecommendGroupClassListAdapter extends BaseAdapter {

	ArrayList<GroupTitlenId> groupList;
	Context context;
	LayoutInflater inflater;
	Handler handler;
	/**
	 * Reassigned on every getView call, whether a view is inflated or recycled, so it points at
	 * the holder bound most recently.
	 */
	GroupClassHolder currentholder = null;
	/**
	 * Maps a position to the holder painted as selected; it is emptied at the start of each tap.
	 */
	SparseArray<GroupClassHolder> selectedHolders = new SparseArray<>();
	public RecommendGroupClassListAdapter(Context context,
	ArrayList<GroupTitlenId> mRecommendInfo, Handler handler) {
		this.context = context;
		this.groupList=mRecommendInfo;
		this.inflater = LayoutInflater.from(context);
		this.handler = handler;
	}

	@Override
	public int getCount() {
		return groupList.size();
	}

	@Override
	public Object getItem(int position) {
		return groupList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	/**
	 * -1 means no selection; it is only written inside the click handler.
	 */
	int selectedPosition = -1;
	/**
	 * Starts at 0, so the first row is highlighted before any tap.
	 */
	int currentIndex = 0;//默认选中
	@SuppressWarnings("deprecation")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// The holder is stored in the view's tag, so a recycled view skips the findViewById
		// lookups.
		if (convertView == null) {
			currentholder = new GroupClassHolder();
			convertView = inflater.inflate(R.layout.item_recommend_group_class,
					null);
			currentholder.arrowView = convertView.findViewById(R.id.wike_arrow);
			currentholder.titleView = (TextView) convertView
					.findViewById(R.id.wikipedia_tittle);
			currentholder.container = (RelativeLayout) convertView.findViewById(R.id.relativeLayout);
			currentholder.itemLayout = convertView.findViewById(R.id.wi_relativeLayout);
			currentholder.itemLayout.setSelected(false);
			convertView.setTag(currentholder);
		} else {
			currentholder = (GroupClassHolder) convertView.getTag();
		}
		final GroupTitlenId gp = groupList.get(position);
		currentholder.titleView.setText(gp.getName());

		Log.d("chen", "getView: currentIndex="+currentIndex+"position="+position);
		// Both branches set all three styles, because a recycled view may still carry the
		// highlight of another row.
		if (currentIndex==position){
			currentholder.titleView.setTextColor(context.getResources().getColor(R.color.theme_red));
			currentholder.container.setBackgroundColor(context.getResources().getColor(R.color.white));
			currentholder.arrowView.setVisibility(View.VISIBLE);
			selectedHolders.put(position,currentholder);

		}else {
			currentholder.titleView.setTextColor(context.getResources().getColor(R.color.onet_color));
			currentholder.container.setBackgroundColor(context.getResources().getColor(R.color.separation_color));
			currentholder.arrowView.setVisibility(View.GONE);

		}

		//设置item点击
		convertView.setOnClickListener(view -> {
			// Resets every holder recorded so far, not just one, then empties the map so only the
			// tapped row stays recorded.
			if (selectedHolders.size()>=1){
				for (int i = 0; i <selectedHolders.size() ; i++) {
					selectedPosition=selectedHolders.keyAt(i);
					Log.d("chen", "onClick: key="+selectedPosition);
					
					selectedHolders.get(selectedPosition).itemLayout.setSelected(false);
					selectedHolders.get(selectedPosition).titleView.setTextColor(context.getResources().getColor(R.color.onet_color));
					selectedHolders.get(selectedPosition).container.setBackgroundColor(context.getResources().getColor(R.color.reply_light_gray));
					selectedHolders.get(selectedPosition).arrowView.setVisibility(View.GONE);
				}
				selectedPosition=-1;
				selectedHolders.clear();
			}

			selectedPosition=position;

			selectedHolders.put(selectedPosition,currentholder);

			if (!currentholder.itemLayout.isSelected()){
				Log.d("chen", "getView: 111currentIndex="+currentIndex+"position="+position);
				// Saved so the refresh two steps later highlights this position when the rows are
				// rebound.
				currentIndex=position;
				currentholder.titleView.setTextColor(context.getResources().getColor(R.color.theme_red));
				currentholder.container.setBackgroundColor(context.getResources().getColor(R.color.white));
				currentholder.arrowView.setVisibility(View.VISIBLE);
			}else {
				currentholder.titleView.setTextColor(context.getResources().getColor(R.color.onet_color));
				currentholder.container.setBackgroundColor(context.getResources().getColor(R.color.reply_light_gray));
				currentholder.arrowView.setVisibility(View.GONE);
			}

			notifyDataSetChanged();
			// The receiving handler tells a tap apart by what = 100, and reads the tapped group
			// from the "ID" and "NAME" keys.
			Message message = new Message();
			Bundle bundle = new Bundle();
			bundle.putString("ID", gp.getId());
			bundle.putString("NAME", gp.getName());
			message.what = 100;
			message.setData(bundle);
			handler.sendMessage(message);

		});
		return convertView;
	}

	public class GroupClassHolder {
		public View arrowView;
		public TextView titleView;
		public RelativeLayout container;
		public RelativeLayout itemLayout;
	}

}
