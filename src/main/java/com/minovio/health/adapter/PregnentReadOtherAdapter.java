/*
 * Shows CICData items in a sticky-header list grouped by week. loadHeaders builds headerIds and
 * weeks so that each entry lines up with a position in cicData, and getHeaderId and getHeaderView
 * read them by position. Items next to each other with the same week share an id, which is what
 * groups them under one header. A forward load adds entries from loadedCount to the end, with ids
 * counting up from 0. A backward load puts entries for the first pageSize items in front, with ids
 * counting down. A tap on an item opens PregnantReadDetailsActivity with its id and categoryId.
 */
package com.minovio.health.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.activity.PregnantReadDetailsActivity;
import com.minovio.health.protocol.model.MustCICListResultInfo;
import com.minovio.health.utils.ImageUtils;
import com.minovio.health.widget.strickylistheaders.StickyHeaderAdapter;

import java.util.ArrayList;
import java.util.LinkedList;

public class PregnentReadOtherAdapter extends BaseAdapter implements
		StickyHeaderAdapter {

	private LayoutInflater inflater;
	/**
	 * The constructor replaces this with the caller's own list object, so items the caller adds to
	 * that list are the ones loadHeaders later reads.
	 */
	private LinkedList<MustCICListResultInfo.CICData> cicData = new LinkedList<MustCICListResultInfo.CICData>();
	int pageSize = 30;
	/**
	 * Number of items that already have header entries. The forward loop starts from here.
	 */
	int loadedCount = 0;
	LinkedList<String> weeks = new LinkedList<String>();
	/**
	 * Scratch list for one backward pass, filled in reverse position order.
	 */
	ArrayList<Long> prevHeaderIds = new ArrayList<Long>();
	LinkedList<Long> headerIds = new LinkedList<Long>();
	private String currentWeek;
	String prevWeek;
	/**
	 * Id of the last group added at the end. It starts at 0, so the first group has id 0.
	 */
	long currentHeaderId = 0;
	/**
	 * Id of the first group put in front. It counts down from 0, so prepended groups never share
	 * an id with appended ones.
	 */
	long prevHeaderId = 0;
	boolean loadForward;
	int defaultPageSize = 30;
	private final Activity activity;

	public PregnentReadOtherAdapter(Activity activity,
			LinkedList<MustCICListResultInfo.CICData> cicData, boolean loadForward) {
		this.activity = activity;
		this.cicData = cicData;
		inflater = LayoutInflater.from(activity);
		// The list must not be empty, because get(0) seeds both the forward and backward week
		// trackers.
		currentWeek = this.cicData.get(0).week;
		prevWeek = this.cicData.get(0).week;
		headerIds.clear();
		this.loadForward = loadForward;
		// The first pass always walks forward over the whole list.
		loadHeaders(true, defaultPageSize);
	}

	private void loadHeaders(boolean loadForward, int pageSize) {
		this.pageSize = pageSize;
		if (loadForward) {
			for (int i = loadedCount; i < cicData.size(); i++) {
				// A change of week starts a new id. With the tracker at week 12 and items of weeks
				// 12, 12, 13, the ids are 0, 0, 1.
				if (!this.currentWeek.equals(cicData.get(i).week)) {
					currentHeaderId++;
					headerIds.add(currentHeaderId);
				} else {
					headerIds.add(currentHeaderId);
				}
				loadedCount++;
				this.currentWeek = cicData.get(i).week;
				this.weeks.add(currentWeek);
			}
		} else {
			// The caller must already have put pageSize new items at the front of cicData, and
			// pageSize must not be larger than its size.
			prevHeaderIds.clear();
			// This walks from the last new item back to index 0. With prevWeek 12 and new weeks
			// 10, 11, 12, it collects ids 0, -1, -2 and puts weeks in front as 10, 11, 12. The
			// last new item joins the old first group.
			for (int i = pageSize - 1; i >= 0; i--) {
				loadedCount++;
				if (prevWeek.equals(cicData.get(i).week)) {
					prevHeaderIds.add(prevHeaderId);
					this.prevWeek = cicData.get(i).week;
					this.weeks.addFirst(cicData.get(i).week);
				} else {
					prevHeaderIds.add(--prevHeaderId);
					this.prevWeek = cicData.get(i).week;
					this.weeks.addFirst(cicData.get(i).week);
				}
			}
			// Putting the reversed ids in front one at a time restores position order. For [0, -1,
			// -2] the front becomes -2, -1, 0.
			for (int i = 0; i < prevHeaderIds.size(); i++) {
				headerIds.addFirst(prevHeaderIds.get(i));
			}
		}
	}

	public int getCount() {
		return cicData.size();
	}

	public Object getItem(int position) {
		return cicData.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	class HeaderViewHolder {
		TextView headerText;
		LinearLayout headerContainer;
	}

	@Override
	public long getHeaderId(int position) {
		// headerIds needs an entry for every position, so loadHeaders must run whenever cicData
		// grows, or this read fails.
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
			holder.headerContainer = (LinearLayout) convertView
					.findViewById(R.id.item_par);
			convertView.setTag(holder);
		} else {
			holder = (HeaderViewHolder) convertView.getTag();
		}
		// The week string from the parallel weeks list goes between a fixed prefix and suffix.
		holder.headerText.setText("孕" + this.weeks.get(position) + "周");
		return convertView;
	}

	class ItemViewHolder {
		TextView timeView;
		TextView titleView;
		ImageView currentFlagView;
		ImageView logoView;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemViewHolder holder;
		if (convertView == null) {
			holder = new ItemViewHolder();
			convertView = inflater.inflate(R.layout.item_default_view, null);

			holder.timeView = (TextView) convertView.findViewById(R.id.TVTime);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.TVTitle);
			holder.currentFlagView = (ImageView) convertView
					.findViewById(R.id.IVCurrentFlag);
			holder.logoView = (ImageView) convertView.findViewById(R.id.EIVLogo);
			convertView.setTag(holder);
		} else {
			holder = (ItemViewHolder) convertView.getTag();
		}
		final MustCICListResultInfo.CICData item = cicData.get(position);
		// days is parsed as an int, so "07" is shown as "+7" with the suffix. A non-numeric value
		// throws.
		holder.timeView.setText("+" + Integer.parseInt(item.days) + "天");
		holder.titleView.setText(item.title);
		// The grey icon is set first and then replaced when str1 is "1", so a recycled row does
		// not keep a red marker.
		holder.currentFlagView.setImageResource(R.drawable.small_gray);
		if (item.str1.equals("1")) {
			holder.currentFlagView.setImageResource(R.drawable.loops_red);
		}
		ImageUtils.loadCirclePlaceholder(activity, ImageUtils.getFullUrl(item.logo),R.drawable.must_read_default_img, holder.logoView);
		// The listener is set on each bind so the tap opens the item now in this row.
		convertView.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(activity, PregnantReadDetailsActivity.class);
				intent.putExtra(activity.getString(R.string.MustID), item.id);
				intent.putExtra("categoryId", item.categoryId);
				activity.startActivity(intent);
				activity.overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
			}
			
		});
		return convertView;
	}

	/**
	 * Both the notify and the header rebuild happen inside this one call, after the caller has
	 * changed the shared list.
	 */
	public void upDataAdapter(boolean loadForward, int defaultPageSize) {
		notifyDataSetChanged();
		loadHeaders(loadForward, defaultPageSize);
	}

}
