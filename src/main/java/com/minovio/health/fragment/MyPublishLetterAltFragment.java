/*
 * Lists the user's published letters from the alternate endpoint, paged with pageNo and pageSize
 * and sent with the stored token. initWeight only wires the list. Requests start from onResume and
 * from the pull gestures, with no delay. A response with letters sets totalPages from the string
 * totals and calls updateList. updateList appends to the adapter unless refreshing is set, in
 * which case it rebuilds the adapter. A failed request, or a response that is not OK or has no
 * letters, steps back the pageNo that onLoadMore advanced, so the next load-more asks for the same
 * page again.
 */
package com.minovio.health.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import com.minovio.health.R;
import com.minovio.health.adapter.MyPublishLetterAdapter;
import com.minovio.health.protocol.model.LetterResult;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.widget.basetools.BaseFragment;
import com.minovio.health.widget.zxlv.XListView;

import network.RequestError;

import json.JsonParser;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class MyPublishLetterAltFragment extends BaseFragment implements XListView.XListViewListener {
	XListView listView;
	ProgressBar progressBar;
	private Integer pageNo = 1;
	private int totalPages = 2;
	private String token;
	/**
	 * True means the next page replaces the list; updateList clears it after a rebuild, and
	 * onLoadMore also clears it.
	 */
	private boolean refreshing = true;
	private List<LetterResult.LetterData> dataList = new ArrayList<LetterResult.LetterData>();
	private MyPublishLetterAdapter adapter;
	private int pageSize = 20;
	private HttpUtil.HttpCallback responseListener = new HttpUtil.HttpCallback() {
		@Override
		public void onErrorResponse(String url, RequestError error) {
			// For example, if a load-more of page 3 fails, pageNo returns to 2 and the next
			// load-more asks for 3 again; page 1 is never stepped back.
			if (!refreshing && pageNo > 1) {
				pageNo--;
			}
			onLoad();
		}

		@Override
		public void onResponse(String url, String s) {
			LetterResult result = new JsonParser(s).parse(LetterResult.class);
			// An empty list of letters goes to the else branch, like a response that is not OK.
			if (result.isResponseOk() && result.getLetterDatas() != null && result.getLetterDatas().size() > 0) {
				int t = 0;
				try {
					// When totals is missing or not a number, t stays 0, which gives no page and
					// no footer.
					t = Integer.parseInt(result.getTotals());
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Ceiling division, for example 0 gives 0, 19 gives 1, 20 gives 1, 21 gives 2.
				totalPages = (t + pageSize - 1) / pageSize;
				updateList(result.getLetterDatas());
			} else {
				// updateList is skipped on this path, so the spinner is hidden here.
				if (progressBar.getVisibility() == View.VISIBLE) {
					progressBar.setVisibility(View.GONE);
				}
				if (!refreshing && pageNo > 1) {
					pageNo--;
				}
				onLoad();
			}
		}
	};

	private void updateList(List<LetterResult.LetterData> result) {
		if (progressBar.getVisibility() == View.VISIBLE) {
			progressBar.setVisibility(View.GONE);
		}
		if (listView.getVisibility() == View.GONE) {
			listView.setVisibility(View.VISIBLE);
		}
		if (result != null && result.size() != 0) {
			// The choice rests on refreshing, not pageNo; after a rebuild refreshing is false, so
			// later pages are appended.
			if (adapter != null && !refreshing) {
				adapter.addDatas(result);
			} else {
				refreshing = false;
				dataList.clear();
				dataList.addAll(result);
				// The adapter is built over the fragment's dataList, refilled just above.
				adapter = new MyPublishLetterAdapter(hostActivity, dataList, 2, false);
				listView.setAdapter(adapter);
			}
		}
		// For example, totals 30 gives totalPages 2, so the footer stays after page 1 and is
		// removed at page 2.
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
		// Both gestures call back into onRefresh and onLoadMore through the listener set below.
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(this);
	}

	private void requestData() {
		final RequestParams params = new RequestParams().addString("token", token).add("pageNo", pageNo).add("pageSize", pageSize);
		Bundle args = new Bundle();
		args.putBoolean(getString(R.string.isShowDialog), false);
		HttpUtil.getWithParams(ApiUrls.MY_PUBLISH_LETTER_ALT_LIST, params, hostActivity, responseListener);
	}

	@Override
	public int getLayoutID() {
		return R.layout.fragment_my_publish_letters;
	}

	private void onLoad() {
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime(CommonUtil.getCurrentDate());
	}

	@Override
	public void onLoadMore() {
		++pageNo;
		refreshing = false;
		requestData();
	}

	@Override
	public void onRefresh() {
		refreshing = true;
		pageNo = 1;
		requestData();
	}

	@Override
	public void onResume() {
		super.onResume();
		// This is the first-page load, since initWeight sends no request; the list is rebuilt each
		// time the fragment resumes.
		refreshing = true;
		pageNo = 1;
		requestData();
	}
}
