/*
 * Feeds a sticky-header list of entries grouped by consecutive age and month; each row shows a day
 * offset, a title, a flag and a cover image, and opens a detail screen when tapped. Header ids,
 * ages and months are kept in lists that run parallel to the entry list by position. The
 * constructor fills them for the whole list, and upDataAdapter extends them after the caller
 * appends to, or prepends into, the list object it passed in. getHeaderId and getHeaderView read
 * those lists by position, so they must stay the same length as the entries.
 */
package com.minovio.health.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.activity.RequiredDetailsToadyActivity;
import com.minovio.health.protocol.model.MustCICListResultInfo;
import com.minovio.health.utils.ImageUtils;
import com.minovio.health.widget.strickylistheaders.StickyHeaderAdapter;

import java.util.ArrayList;
import java.util.LinkedList;

public class BodyGrowthOtherAdapter extends BaseAdapter implements
		StickyHeaderAdapter {
	private LinkedList<MustCICListResultInfo.CICData> items = new LinkedList<MustCICListResultInfo.CICData>();
	private final Activity activity;
	private LayoutInflater inflater;
	private String currentAge;
	private String currentMonths;
	int windowSize = 30;
	/**
	 * Number of entries that already have header data; forward builds resume from this index.
	 */
	int loadedIndex = 0;
	LinkedList<String> headerAges = new LinkedList<String>();
	LinkedList<String> headerMonths = new LinkedList<String>();
	ArrayList<Long> prependedIds = new ArrayList<Long>();
	/**
	 * Equal neighbouring ids make one header; forward groups count up from 0, and prepended groups
	 * count down from 0.
	 */
	LinkedList<Long> headerIds = new LinkedList<Long>();
	long forwardCounter = 0;
	long backwardCounter = 0; 
	int initialWindow = 30;
	String firstAge;
	String firstMonths;
	boolean isForward;
	public BodyGrowthOtherAdapter(Activity context,
			LinkedList<MustCICListResultInfo.CICData> list,boolean isForward) {
		this.activity = context;
		items = list;
		this.inflater = LayoutInflater.from(context);
		// Index 0 seeds both the forward key and the backward key, so the list must be non-empty.
		currentAge=items.get(0).age;
		currentMonths=items.get(0).months;
		firstAge=items.get(0).age;
		firstMonths=items.get(0).months;
		headerIds.clear();
		this.isForward=isForward;
		// Whatever isForward holds, the first build runs forward over all entries.
		buildHeaders(true,initialWindow);
	}

	// Groups items by age and month into header ids; forward appends, backward prepends the first windowSize items.
	private void  buildHeaders(boolean isForward,int windowSize){
		this.windowSize=windowSize;
		if(isForward){
		for (int i = loadedIndex; i < items.size(); i++) {
			// Only a key change from the previous entry bumps forwardCounter, so keys
			// (2,0),(2,0),(2,1) get ids 0,0,1.
			if (currentAge.equals(items.get(i).age)&&currentMonths.equals(items.get(i).months)) {
				headerIds.add(forwardCounter);
			} else {
				headerIds.add(++forwardCounter);
			}
			loadedIndex++;
			currentAge = items.get(i).age;
			currentMonths=items.get(i).months;
			headerAges.add(currentAge);
			headerMonths.add(currentMonths);
		}
		}else{
			prependedIds.clear();
			// Reads the first windowSize positions as the newly prepended entries, from last to
			// first, and compares each with the key of the entry after it; a change takes the next
			// lower id from backwardCounter.
			for(int i=windowSize-1;i>=0;i--){
				loadedIndex++;
				if(firstAge.equals(items.get(i).age)&&firstMonths.equals(items.get(i).months)){
					prependedIds.add(backwardCounter);
					firstAge=items.get(i).age;
					firstMonths=items.get(i).months;
					headerAges.addFirst(items.get(i).age);
					headerMonths.addFirst(items.get(i).months);
				}else{
					prependedIds.add(--backwardCounter);
					firstAge=items.get(i).age;
					firstMonths=items.get(i).months;
					headerAges.addFirst(items.get(i).age);
					headerMonths.addFirst(items.get(i).months);
				}
			}
			// The ids were collected from the window's end back to its start, so pushing each one
			// to the front lines them up with positions 0 to windowSize-1.
			for(int i=0;i<prependedIds.size();i++){
				headerIds.addFirst(prependedIds.get(i));	
			}
		}
	}
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public long getHeaderId(int position) {
		return headerIds.get(position);
	}

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		OtherHeaderViewHolder holder;
		if (convertView == null) {
			holder = new OtherHeaderViewHolder();
			convertView = inflater.inflate(R.layout.itme_stricky_header, null);
			holder.headerText = (TextView) convertView
					.findViewById(R.id.TVStrickyHeader);
			convertView.setTag(holder);
		} else {
			holder = (OtherHeaderViewHolder) convertView.getTag();
		}

		CharSequence headerChar = "宝宝" + headerAges.get(position) + "岁"
				+ headerMonths.get(position) + "月";
		holder.headerText.setText(headerChar);
		return convertView;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OtherItemViewHolder holder;
		if (convertView == null) {
			holder = new OtherItemViewHolder();
			convertView = inflater.inflate(R.layout.item_default_view, null);
			holder.timeText = (TextView) convertView.findViewById(R.id.TVTime);
			holder.titleText = (TextView) convertView.findViewById(R.id.TVTitle);
			holder.flagImage=(ImageView)convertView.findViewById(R.id.IVCurrentFlag);
			holder.logoImage=(ImageView)convertView.findViewById(R.id.EIVLogo);
			convertView.setTag(holder);
		} else {
			holder = (OtherItemViewHolder) convertView.getTag();
		}
		final MustCICListResultInfo.CICData item=items.get(position);
		// All-zero age, months and days mark the birth; any other entry needs days to parse as an
		// integer, so "12" shows as +12天.
		if(item.age.equals("0")&&item.months.equals("0")&&item.days.equals("0")){
			holder.timeText.setText("宝宝出生");
		}else{
			holder.timeText.setText("+"+(Integer.parseInt(item.days))+"天");
		}
		holder.titleText.setText(item.title);
		// Gray is set before the red check, so a recycled row drops a previous entry's red flag.
		holder.flagImage.setImageResource(R.drawable.small_gray);
		if(item.str1.equals("1")){
			holder.flagImage.setImageResource(R.drawable.loops_red);
		}
		ImageUtils.loadBlurCenterCrop(activity, ImageUtils.getFullUrl(item.logo), holder.logoImage, R.drawable.must_read_default_img);
		// A tap opens the detail screen with the entry's id, stored under the key from the MustID
		// string resource, and its categoryId, then overrides the transition with the push-left
		// animations.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent();
				intent.setClass(activity, RequiredDetailsToadyActivity.class);
				intent.putExtra(activity.getString(R.string.MustID), item.id);
				intent.putExtra("categoryId", item.categoryId);
				activity.startActivity(intent);
				activity.overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
			}
		});
		return convertView;
	}

	class OtherHeaderViewHolder {
		TextView headerText;
	}

	class OtherItemViewHolder {
		TextView timeText, titleText;
		ImageView flagImage,logoImage;
	}
	/**
	 * Call this after changing the shared list: the forward pass covers entries appended past
	 * loadedIndex, and the backward pass covers windowSize entries already inserted at the head.
	 */
	public void upDataAdapter(boolean isForward,int windowSize){
		this.notifyDataSetChanged();
		buildHeaders(isForward,windowSize);
	}
}
