/*
 * Feeds a sticky-header list of growth entries and puts consecutive entries that share an age and
 * month under one header. Header ids, ages and months are kept in three lists that run parallel to
 * the entry list by position, and getHeaderId and getHeaderView read them directly. The
 * constructor fills these lists for the whole entry list. upDataAdapter extends them after the
 * caller appends to, or prepends into, the same list object it passed in. Item rows show the day
 * offset, the summary, a flag and an optional logo that can be tapped.
 */
package com.minovio.health.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.protocol.model.MustCICListResultInfo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ImageUtils;
import com.minovio.health.widget.strickylistheaders.StickyHeaderAdapter;

import network.ApiUrls;

import java.util.ArrayList;
import java.util.LinkedList;

public class BodyGrowthAdapter extends BaseAdapter implements
		StickyHeaderAdapter {
	private LinkedList<MustCICListResultInfo.CICData> cicList = new LinkedList<MustCICListResultInfo.CICData>();
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Age and month of the last entry the forward pass gave a header to; the next entry is
	 * compared with them to decide whether a new group starts.
	 */
	private String currentAge;
	private String currentMonths;
	int windowSize = 30;
	/**
	 * Number of entries that already have header data; the forward pass resumes from this index.
	 */
	int loadedIndex = 0;
	LinkedList<String> headerAges = new LinkedList<String>();
	LinkedList<String> headerMonths = new LinkedList<String>();
	ArrayList<Long> prependedIds = new ArrayList<Long>();
	/**
	 * One id per position, and equal neighbouring ids form one header group: forward groups count
	 * up from 0, and prepended groups count down from 0.
	 */
	LinkedList<Long> headerIds = new LinkedList<Long>();
	long forwardCounter = 0;
	long backwardCounter = 0; 
	int initialWindow = 30;
	/**
	 * Age and month of the entry currently at the front, used by the backward pass to tell whether
	 * prepended entries join that group.
	 */
	String firstAge;
	String firstMonths;
	boolean isForward;
	public BodyGrowthAdapter(Activity context,
			LinkedList<MustCICListResultInfo.CICData> list,boolean isForward) {
		this.context = context;
		cicList = list;
		this.inflater = LayoutInflater.from(context);
		// The list must be non-empty, because index 0 seeds both the forward key and the backward
		// key; the first entry therefore matches itself and gets id 0.
		currentAge=cicList.get(0).age;
		currentMonths=cicList.get(0).months;
		firstAge=cicList.get(0).age;
		firstMonths=cicList.get(0).months;
		headerIds.clear();
		this.isForward=isForward;
		// The first build always runs forward from index 0 over every entry; initialWindow only
		// sets windowSize here.
		buildHeaders(true,initialWindow);
	}

	// Groups items by age and month into header ids; forward appends, backward prepends the first windowSize items.
	private void  buildHeaders(boolean isForward,int windowSize){
		this.windowSize=windowSize;
		if(isForward){
		// Only a key change from the previous entry bumps forwardCounter, so keys
		// (1,2),(1,2),(1,3) get ids 0,0,1.
		for (int i = loadedIndex; i < cicList.size(); i++) {
			if (currentAge.equals(cicList.get(i).age)&&currentMonths.equals(cicList.get(i).months)) {
				headerIds.add(forwardCounter);
			} else {
				headerIds.add(++forwardCounter);
			}
			loadedIndex++;
			currentAge = cicList.get(i).age;
			currentMonths=cicList.get(i).months;
			headerAges.add(currentAge);
			headerMonths.add(currentMonths);
		}
		}else{
			prependedIds.clear();
			// Positions 0 to windowSize-1 are read as the new entries, so they must already be at
			// the head of the list. The walk goes from the last of them toward 0, so each one is
			// compared with the entry after it: with the old front group (1,2) at id 0 and new
			// keys (1,1),(1,1),(1,2), the ids come out -1,-1,0, and the last new entry joins the
			// existing group.
			for(int i=windowSize-1;i>=0;i--){
				loadedIndex++;
				if(firstAge.equals(cicList.get(i).age)&&firstMonths.equals(cicList.get(i).months)){
					prependedIds.add(backwardCounter);
					firstAge=cicList.get(i).age;
					firstMonths=cicList.get(i).months;
					headerAges.addFirst(cicList.get(i).age);
					headerMonths.addFirst(cicList.get(i).months);
				}else{
					prependedIds.add(--backwardCounter);
					firstAge=cicList.get(i).age;
					firstMonths=cicList.get(i).months;
					headerAges.addFirst(cicList.get(i).age);
					headerMonths.addFirst(cicList.get(i).months);
				}
			}
			// prependedIds holds ids from the window's end back to its start, so pushing each one
			// to the front puts them back in position order.
			for(int i=0;i<prependedIds.size();i++){
				headerIds.addFirst(prependedIds.get(i));	
			}
		}
	}
	@Override
	public int getCount() {
		return cicList.size();
	}

	@Override
	public Object getItem(int position) {
		return cicList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they shift whenever entries are prepended.
		return position;
	}

	@Override
	public long getHeaderId(int position) {
		Log.v("link id=", headerIds.get(position) + "");
		return headerIds.get(position);
	}

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		HeaderViewHolder holder;
		if (convertView == null) {
			holder = new HeaderViewHolder();
			convertView = inflater.inflate(R.layout.itme_stricky_header, null);
			holder.headerText = (TextView) convertView
					.findViewById(R.id.TVStrickyHeader);
			convertView.setTag(holder);
		} else {
			holder = (HeaderViewHolder) convertView.getTag();
		}

		// For age "1" and months "3" the header reads 宝宝1岁3月.
		CharSequence headerChar = "宝宝" + headerAges.get(position) + "岁"
				+ headerMonths.get(position) + "月";
		holder.headerText.setText(headerChar);
		return convertView;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemViewHolder holder;
		if (convertView == null) {
			holder = new ItemViewHolder();
			convertView = inflater.inflate(R.layout.item_must_body_growth, null);
			holder.dayText = (TextView) convertView.findViewById(R.id.TVDay);
			holder.contentText = (TextView) convertView.findViewById(R.id.BodyWVContent);
			holder.flagImage=(ImageView)convertView.findViewById(R.id.IVCurrentFlag);
			holder.logoImage=(ImageView)convertView.findViewById(R.id.BodyWVlogo);
			holder.heightText=(TextView)convertView.findViewById(R.id.BodybodyHeight);
			holder.weightText=(TextView)convertView.findViewById(R.id.BodybodyWeight);
			holder.heightTitleText=(TextView)convertView.findViewById(R.id.BodybodyHeight_title);
			holder.heightTitleText2 = (TextView)convertView.findViewById(R.id.BodybodyHeight_title);
			holder.heightLayout=(LinearLayout)convertView.findViewById(R.id.lin_hei);
			holder.weightLayout=(LinearLayout)convertView.findViewById(R.id.lin_wei);
			convertView.setTag(holder);
		} else {
			holder = (ItemViewHolder) convertView.getTag();
		}
		final MustCICListResultInfo.CICData item=cicList.get(position);
		// Setting gray first keeps a recycled row from showing a previous entry's red flag.
		holder.flagImage.setImageResource(R.drawable.small_gray);
		if(item.str1.equals("1")){
			holder.flagImage.setImageResource(R.drawable.loops_red);
		}
			// An entry whose age, months and days are all "0" is shown as the birth; any other
			// entry needs days to parse as an integer, so "07" becomes +7天.
			if(item.age.equals("0")&&item.months.equals("0")&&item.days.equals("0")){
				holder.dayText.setText("宝宝出生");
			}else{
				holder.dayText.setText("+"+(Integer.parseInt(item.days))+"天");
			}
		holder.contentText.setText(item.summary);
		// A null or empty logo hides the image.
		if(TextUtils.isEmpty(item.logo)){
			holder.logoImage.setVisibility(View.GONE);	
		}else{
			holder.logoImage.setVisibility(View.VISIBLE);
			ImageUtils.loadRoundedCorners(context, ImageUtils.getFullUrl(item.logo), holder.logoImage, 5);
			holder.logoImage.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ArrayList<String> logos=new ArrayList<>();
					logos.add(ImageUtils.getFullUrl(item.logo));
					CommonUtil.imageBrower(context, 0, logos);
				}
			});
		}
		return convertView;
	}

	class HeaderViewHolder {
		TextView headerText;
	}

	class ItemViewHolder {
		TextView dayText, contentText;
		ImageView flagImage,logoImage;
		TextView heightText,weightText,heightTitleText,heightTitleText2;
		LinearLayout weightLayout,heightLayout;
	}
	/**
	 * Refreshes the list, then adds header data for the entries the caller has just added: the
	 * forward pass covers entries appended past loadedIndex, and the backward pass covers
	 * windowSize entries inserted at the head.
	 */
	public void upDataAdapter(boolean isForward,int windowSize){
		this.notifyDataSetChanged();
		buildHeaders(isForward,windowSize);
	}
}
