/*
 * Shows a paged, pull-to-refresh list of baby milestones for the category passed in the fragment
 * arguments. onResume and both pull gestures first set the paging state. They then look for a
 * cached body stored under the GET URL built from the current params, and call requestMilestones
 * when none is found. Either path ends in handleResponse, which parses the JSON, records
 * totalPages and feeds setListAdapter. The shared fields pageNo, loadMore and hasMore decide
 * whether a page replaces or extends the milestones list that backs the adapter.
 */
package com.minovio.health.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.adapter.BabyMilestoneListAdapterTwo;
import com.minovio.health.protocol.model.BabyMilestoneBean;
import com.minovio.health.utils.ACache;
import com.minovio.health.widget.basetools.BaseLayoutFragment;

import network.RequestError;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class BabyMilestoneListFragment extends BaseLayoutFragment implements PullToRefreshBase.OnRefreshListener2<ListView> {

	private String categoryId;

	Bundle arguments;
	PullToRefreshListView listView;
	ACache cacheManager;

	/**
	 * Page size and page number go into every request and into the cache key, so changing either
	 * one changes which cached body is found.
	 */
	int pageSize = 15;
	private int pageNo = 1;
	int totalPages;
	/**
	 * True makes setListAdapter append the new page; false makes it replace the current list,
	 * which is what a pull-down asks for.
	 */
	private boolean loadMore = true;
	private Gson gson = new Gson();
	private BabyMilestoneListAdapterTwo adapter;
	/**
	 * Set to false by handleResponse once the last page has been handled, and while it is false
	 * parsed responses no longer reach the list. Pull-down and onResume set it back to true.
	 */
	boolean hasMore = true;
	private RequestParams buildParams() {
		RequestParams params = new RequestParams();
		params.put("pageSize", pageSize);
		params.put("pageNo", pageNo);
		params.put("categoryId", categoryId);
		return params;
	}

	private void requestMilestones() {
		// The key and the request are built from the same params, so a later lookup with the same
		// pageNo and categoryId finds this response.
		final String cacheKey = HttpUtil.buildGetUrl(ApiUrls.milestoneListUrl, buildParams());
		HttpUtil.getWithParamsSimple(ApiUrls.milestoneListUrl, buildParams(),
				getActivity(), new HttpUtil.ResultCallback() {

					@Override
					public void onErrorResponse(String url, RequestError error) {
						// Ends the pull animation on failure too; a toast is shown only when the
						// error carries non-empty text.
						listView.onRefreshComplete();
						if (error != null && (!TextUtils.isEmpty(error.getMessage()))) {
							showToast(error.getMessage());
						}
					}

					@Override
					public void onResponse(String url, String responseString) {
						Log.v("link", responseString);
						Log.v("link", url);
						// The key is built from the params at request time and stored with a
						// lifetime of 3600.
						cacheManager.put(cacheKey, responseString, 3600);
						handleResponse(responseString);

					}

				});
	}

	/**
	 * A null page leaves both the list and the adapter untouched. The adapter is created once over
	 * the milestones list; later pages change that list and then only notify the adapter.
	 */
	private void setListAdapter(List<BabyMilestoneBean.ContentData> mMilestonesList) {
		if (mMilestonesList == null) {
			return;
		}
		if (loadMore) {
			for (int i = 0; i < mMilestonesList.size(); i++) {
				milestones.add(mMilestonesList.get(i));
			}
		} else {
			milestones.clear();
			for (int i = 0; i < mMilestonesList.size(); i++) {
				milestones.add(mMilestonesList.get(i));
			}
		}
		if (adapter == null) {
			adapter = new BabyMilestoneListAdapterTwo(milestones);
			listView.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public int getLayoutID() {
		return R.layout.fragment_baby_milestone_list;
	}

	@Override
	public void initWeight(View view){
		listView = (PullToRefreshListView) view.findViewById(R.id.pull_refresh_list);
		cacheManager = ACache.get(getActivity());
		listView.setMode(PullToRefreshBase.Mode.BOTH);
	}

	/**
	 * Example: with totalPages 3 and pageNo 3, hasMore becomes false, so a later response in the
	 * same state is parsed but not added. If the body parses to null, the comparison uses the
	 * totalPages kept from an earlier response.
	 */
	public void handleResponse(String res) {
		listView.onRefreshComplete();
		BabyMilestoneBean resposeEntity = gson.fromJson(res, BabyMilestoneBean.class);
		if (null != resposeEntity && hasMore) {
			setListAdapter(resposeEntity.list);
			this.totalPages = resposeEntity.totalPages;
		}
		if(this.totalPages==pageNo){
			hasMore = false;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	/**
	 * The list handed to the adapter; onResume and replace-mode pages clear it before refilling.
	 */
	List<BabyMilestoneBean.ContentData> milestones = new ArrayList<BabyMilestoneBean.ContentData>();

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// The work runs after a 200 ms delay through the application's mainHandler. It resets to
		// page one, replace mode and hasMore before the cache lookup.
		MinoVioApplication.mainHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				pageNo = 1;
				loadMore = false;
				hasMore = true;
				String cacheString = cacheManager.getAsString(HttpUtil.buildGetUrl(
						ApiUrls.milestoneListUrl, buildParams()));
				if (cacheString != null) {
					handleResponse(cacheString);
				} else {
					requestMilestones();
				}

			}
		}, 200);

	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		MinoVioApplication.mainHandler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				// Fetches the next page only while totalPages exceeds pageNo. For example,
				// totalPages 3 with pageNo 2 loads page 3, while pageNo 3 just ends the pull and
				// shows the last-page toast.
				if (totalPages > pageNo) {
					pageNo += 1;
					loadMore = true;
					String cacheString = cacheManager.getAsString(HttpUtil.buildGetUrl(
							ApiUrls.milestoneListUrl, buildParams()));
					if (cacheString != null) {
						handleResponse(cacheString);
					} else {
						requestMilestones();
					}
				} else {
					listView.onRefreshComplete();
					showToast("已经是最后一页");
				}
				
			}
		}, 200);
		
	}

	@Override
	public void onResume() {
		super.onResume();
		// The category is read here, before the first key is built, so a missing "categoryId"
		// argument keeps the previous value, which starts as null.
		arguments = getArguments();
		if (arguments != null) {
			categoryId = arguments.getString("categoryId");
		}
		listView.setOnRefreshListener(this);
		// Each resume starts fresh by clearing the list and resetting the paging. loadMore keeps
		// its last value, but with the list empty, appending and replacing give the same first
		// page.
		milestones.clear();
		pageNo = 1;
		hasMore = true;
		// 先尝试从缓存中获取数据，如果缓存中没有并且没有超过缓存的时间 就去调用服务器获取
		// 最后都是会调用handleResponse
		String cacheString = cacheManager.getAsString(HttpUtil.buildGetUrl(
				ApiUrls.milestoneListUrl, buildParams()));
		if (cacheString != null) {
			handleResponse(cacheString);
		} else {
			requestMilestones();
		}
	}
	
}
