/*
 * Searches doctors by name and shows the results in a paged XListView. The search button and the
 * keyboard's enter or send action both reset pageNo to 1, set isOnRefresh and call getRequestData.
 * SearchCallBack then either passes the page to setXListViewAdapter or shows a toast and undoes a
 * failed page step. Pull-to-refresh reloads page 1, and load-more requests the next page unless
 * totalResult items are already loaded. The isHuaXi extra decides whether the request carries the
 * hospital, city, date and position filters from the intent.
 */
package com.minovio.health.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.adapter.GuaHaoSearchAdapter;
import com.minovio.health.protocol.model.DoctorInfo;
import com.minovio.health.protocol.model.GuaHaoListResult;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.health.widget.zxlv.XListView;

import app.binding.InquirySearchDoctorBinding;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class GuaHaoSearchDoctorActivity extends BaseActivity implements XListView.XListViewListener, AdapterView.OnItemClickListener {
	private InquirySearchDoctorBinding mViewBinding;
	/**
	 * Shows the soft keyboard once, shortly after creation. onDestroy cancels it.
	 */
	private Timer timer;
	/**
	 * The same list instance is given to the adapter, so clear or addAll followed by
	 * notifyDataSetChanged updates the rows.
	 */
	List<DoctorInfo> DataSources = new ArrayList<DoctorInfo>();
	GuaHaoSearchAdapter mAdapter;
	/**
	 * pageNo is one-based, and each request asks for 15 doctors.
	 */
	private int pageNo = 1, pageSize = 15;
	/**
	 * Server-reported total from the last successful page; onLoadMore compares it with the loaded
	 * count.
	 */
	private int totalResult;
	/**
	 * Filter values from the intent, sent only when isHuaXi is true.
	 */
	private String searchKey,sort,isHave,cityId,currentTime,positionIds,hospitalId;
	/**
	 * true means the next successful page replaces the list; false means it is appended.
	 */
	private boolean isOnRefresh = true;

	HttpUtil.ResultCallback SearchCallBack = new HttpUtil.ResultCallback() {

		@Override
		public void onErrorResponse(String url, RequestError error) {
			// Shows the error's message only when there is one.
			if (error != null) {
				if (!TextUtils.isEmpty(error.getMessage()))
					showToast(error.getMessage());
			}
			// onLoadMore has already incremented pageNo, so a failed load-more steps it back. The
			// next attempt then asks for the same page again; for example, 3 goes back to 2.
			if (!isOnRefresh && pageNo > 1) pageNo -= 1;
			// Stops the refresh and load-more indicators on every failure path.
			onLoad();
		}

		@Override
		public void onResponse(String url, String response) {
			Log.v("link", url);
			Log.v("link", response);
			GuaHaoListResult resultInfo = MinoVioApplication.getInstance().getGson().fromJson(response, GuaHaoListResult.class);
			// Only a non-empty list reaches the adapter. Otherwise the toast is shown, and a new
			// search's empty result empties the list.
			if (resultInfo.isResponseOk() && resultInfo.data != null && resultInfo.data.list != null && resultInfo.data.list.size() > 0) {
				setXListViewAdapter(resultInfo.data);
			} else {
				showToast("您要的医生没有找到");
				// Clears only on a new search or refresh with an ok response and an existing
				// adapter. A failed load-more keeps the rows already shown.
				if (isOnRefresh && resultInfo.isResponseOk() && mAdapter != null) {
					DataSources.clear();
					mAdapter.notifyDataSetChanged();
				}
				if (!isOnRefresh && pageNo > 1) pageNo -= 1;
				onLoad();
			}
		}
	};

	private void getRequestData() {
		RequestParams requestParams = new RequestParams();
		requestParams.addIntParam("pageSize", pageSize);
		requestParams.addIntParam("pageNo", pageNo);
		requestParams.addParam("doctorName", searchKey);
		requestParams.addParam("all", "1");
		// In this mode the start and end dates are both currentTime, which limits the search to
		// that single day.
		if (isHuaXi) {
			requestParams.addParam("timeRangRowid", sort);
			requestParams.addParam("hospitalId", hospitalId);
			requestParams.addParam("cityId", cityId);
			requestParams.addParam("appointmentEndDate", currentTime);
			requestParams.addParam("appointmentStartDate", currentTime);
			requestParams.addIntParam("appointmentEnabled", 1);
			requestParams.addParam("offlinePositionId", positionIds);
			requestParams.addParam("isHave", isHave);
		}
		postRequest(ApiUrls.searchDoctor, requestParams, SearchCallBack);
	}

	private void onLoad() {
		mViewBinding.searchListView.stopRefresh();
		mViewBinding.searchListView.stopLoadMore();
		// Updates the list's last-refresh label after each completed request.
		mViewBinding.searchListView.setRefreshTime(CommonUtil.getCurrentDate());
	}

	private void setXListViewAdapter(GuaHaoListResult.GuaHaoDoctorData data) {
		// The total is refreshed on every successful page.
		totalResult = data.totalResults;
		if (isOnRefresh) {
			DataSources.clear();
			DataSources.addAll(data.list);
			// The adapter is created once, on the first non-empty refresh, and reused after that.
			if (mAdapter == null) {
				mAdapter = new GuaHaoSearchAdapter(this, DataSources);
				mViewBinding.searchListView.setAdapter(mAdapter);
			}
		} else {
			DataSources.addAll(data.list);
		}
		// Compares the total loaded count with one page. For example, a first page of 12 hides
		// load-more, while 15 keeps it.
		if (DataSources.size() < pageSize) {
			mViewBinding.searchListView.setPullLoadEnable(false);
		} else {
			mViewBinding.searchListView.setPullLoadEnable(true);
		}
		mAdapter.notifyDataSetChanged();
		onLoad();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Only the view with id search starts a search.
		if (v.getId() == R.id.search) {
			searchKey = mViewBinding.baseTitle.searchEdit.getText().toString().trim();
			// An empty trimmed keyword shows a toast instead of a request.
			if (!"".equals(searchKey)) {
				pageNo = 1;
				isOnRefresh = true;
				getRequestData();
			} else {
				showToast(getString(R.string.No_keyWords));
			}
		}
	}

	/**
	 * Read from the intent in onCreate. It decides whether getRequestData sends the extra filters.
	 */
	boolean isHuaXi=false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mViewBinding = InquirySearchDoctorBinding.inflate(LayoutInflater.from(this));
		setContentView(mViewBinding.getRoot());
		setStatusBar(Color.WHITE);
		setCommonBackListener(mViewBinding.baseTitle.backButton);
		Intent intent = getIntent();
		isHuaXi = intent.getBooleanExtra(AppConstants.keyIsHuaXi, false);
		sort=intent.getStringExtra("sort");
		isHave=intent.getStringExtra("isHave");
		cityId=intent.getStringExtra("cityId");
		currentTime=intent.getStringExtra("currentTime");
		hospitalId=intent.getStringExtra("hospitalId");
		positionIds=intent.getStringExtra("positionIds");
		mViewBinding.baseTitle.searchEdit.setHint("请输入医生姓名进行搜索");
		mViewBinding.baseTitle.searchButton.setOnClickListener(this);
		mViewBinding.searchListView.setOnItemClickListener(this);
		// Registers this activity as the list's refresh and load-more listener.
		ViewHelper.setupXListView(mViewBinding.searchListView, this);
		mViewBinding.baseTitle.searchEdit.setOnEditorActionListener((v, actionId,event) -> {
			// Handles the hardware enter key or the send action. Returning true consumes the
			// event; other actions fall through.
			if ((event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) || actionId == EditorInfo.IME_ACTION_SEND) {
				searchKey = mViewBinding.baseTitle.searchEdit.getText().toString().trim();
				if (!"".equals(searchKey)) {
					pageNo = 1;
					isOnRefresh = true;
					getRequestData();
				} else {
					showToast(getString(R.string.No_keyWords));
				}
				return true;
			}
			return false;
		});
		mViewBinding.baseTitle.searchEdit.setFocusable(true);
		mViewBinding.baseTitle.searchEdit.setFocusableInTouchMode(true);
		// The task runs once, after 998 ms, on the Timer's own thread.
		timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				InputMethodManager inputManager = (InputMethodManager) mViewBinding.baseTitle.searchEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				inputManager.showSoftInput(mViewBinding.baseTitle.searchEdit, 0);
			}
		}, 998);
	}

	@Override
	protected void onDestroy() {
		// Cancels a keyboard task that has not run yet if the screen closes first.
		if (timer != null) {
			timer.cancel();
		}
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The offset of one maps list row 1 to DataSources index 0.
		DoctorInfo tempDoctorInfo = DataSources.get(position - 1);
		Bundle bundle = new Bundle();
		bundle.putString(AppConstants.keyDoctorId, tempDoctorInfo.doctorId);
		bundle.putString(AppConstants.keyWhoComeFromHer, "3");
		launchActivity(InquiryDoctorDetailActivity.class, bundle);
	}

	@Override
	public void onLoadMore() {
		// pageNo moves forward before the check. For example, with totalResult 30 and 30 items
		// loaded, load-more is disabled and no request is sent.
		pageNo += 1;
		isOnRefresh = false;
		if (totalResult == DataSources.size()) {
			mViewBinding.searchListView.setPullLoadEnable(false);
			showToast("没有更多数据");
		} else {
			getRequestData();
		}
	}

	@Override
	public void onRefresh() {
		// Refresh always restarts from page 1, and its result replaces the list.
		pageNo = 1;
		isOnRefresh = true;
		getRequestData();
	}
}
