/*
 * Shows the user's questions in a list with pull-to-refresh and load-more, requesting one page at
 * a time with the stored token. initWeight wires the list to this fragment and schedules a first
 * request 800 ms later, and onResume resets to page one and schedules another. The gesture
 * callbacks change pageNo and request at once. An OK response recomputes totalPages from totals
 * and passes the page to updateList, which rebuilds or extends the adapter and then sets the
 * footer. Requests that fail and responses that reach updateList end in onLoad, which stops the
 * list's indicators.
 */
package com.minovio.health.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;

import com.minovio.health.R;
import com.minovio.health.adapter.MyQuestionListAdapter;
import com.minovio.health.protocol.model.MyQuestionListResult;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.widget.basetools.BaseFragment;
import com.minovio.health.widget.zxlv.XListView;

import network.RequestError;

import json.JsonParser;

import network.ApiUrls;
import network.HttpUtil;
import network.SimpleResponseListener;

import app.request.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged list of the user's questions. Each page is fetched with pageNo and pageSize; page one
 * replaces the list and later pages extend it.
 */
public class MyAskFragment extends BaseFragment implements XListView.XListViewListener {
	XListView listView;
	ProgressBar progressBar;
	/**
	 * Page to request next, starting at 1; it is boxed, so comparisons with ints unbox it.
	 */
	private Integer pageNo = 1;
	/**
	 * Set from each OK response before updateList reads it.
	 */
	private int totalPages = 2;
	private String token;
	private boolean refreshing = true;
	private List<MyQuestionListResult.MyQuestionListData> dataList = new ArrayList<MyQuestionListResult.MyQuestionListData>();
	private MyQuestionListAdapter adapter;
	private int pageSize = 20;
	private RequestParams request;
	private HttpUtil.HttpCallback responseListener = new SimpleResponseListener() {
		@Override
		public void onErrorResponse(String url, RequestError error) {
			// Only stops the refresh and load-more animations; the items and pageNo keep their
			// values.
			onLoad();
		}

		@Override
		public void onResponse(String url, String s) {
			MyQuestionListResult result = new JsonParser(s).parse(MyQuestionListResult.class);
			// A response that is not OK changes nothing here.
			if (result.isResponseOk()) {
				// Integer division, for example totals 0 gives 0, 19 gives 1, 20 gives 1.
				totalPages = (result.totals + pageSize - 1) / pageSize;
				updateList(result.data);
			}
		}
	};

	private void updateList(List<MyQuestionListResult.MyQuestionListData> result) {
		// The spinner covers the first load; any reply that reaches here hides it and reveals the
		// list.
		if (progressBar.getVisibility() == View.VISIBLE) {
			progressBar.setVisibility(View.GONE);
		}
		if (listView.getVisibility() == View.GONE) {
			listView.setVisibility(View.VISIBLE);
		}
		// A null or empty page leaves the current items in place, but the footer is still updated
		// and the indicators are stopped.
		if (result != null && result.size() != 0) {
			// A new adapter is built for page one (the first load, a refresh or a resume), and
			// later pages are appended to the existing one.
			if (adapter != null && pageNo > 1) {
				adapter.addDatas(result);
			} else {
				refreshing = false;
				dataList.clear();
				dataList.addAll(result);
				adapter = new MyQuestionListAdapter(result, true);
				listView.setAdapter(adapter);
			}
		}
		// For example, totals 45 gives totalPages 3, so pages 1 and 2 add the load-more footer and
		// page 3 removes it.
		if (pageNo >= totalPages) {
			listView.removemFooterView();
		} else {
			listView.addmFooterView();
		}
		onLoad();
	}

	@Override
	public void initWeight(View view) {
		listView = (XListView) view.findViewById(R.id.lv);
		progressBar = (ProgressBar) view.findViewById(R.id.progressBar1);
		token = CommonUtil.getToken();
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(this);
		// The first request runs after 800 ms through a Handler on the calling thread.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				requestData();
			}
		}, 800);
	}

	private void requestData() {
		// pageNo is read when the call is made, so callers set it first.
		request = new RequestParams().addString("token", token).add("pageNo", pageNo).add("pageSize", pageSize);
		Bundle bundle = new Bundle();
		// The flag stored under the isShowDialog resource key is false, and the bundle is passed
		// to HttpUtil with the request.
		bundle.putBoolean(getString(R.string.isShowDialog), false);
		HttpUtil.getWithParams(ApiUrls.MY_QUESTION_LIST, request, hostActivity, responseListener, bundle);
	}

	@Override
	public int getLayoutID() {
		return R.layout.fragment_my_ask;
	}

	private void onLoad() {
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime(CommonUtil.getCurrentDate());
	}

	@Override
	public void onLoadMore() {
		// Incremented before the request, so updateList sees pageNo > 1 and appends.
		++pageNo;
		refreshing = false;
		requestData();
	}

	@Override
	public void onRefresh() {
		refreshing = true;
		// Back to page one, so updateList builds a new adapter.
		pageNo = 1;
		requestData();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Resuming always reloads from page one after the same 800 ms delay.
		pageNo = 1;
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				requestData();
			}
		}, 800);
	}

}
