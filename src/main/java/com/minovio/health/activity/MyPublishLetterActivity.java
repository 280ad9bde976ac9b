/*
 * Lists letters in pages of twenty: the signed-in user's own, requested by token, or another
 * user's, requested with the motherId extra as userId. The title extra sets mFlag, and mFlag 2
 * selects the replied-letters URL while any other value selects the published-letters URL.
 * Pull-to-refresh restarts at page 1 after a 500 ms delay, and load-more advances one page after
 * 200 ms unless the last page is reached. mHttpCallback derives TotalPageNo from the response
 * totals and hands non-empty pages to populateData, which replaces or extends the list.
 */
package com.minovio.health.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.adapter.MyPublishLetterAdapter;
import com.minovio.health.protocol.model.LetterResult;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ToastHelper2;
import com.minovio.health.widget.zxlv.XListView;

import app.binding.MyPublishLetterBinding;

import network.SimpleResponseListener;
import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import java.util.ArrayList;
import java.util.List;

import json.JsonParser;

/**
 * 我的帖子
 */
public class MyPublishLetterActivity extends BaseActivity implements
		XListView.IXListViewListener {
	private MyPublishLetterBinding mViewBinding;

	/**
	 * Page last requested; load-more increments it before sending, and a failed load-more rolls it
	 * back.
	 */
	private Integer pageNo = 1;
	/**
	 * Starts at 2 and is replaced only by a successful response that contains letters; empty or
	 * failed responses leave it as it was.
	 */
	private int TotalPageNo = 2;
	private int mPageSize = 20;// 一页的数据，非特殊说明为20条
	private String motherId;
	private MyPublishLetterAdapter mAdapter;
	/**
	 * Set by refreshData so the next non-empty page replaces the list instead of appending; it is
	 * cleared only when that replacement happens.
	 */
	private boolean isrefresh = false;

	private String mToken;
	private int mFlag;
	/**
	 * False when another user's letters are shown; passed to the adapter together with mFlag.
	 */
	private boolean isForMeLetter = true;

	private List<LetterResult.LetterData> mLetterDatas = new ArrayList<LetterResult.LetterData>();
	private HttpUtil.ResultCallback mHttpCallback = new SimpleResponseListener(mToaster) {

		@Override
		public void onErrorResponse(String requestUrl, RequestError error) {
			ToastHelper2.showString(MyPublishLetterActivity.this, "请求数据失败，请稍后再试!");
			// Only a load-more raises pageNo, so only then is it undone and the same page
			// requested again; during a refresh pageNo is already 1.
			if (!isrefresh && pageNo > 1) {
				pageNo--;
			}
			onLoad();
		};

		@Override
		public void onResponse(String requestUrl, String body) {
			JsonParser jp = new JsonParser(body);
			LetterResult result = jp.parse(LetterResult.class);
			if (result.isResponseOk()
					&& result.getLetterDatas() != null
					&& result.getLetterDatas().size() > 0) {
				int totals = 0;
				try {
					totals = Integer.parseInt(result.getTotals());
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Page count from totals. For example, 40 totals at 20 per page gives 2, 39 gives
				// 2, and 0 gives 0. Unparseable totals count as 0, which gives no further pages.
				TotalPageNo = (totals + mPageSize - 1) / mPageSize;
				populateData(result.getLetterDatas());
			} else {
				// An OK response with no letters, or a non-OK response, only hides the progress
				// bar and stops the list animations; the list and footer stay unchanged.
				if (mViewBinding.progressBar.getVisibility() == View.VISIBLE) {
					mViewBinding.progressBar.setVisibility(View.GONE);
				}
				onLoad();
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mViewBinding = MyPublishLetterBinding.inflate(LayoutInflater.from(this));
		setContentView(mViewBinding.getRoot());
		mViewBinding.titleBar.leftImage.setVisibility(View.VISIBLE);
		setCommonBackListener(mViewBinding.titleBar.leftImage);
		mViewBinding.listView.gestureDetector = gestureDetector;
		String text = getIntent().getStringExtra("text");
		motherId = getIntent().getStringExtra("motherId");
		//通过id判断进入到他人信件还是我的信件
		if ("".equals(motherId) || null == motherId || "null".equals(motherId)) {
			mViewBinding.titleBar.titleText.setText(text);
			// Flag 2 is chosen when the title equals the reply_letter string; for another user the
			// title is compared with a fixed literal instead.
			mFlag = text.equals(getText(R.string.reply_letter).toString()) ? 2 : 1;
		} else {
			isForMeLetter = false;
			mViewBinding.titleBar.titleText.setText(text);
			mFlag = text.equals("他回复的帖子") ? 2 : 1;
		}

		mToken = CommonUtil.getToken();
		mViewBinding.listView.setPullLoadEnable(true);
		mViewBinding.listView.setXListViewListener(this);
		getData();
	}

	private void getData() {
		requestNet();
	}

	private void populateData(List<LetterResult.LetterData> letterDatas) {
		if (mViewBinding.progressBar.getVisibility() == View.VISIBLE) {
			mViewBinding.progressBar.setVisibility(View.GONE);
		}
		if (mViewBinding.listView.getVisibility() == View.GONE) {
			mViewBinding.listView.setVisibility(View.VISIBLE);
		}
		if (letterDatas != null && letterDatas.size() != 0) {
			// Appends when an adapter exists and no refresh is pending; otherwise mLetterDatas is
			// cleared and refilled with this page only and a new adapter is built on it.
			if (mAdapter != null && !isrefresh) {
				mAdapter.addDatas(letterDatas);
			} else {
				isrefresh = false;
				mLetterDatas.clear();
				mLetterDatas.addAll(letterDatas);
				mAdapter = new MyPublishLetterAdapter(this, mLetterDatas, mFlag, isForMeLetter);
				mViewBinding.listView.setAdapter(mAdapter);
			}
		}
		// For example, 45 totals give TotalPageNo 3: pages 1 and 2 keep the footer and page 3
		// removes it.
		if (pageNo >= TotalPageNo) {
			mViewBinding.listView.removemFooterView();
		} else {
			mViewBinding.listView.addmFooterView();
		}
		onLoad();
	}

	private void requestNet() {
		Bundle extras = new Bundle();
		// Every request is sent with false under the isShowDialog key.
		extras.putBoolean(getString(R.string.isShowDialog), false);
		String url;
		if (mFlag == 2) {
			url = ApiUrls.REPLIED_LETTERS_URL;
		} else {
			url = ApiUrls.PUBLISHED_LETTERS_URL;
		}
		if (!"".equals(motherId) && null != motherId
				&& !"null".equals(motherId)) {
			getRequest(url,
					new RequestParams().put("userId", motherId).putValue("pageNo", pageNo).putValue("pageSize", mPageSize), mHttpCallback,
					extras);
		} else {
			getRequest(url,
					new RequestParams().put("token", mToken).putValue("pageNo", pageNo).putValue("pageSize", mPageSize), mHttpCallback,
					extras);
		}
	}

	@Override
	public void onRefresh() {
		MinoVioApplication.mainHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				refreshData();
			}
		}, 500);
	}

	@Override
	public void onLoadMore() {
		MinoVioApplication.mainHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// Checked before incrementing, so with TotalPageNo 3 a load-more on page 3 only
				// shows the no-more-data toast and stops the footer animation.
				if (pageNo >= TotalPageNo) {
					ToastHelper2.showString(MyPublishLetterActivity.this, "没有数据了！");
					onLoad();
				} else {
					pageNo++;
					requestNet();
				}
			}
		}, 200);
	}

	private void refreshData() {
		isrefresh = true;
		pageNo = 1;
		requestNet();
	}

	/**
	 * Called on every completion path (error, empty or non-OK response, populateData and the
	 * last-page branch) so the list's refresh and load-more indicators stop and the refresh time
	 * is updated.
	 */
	private void onLoad() {
		mViewBinding.listView.stopRefresh();
		mViewBinding.listView.stopLoadMore();
		mViewBinding.listView.setRefreshTime(CommonUtil.getCurrentDate());
	}
}
