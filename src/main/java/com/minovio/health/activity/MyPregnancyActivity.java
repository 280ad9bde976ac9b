/*
 * Shows a paged list of pregnancy-class items, fifteen per page, fetched with the user's token
 * into a pull-to-refresh list. initWeight builds an empty adapter and requests page 1. onRefresh
 * resets mPageNumber to 1 and onLoadMore increments it, and both send the same request.
 * mChairCallback passes each parsed page to populateDataChair, which replaces or extends the
 * adapter, sets the load-more footer and rebinds the click listener. postApply and onRegister send
 * an apply request for one item unless its time has passed, and mApplyCallback refreshes on
 * success.
 */
package com.minovio.health.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import com.minovio.health.R;
import com.minovio.health.adapter.PregContextChiarAdapter2;
import com.minovio.health.protocol.model.PregChairResultInfo;
import com.minovio.health.protocol.model.ResultInfo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.widget.basetools.ActivityStackManager;
import com.minovio.health.widget.basetools.FinalActivity;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.health.widget.zxlv.XListView;

import app.binding.MyPregnancyBinding;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import json.JsonParser;

/**
 * 我的孕学堂
 */
public class MyPregnancyActivity extends FinalActivity implements XListView.IXListViewListener {
	/**
	 * Inflated in onCreate; initWeight and both callbacks read it, so it must be set before they
	 * run.
	 */
	public MyPregnancyBinding mViewBinding;

	private PregContextChiarAdapter2 mChairAdapter;

	private List<PregChairResultInfo.PregChairResult.PregChairResultList> list;

	/**
	 * Page to request next; when it is 1 the response replaces the list instead of extending it.
	 */
	private int mPageNumber = 1;
	/**
	 * Also the last-page threshold: a page with fewer items than this is treated as the final one.
	 */
	private int mPageSize = 15;

	/**
	 * Maps a clicked row to its item and opens the detail screen with the item's id and subject
	 * under the keys id and title.
	 */
	class ChairItemClickListener implements AdapterView.OnItemClickListener {

		private List<PregChairResultInfo.PregChairResult.PregChairResultList> items;

		public ChairItemClickListener(List<PregChairResultInfo.PregChairResult.PregChairResultList> items) {
			this.items = items;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			Bundle extras = new Bundle();
			// List positions are one ahead of item indexes here, so a click on position 1 reads
			// items.get(0).
			extras.putString("id", items.get(position - 1).getChairId());
			extras.putString("title", items.get(position - 1).getChairSubject());
			launchActivity(PregChairDetailActivity.class, extras);
		}

	}

	/**
	 * Sets up the back button, the list and an empty adapter, then loads page 1; it reads
	 * mViewBinding, so it needs onCreate to have inflated it.
	 */
	@Override
	public void initWeight() {
		//返回
		mViewBinding.titleBar.leftLayout.setOnClickListener(view -> {
			ActivityStackManager.getInstance().finishTopActivity();
		});

		ViewHelper.setupXListView(mViewBinding.listView, this);
		list = new ArrayList<PregChairResultInfo.PregChairResult.PregChairResultList>();
		mViewBinding.titleBar.centerTitle.setText("孕学堂");
		mChairAdapter = new PregContextChiarAdapter2(list, this);
		mViewBinding.listView.setAdapter(mChairAdapter);

		asyncRequest(getToken());
	}

