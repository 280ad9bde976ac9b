/*
 * Shows one month's stories in a two-group expandable list fed by paged requests. initWeight reads
 * the month from the arguments, registers with the event bus and sends the first request;
 * pull-down reloads page 1 and pull-up asks for the next page, each after a 200 ms delay.
 * setListAdapter parses each response and splits its items between a first group capped at three
 * entries and a second group holding the rest. Event bus handlers raise an entry's hot count or
 * redraw the list, and onDestroy unregisters.
 */
package com.minovio.health.fragment.antenatal_training;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.adapter.MusicListAdapter;
import com.minovio.health.db.PlayListItem;
import com.minovio.health.protocol.model.MusicBean;

import logging.Logger2;
import network.ApiUrls;
import network.SimpleResponseListener;
import app.request.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class StoryListFragment extends AntenatalTrainingBaseFragment implements
		PullToRefreshBase.OnRefreshListener2<ExpandableListView> {
	PullToRefreshExpandableListView musicExListXLv;

	@Override
	public int getLayoutID() {
		return R.layout.fragment_musiclist2;
	}

	/**
	 * groupData and childData are built once, on the first non-empty response; later pages change
	 * only childItems1 and childItems2, which childData holds by reference.
	 */
	private List<String> groupData = new ArrayList<String>();
	private List<List<MusicBean.ListEntity>> childData = new ArrayList<List<MusicBean.ListEntity>>();
	private List<MusicBean.ListEntity> childItems1 = new ArrayList<MusicBean.ListEntity>();
	private List<MusicBean.ListEntity> childItems2 = new ArrayList<MusicBean.ListEntity>();
	private MusicListAdapter adapter;
	private Bundle bundle;
	private int pregnancyMonth;
	/**
	 * Fifteen items per request; pageNo is 1-based and moved by the pull handlers.
	 */
	private int pageSize = 15;
	private int pageNo = 1;

	private void loadMusicList() {
		RequestParams params = new RequestParams();
		params.put("pregnancyMonth", pregnancyMonth);
		params.put("pageSize", pageSize);
		params.put("pageNo", pageNo);
		getRequest1(ApiUrls.MUSIC_LIST_URL, params, new SimpleResponseListener(mToaster) {
			@Override
			public void onResponse(String urlString, String response) {
				Logger2.log(urlString);
				Logger2.log(response);
				setListAdapter(response);

			}
		});

	}

	private void setListAdapter(String response) {
		// Falls back to the fragment's own view when the field has not been bound yet.
		if (musicExListXLv == null) {
			musicExListXLv = (PullToRefreshExpandableListView) getView()
					.findViewById(R.id.musicExListXLv);
		}
		MusicBean bean = gson.fromJson(response, MusicBean.class);
		if (bean != null && bean.list != null && bean.list.size() > 0) {
			// First non-empty response builds the groups. With 15 items, group one gets items 0 to
			// 2 and group two items 3 to 14; with 2 items, group one gets both and group two stays
			// empty.
			if (adapter == null) {
				groupData.add("大家都在听");
				groupData.add("故事列表");
				if (bean.list.size() >= 3) {
					childItems1.addAll(bean.list.subList(0, 3));
					childItems2.addAll(childItems2.size(), bean.list.subList(3,
							bean.list.size()));
				} else {
					childItems1.addAll(bean.list);
				}
				childData.add(childItems1);
;				childData.add(childItems2);
				adapter = new MusicListAdapter(mActivity, groupData, childData,
						2);
				musicExListXLv.getRefreshableView().setAdapter(adapter);
				// Every group is expanded here, and the group click listener in initWeight keeps
				// them expanded.
				for (int i = 0; i < adapter.getGroupCount(); i++) {
					musicExListXLv.getRefreshableView().expandGroup(i);
				}
			} else {
				// A page-1 reload starts both groups over; later pages append.
				if (pageNo == 1) {
					childItems1.clear();
					childItems2.clear();
				}
				// items of this page already moved into the first group
				int taken = 0;
				// Group one is only topped up to three entries. After a page-1 reload with 15
				// items, taken becomes 3 and group two gets items 3 to 14; on page 2 group one is
				// already full, taken stays 0 and all 15 go to group two.
				if (childItems1.size() < 3) {
					for (int i = 0; i < 3 && i < bean.list.size(); i++) {
						if (childItems1.size()<3) {
							childItems1.add(bean.list.get(i));
							taken++;
						}
					}
				}
				// Group two receives the rest of this page, from index taken onward.
				try {
					childItems2.addAll(
							childItems2.size(),
							bean.list.subList(taken,
									bean.list.size()));
				} catch (Exception e) {
					e.printStackTrace();
				}
				adapter.notifyDataSetChanged();
			}
		} else {
			// A null or empty response undoes the page step, e.g. an empty page 3 sets pageNo back
			// to 2, so the next pull-up asks for page 3 again.
			pageNo--;
		}
		if (musicExListXLv != null) {
			// Runs after every response, empty ones included, so the pull indicator always stops.
			musicExListXLv.onRefreshComplete();
		}
	}

	/**
	 * 收到 addPlayCount 事件后,增加对应条目的热度
	 * 
	 * @param item
	 */
	@Subscriber(tag = "addPlayCount")
	public void addPlayCount(PlayListItem item) {
		// The item is turned into a ListEntity so contains and indexOf can match it against loaded
		// entries, which relies on ListEntity's equality; group one is searched before group two,
		// and an entry in neither is ignored.
		MusicBean.ListEntity listEntity = MusicBean.ListEntity
				.playListItemToListEntity(item, null);
		if (childItems1.contains(listEntity)) {
			// An empty hot value counts as "0", so it becomes "1" after the increment; "7" becomes
			// "8".
			if (TextUtils.isEmpty(childItems1.get(
					childItems1.indexOf(listEntity)).hot)) {
				childItems1.get(childItems1.indexOf(listEntity)).hot = "0";
			}
			childItems1.get(childItems1.indexOf(listEntity)).hot = Integer
					.parseInt(
							childItems1.get(childItems1.indexOf(listEntity)).hot)
					+ 1 + "";
			adapter.notifyDataSetChanged();
		} else if (childItems2.contains(listEntity)) {
			if (TextUtils.isEmpty(childItems2.get(
					childItems2.indexOf(listEntity)).hot)) {
				childItems2.get(childItems2.indexOf(listEntity)).hot = "0";
			}
			childItems2.get(childItems2.indexOf(listEntity)).hot = Integer
					.parseInt(
							childItems2.get(childItems2.indexOf(listEntity)).hot)
					+ 1 + "";
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void initWeight() {
		// Registered here and unregistered in onDestroy.
		EventBus.getDefault().registerSticky(this);
		musicExListXLv.setOnRefreshListener(this);
		bundle = getArguments();
		// Without arguments the month stays 0 and no request is sent until the user pulls.
		if (bundle != null) {
			pregnancyMonth = bundle.getInt(mActivity.getString(R.string.pregnancyMonth));
			loadMusicList();
		}
		// BOTH enables pull-down reload and pull-up paging.
		musicExListXLv.setMode(PullToRefreshBase.Mode.BOTH);
		musicExListXLv.setShowIndicator(false);
		musicExListXLv.getRefreshableView().setGroupIndicator(null);

		musicExListXLv.getRefreshableView().setOnGroupClickListener(
				new ExpandableListView.OnGroupClickListener() {

					@Override
					public boolean onGroupClick(ExpandableListView parent,
												View v, int groupPosition, long id) {
						// Returning true consumes the click, so groups cannot be collapsed.
						return true;
					}
				});
	}

	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
		MinoVioApplication.mainHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				// pageNo is reset inside the delayed runnable, just before the request is sent.
				pageNo = 1;
				loadMusicList();
			}
		}, 200);

	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
		MinoVioApplication.mainHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				// Incremented before the request; setListAdapter steps it back when the page comes
				// back empty.
				pageNo = pageNo + 1;
				loadMusicList();
			}
		}, 200);

	}

	@Override
	public void refresh(View view) {
		super.refresh(view);
		// Binds the list view that initWeight and setListAdapter use.
		musicExListXLv = (PullToRefreshExpandableListView) view
				.findViewById(R.id.musicExListXLv);
	}

	@Subscriber(tag = "refreshMusicList")
	public void refreshMusicList(String string) {
		// Only redraws with the current data; nothing happens before the first non-empty response
		// has built the adapter.
		if (adapter != null)
			adapter.notifyDataSetChanged();
	}
}
