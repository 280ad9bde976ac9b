/*
 * Shows a paged circle list for the category named by the "circle_category" argument. Each load
 * goes through SetUrl, which picks the endpoint and params and sends a request with the progress
 * dialog turned off. responseListener parses the body with JsonParser and hands non-empty pages to
 * populateDataChair. isLoadMore and pageNo are shared by the scroll, pull and refresh paths, and
 * they decide whether a page is appended to the adapter or replaces it.
 */
package com.minovio.health.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.minovio.health.R;
import com.minovio.health.adapter.BaseAdapter2;
import com.minovio.health.adapter.GroupItemAdapter;
import com.minovio.health.protocol.model.CircleDataResult;
import com.minovio.health.utils.CommonUtil;

import json.JsonParser;

import network.RequestError;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import java.util.List;

public class CircleListFragment extends BaseListFragment implements BaseAdapter2.BusinessCallback {

	private GroupItemAdapter adapter;
	private String categoryId = null;
	private List<CircleDataResult.CircleRealData> dataList;
	private int pageNo = 1;
	private int pageSize = 20;
	private boolean isLoadMore;
	/**
	 * When a load-more fails, pageNo steps back so the next scroll retries the same page; for
	 * example, a failed page 3 leaves pageNo at 2.
	 */
	private HttpUtil.ResultCallback responseListener = new HttpUtil.ResultCallback() {
		@Override
		public void onErrorResponse(String url, RequestError error) {
			if (isLoadMore && pageNo > 1) {
				pageNo -= 1;
			}
			getPullToRefreshListView().onRefreshComplete();
			if (error != null && (!TextUtils.isEmpty(error.getMessage()))) {
				showToast(error.getMessage());
			}
		}

		@Override
		public void onResponse(String url, String responseString) {
			JsonParser jp = new JsonParser(responseString);
			CircleDataResult result = jp.parse(CircleDataResult.class);
			getPullToRefreshListView().onRefreshComplete();
			// An empty page changes nothing, leaving pageNo and isLoadMore as the caller set them.
			if (result.isResponseOk()) {
				if (result.getReallyCircleData() != null && result.getReallyCircleData().size() > 0) {
					populateDataChair(result.getReallyCircleData());
				}
			} else {
				showToast(result.getMessage());
			}
		}
	};
	private String url;

	private void SetUrl(String id) {

		RequestParams params = new RequestParams();
		String token = CommonUtil.getToken();
		// Category "1" uses circleListUrl and always puts the token. Any other id builds its URL
		// from the token, adds the token only when it is non-null, and adds categoryId. The id
		// must be non-null.
		if (id.equals("1")) {
			url = ApiUrls.circleListUrl;
			params.put("token", token).put("pageSize", pageSize).put("pageNo", pageNo);
		} else {
			url = ApiUrls.buildCircleUrl(token);
			if (token != null) {
				params.put("token", token);
			}
			params.put("pageSize", pageSize).put("pageNo", pageNo).put("categoryId", id);
		}
		Bundle tipsShown = new Bundle();
		tipsShown.putBoolean(mActivity.getString(R.string.isShowDialog), false);
		getRequest(url, params, responseListener, tipsShown);
	}

	private void loadData(String circleId) {
		SetUrl(circleId);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle b = getArguments();
		// Arguments must be present here, since getString is called on them directly.
		categoryId = b.getString("circle_category");
	}

	private void populateDataChair(List<CircleDataResult.CircleRealData> circleList) {
		// Appends only when an adapter exists and a load-more is pending. Otherwise a new adapter
		// replaces the list and the dividers are set again.
		if (adapter != null && isLoadMore) {
			 getPullToRefreshListView().onRefreshComplete();
			adapter.addDatas(circleList);
			isLoadMore = false;

		} else {
			dataList = circleList;
			adapter = new GroupItemAdapter(circleList, this);
			getPullToRefreshListView().setAdapter(adapter);
			getPullToRefreshListView().getRefreshableView()
					.setDividerHeight(CommonUtil.dip2px(1, mActivity));
			getPullToRefreshListView().getRefreshableView()
					.setDivider(mActivity.getResources().getDrawable(R.drawable.jindutiao_gray));
            adapter.setBusinessCallback(this);
		}
		setDataLoaded(true);
	}

	@Override
	public void onLastItemVisible() {
		pageNo += 1;
		isLoadMore = true;
		loadData(categoryId);
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// Pull-down keeps isLoadMore true after clearing dataList, so once an adapter exists, page
		// one is added through addDatas.
		pageNo = 1;
		isLoadMore = true;
		if (dataList != null) {
			dataList.clear();
		}
		loadData(categoryId);

	}

	@Override
	public void refresh() {
		super.refresh();
		// Unlike pull-down, this clears isLoadMore, so page one builds a new adapter.
		pageNo = 1;
		Log.v("refresh", "<-------refreshing------->");
		isLoadMore = false;
		Log.v("id", categoryId);
		loadData(categoryId);
	}
}