	/**
	 * Sends the current mPageNumber and mPageSize as strings, so callers must set the page first;
	 * every page response goes to mChairCallback.
	 */
	private void asyncRequest(String token) {
		getRequest(ApiUrls.API_HOST + "/appoints", new RequestParams()
						.put("pageNo", "" + mPageNumber).put("token", token).put("pageSize", "" + mPageSize),
				mChairCallback);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mViewBinding = MyPregnancyBinding.inflate(LayoutInflater.from(this));
		setContentView(mViewBinding.getRoot());
		setStatusBar(Color.WHITE);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * A response without a result object only re-enables pull-to-load and leaves the list and
	 * footer unchanged; errors show a toast only when a message exists.
	 */
	private final HttpUtil.ResultCallback mChairCallback = new HttpUtil.ResultCallback(){

		@Override
		public void onErrorResponse(String requestUrl, RequestError error) {
			if (error != null && !TextUtils.isEmpty(error.getMessage())) {
				showToast(error.getMessage());
			}
		}

		@Override
		public void onResponse(String requestUrl, String body) {
			JsonParser jp = new JsonParser(body);
			PregChairResultInfo info = jp.parse(PregChairResultInfo.class);
			if (info.getPregChairResult() != null) {
				populateDataChair(info);
			} else {
				mViewBinding.listView.setPullLoadEnable(true);
			}
		}
	};

	private void populateDataChair(PregChairResultInfo info) {
		// Page 1 (first load or refresh) builds a new adapter on the response list and drops
		// earlier pages; any later page is appended through addDatas.
		if (mChairAdapter == null || mPageNumber == 1) {
			list = info.getPregChairResult().getPregChairResultLists();
			mChairAdapter = new PregContextChiarAdapter2(info.getPregChairResult().getPregChairResultLists(), this);
			mViewBinding.listView.setAdapter(mChairAdapter);
		} else {
			mChairAdapter.addDatas(info.getPregChairResult().getPregChairResultLists());
		}
		// For example, a page of 15 items keeps the footer so more can load, while 14 removes it
		// as the last page.
		if (info.getPregChairResult().getPregChairResultLists().size() < mPageSize) {
			mViewBinding.listView.removemFooterView();
		} else {
			mViewBinding.listView.addmFooterView();
		}
		ViewHelper.finishListViewRefresh(mViewBinding.listView);
		// Rebuilt after each page so clicks read the list the current adapter returns, which
		// changes whenever page 1 replaces the adapter.
		mViewBinding.listView.setOnItemClickListener(new ChairItemClickListener(mChairAdapter.getDatas()));
	}

	@Override
	public void onRefresh() {
		mPageNumber = 1;
		asyncRequest(getToken());
	}

	@Override
	public void onLoadMore() {
		mPageNumber ++;
		asyncRequest(getToken());

	}

	/**
	 * An OK result reloads via refresh and shows the applied message; a non-OK result shows the
	 * server's message, and a null parse shows nothing.
	 */
	private final HttpUtil.ResultCallback mApplyCallback = new HttpUtil.ResultCallback() {

		@Override
		public void onErrorResponse(String requestUrl, RequestError error) {
			if (error != null && !TextUtils.isEmpty(error.getMessage())) {
				showToast(error.getMessage());
			}
		}

		@Override
		public void onResponse(String requestUrl, final String body) {
			JsonParser jp = new JsonParser(body);
			ResultInfo result = (ResultInfo) jp.parse(PregChairResultInfo.class);
			if (result != null && result.isResponseOk()) {
				refresh();
				showToast(R.string.pregnancy_item_apply_ok);
			} else if (result != null) {
				showToast(result.getMessage());
			}
		}
	};

	/**
	 * Applies only when CommonUtil.getToken returns a token; otherwise it calls getToken and sends
	 * nothing. The view argument is not read.
	 */
	public void postApply(View v, String chairId, String status) {
		if (CommonUtil.getToken() != null) {
			onRegister(status, chairId);
		} else {
			getToken();
		}
	}

	private void onRegister(String status, String chairId) {
		// status must be a date-time in the pattern year-month-day hour:minute; a time earlier
		// than now shows the expired toast and sends nothing.
		SimpleDateFormat simpleDate = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		try {
			Date date = simpleDate.parse(status);
			Date date2 = new Date(System.currentTimeMillis());
			if (date2.after(date)) {
				showToast("已过期");
			} else {
				getRequest(ApiUrls.chairApplyUrl(chairId), new RequestParams().put("token", CommonUtil.getToken()), mApplyCallback);
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}
}
