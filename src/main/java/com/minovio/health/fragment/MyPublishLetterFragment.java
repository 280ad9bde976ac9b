/*
 * Lists the user's published letters from the main endpoint, paged with pageNo and pageSize and
 * sent with the stored token. onResume resets to page one and requests after 800 ms, and the pull
 * gestures request at once. A response with letters turns the string totals into totalPages and
 * hands the page to updateList, which appends unless refreshing asks for a rebuild, then sets the
 * footer. A failed request shows a toast and steps back the page that onLoadMore advanced. A
 * response that is not OK or has no letters only hides the spinner and stops the indicators, and
 * pageNo keeps its value.
 */
package com.minovio.health.fragment;

import android.os.Handler;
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
import network.SimpleResponseListener;

import app.request.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class MyPublishLetterFragment extends BaseFragment implements XListView.XListViewListener {

	XListView listView;
	ProgressBar progressBar;
	private Integer pageNo = 1;
	private int totalPages = 2;
	private String token;
	private boolean refreshing = true;
	private List<LetterResult.LetterData> dataList = new ArrayList<LetterResult.LetterData>();
	private MyPublishLetterAdapter adapter;
	private int pageSize = 20;
	private HttpUtil.HttpCallback responseListener = new SimpleResponseListener() {
		@Override
		public void onErrorResponse(String url, RequestError error) {
			// Shows a failure message to the user before restoring the page number.
			showToast("请求数据失败，请稍后再试!");
			// Undoes onLoadMore's increment, so the same page is asked for again; refreshes stay
			// on page 1.
			if (!refreshing && pageNo > 1) {
				pageNo--;
			}
			onLoad();
		}

		@Override
		public void onResponse(String url, String s) {
			LetterResult result = new JsonParser(s).parse(LetterResult.class);
			// An empty or not-OK result skips updateList and goes to the else branch.
			if (result.isResponseOk() && result.getLetterDatas() != null && result.getLetterDatas().size() > 0) {
				int t = 0;
				try {
					// totals arrives as a string. If it is missing or not a number, t stays 0,
					// totalPages becomes 0 and the footer is removed.
					t = Integer.parseInt(result.getTotals());
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Ceiling division, for example 0 gives 0, 19 gives 1, 20 gives 1, 21 gives 2.
				totalPages = (t + pageSize - 1) / pageSize;
				updateList(result.getLetterDatas());
			} else {
				// Here pageNo is not stepped back, so after an empty page 3 the next load-more
				// asks for page 4.
				if (progressBar.getVisibility() == View.VISIBLE) {
					progressBar.setVisibility(View.GONE);
				}
				onLoad();
			}
		}
	};

	private void updateList(List<LetterResult.LetterData> result) {
		// Also checks progressBar for null before reading its visibility.
		if (progressBar != null && progressBar.getVisibility() == View.VISIBLE) {
			progressBar.setVisibility(View.GONE);
		}
		if (listView.getVisibility() == View.GONE) {
			listView.setVisibility(View.VISIBLE);
		}
		if (result != null && result.size() != 0) {
			// Pages after a rebuild are appended to the existing adapter.
			if (adapter != null && !refreshing) {
				adapter.addDatas(result);
			} else {
				refreshing = false;
				dataList.clear();
				dataList.addAll(result);
				// The new adapter is built over dataList, just refilled with the first page.
				adapter = new MyPublishLetterAdapter(hostActivity, dataList, 1, true);
				listView.setAdapter(adapter);
			}
		}
		// For example, totals 41 gives totalPages 3, and the footer is removed once page 3 has
		// loaded.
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
	}

	private void requestData() {
		final RequestParams params = new RequestParams().addString("token", token).add("pageNo", pageNo).add("pageSize", pageSize);
		// Sent without an options bundle.
		HttpUtil.getWithParams(ApiUrls.MY_PUBLISH_LETTER_LIST, params, hostActivity, responseListener);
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
		// Both flags are reset before the delayed request, so the reply rebuilds the list from
		// page one.
		pageNo = 1;
		refreshing = true;
		new Handler().postDelayed(new Runnable() {
			
			@Override
			public void run() {
				requestData();
			}
		}, 800);
	}
}
