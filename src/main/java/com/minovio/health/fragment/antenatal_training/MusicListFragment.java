/*
 * Loads one pregnancy month's music list page by page and shows it in a pull-to-refresh expandable
 * list with two groups: the first three tracks, then all later ones. The month comes from the
 * fragment arguments. method_MusicList sends the request, and setListAdapter parses the reply,
 * builds the adapter on the first non-empty page and appends to the two child lists after that.
 * Pull-down reloads page 1, pull-up asks for the next page, and EventBus events redraw the list or
 * raise one track's play count.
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

import app.request.RequestParams;
import logging.Logger2;
import network.ApiUrls;
import network.SimpleResponseListener;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class MusicListFragment extends AntenatalTrainingBaseFragment implements PullToRefreshBase.OnRefreshListener2<ExpandableListView> {
	PullToRefreshExpandableListView  musicExListXLv;
	private List<String> groupData=new ArrayList<String>();
	/**
	 * childData holds childItems1 and childItems2 themselves, so filling or clearing those lists
	 * changes what the adapter shows after notifyDataSetChanged.
	 */
	private List<List<MusicBean.ListEntity>> childData=new ArrayList<List<MusicBean.ListEntity>>();
	private List<MusicBean.ListEntity> childItems1=new ArrayList<MusicBean.ListEntity>();
	private List<MusicBean.ListEntity> childItems2=new ArrayList<MusicBean.ListEntity>();
	private MusicListAdapter adapter;
	private Bundle bundle;
	private int pregnancyMonth;
	/**
	 * pageNo is 1-based. It is advanced before a pull-up request and stepped back when that page
	 * comes back empty.
	 */
	private int pageSize = 15, pageNo = 1;
	@Override
	public int getLayoutID() {
		return R.layout.fragment_musiclist2;
	}

	private void method_MusicList() {
		RequestParams params =new RequestParams();
		params.put("pregnancyMonth", pregnancyMonth);
		params.put("pageSize", pageSize);
		params.put("pageNo", pageNo);
		getRequest1(ApiUrls.MUSIC_LIST_URL, params, new SimpleResponseListener(mToaster) {
			@Override
			public void onResponse(String url, String content) {
				Logger2.i(url);
				Logger2.i(content);

				setListAdapter(content);

			}
		});
	}
 

	private void setListAdapter(String content) {
		if (musicExListXLv == null)
			musicExListXLv=(PullToRefreshExpandableListView)getView().findViewById(R.id.musicExListXLv);
		MusicBean bean=gson.fromJson(content, MusicBean.class);
		// A null or empty page steps pageNo back: if page 3 is empty, pageNo returns to 2 and the
		// next pull-up asks for page 3 again.
		if (bean == null||bean.list == null || bean.list.size() < 1) {
			--pageNo;
		} else {
			if (adapter == null) {
				groupData.add("大家都在听"); 
				groupData.add("音乐列表");
				// First-page split: 15 tracks give 3 in the first group and 12 in the second,
				// while 2 tracks all go to the first group and leave the second empty.
				if (bean.list.size()>=3) {		
					childItems1.addAll(bean.list.subList(0, 3));
					childItems2.addAll(bean.list.subList(3, bean.list.size()));
				}else {
					childItems1.addAll(bean.list);
				}
				
				childData.add(childItems1);
				childData.add(childItems2);
				adapter=new MusicListAdapter(mActivity, groupData, childData, 1);
				musicExListXLv.getRefreshableView().setAdapter(adapter);
				// Every group is opened here, and the group click listener set in initWeight keeps
				// them from collapsing.
				for (int i=0;i<adapter.getGroupCount();i++) {  
			         musicExListXLv.getRefreshableView().expandGroup(i);  
			    }  
			}else {
				//设置数据
				if (pageNo == 1) {
					childItems1.clear();
					childItems2.clear();
				}
				// items of this page already moved into the first group
				int taken=0;
				// Tops up the first group to three tracks from the head of this page. Example: the
				// group holds 1 and a page of 15 arrives, so 2 tracks are taken and the other 13
				// go to the second group.
				if (childItems1.size()<3) {
					for (int i=0;i<3 && i<bean.list.size();i++) {
						if (childItems1.size()<3) {
							childItems1.add(bean.list.get(i));
							taken++;
						}
					}
				}
				try {
					childItems2.addAll(bean.list.subList(taken, bean.list.size()));
				} catch (Exception e) {
					e.printStackTrace();
				}
				adapter.notifyDataSetChanged();
			}
		}
		// Ends the pull indicator for both empty and filled pages.
		if (musicExListXLv != null)
			musicExListXLv.onRefreshComplete();
	}

	@Override
	public void initWeight() {
		EventBus.getDefault().registerSticky(this);
		musicExListXLv.setOnRefreshListener(this);
		bundle=getArguments();
		// Without arguments no request is sent and the list stays empty.
		if (bundle!=null) {
			pregnancyMonth=bundle.getInt(mActivity.getString(R.string.pregnancyMonth));
			method_MusicList();
		}
		musicExListXLv.setMode(PullToRefreshBase.Mode.BOTH);
		musicExListXLv.setShowIndicator(false);   
		musicExListXLv.getRefreshableView().setGroupIndicator(null);   
		musicExListXLv.getRefreshableView().setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {  
		    @Override
		    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {  
		       // Consuming the click stops groups from collapsing.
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
		// pageNo changes inside the delayed runnable on the main handler, 200 ms after the
		// gesture.
		MinoVioApplication.mainHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				pageNo = 1;
				method_MusicList();
			}
		}, 200);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
		MinoVioApplication.mainHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				++pageNo;
				method_MusicList();
			}
		}, 200);
	}

	@Override
	public void refresh(View root) {
		super.refresh(root);
		musicExListXLv=root.findViewById(R.id.musicExListXLv);
	}
	
	@Subscriber(tag = "refreshMusicList")
	public void refreshMusicList(String taget){
		// Only redraws the list; the string payload is ignored.
		if (adapter != null)
			adapter.notifyDataSetChanged();
    }

	@Subscriber(tag = "addPlayCount")
	public void addPlayCount(PlayListItem item){
		// Matches by ListEntity equality and checks the first group before the second. hot is a
		// count kept as text: an empty value becomes "0" and then 1 is added, so "" gives "1" and
		// "7" gives "8".
		MusicBean.ListEntity entity=MusicBean.ListEntity.playListItemToListEntity(item, null);
		if (childItems1.contains(entity)) {
			if (TextUtils.isEmpty(childItems1.get(childItems1.indexOf(entity)).hot)) {
				childItems1.get(childItems1.indexOf(entity)).hot="0";
			}
			childItems1.get(childItems1.indexOf(entity)).hot=(Integer.parseInt(childItems1.get(childItems1.indexOf(entity)).hot)+1)+"";
			adapter.notifyDataSetChanged();
		}else if (childItems2.contains(entity)) {
			if (TextUtils.isEmpty(childItems2.get(childItems2.indexOf(entity)).hot)) {
				childItems2.get(childItems2.indexOf(entity)).hot="0";
			}
			childItems2.get(childItems2.indexOf(entity)).hot=(Integer.parseInt(childItems2.get(childItems2.indexOf(entity)).hot)+1)+"";
			adapter.notifyDataSetChanged();
		}
    }
}
