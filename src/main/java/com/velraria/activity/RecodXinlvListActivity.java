/*
 * Pages through a server-side history of records of one type and shows them in a pull-to-refresh
 * XListView. initView reads "type" from the Intent, sets up the adapter and list, and requests
 * page 1. onRefresh resets to page 1, and onLoadMore advances pageNo. Both then call
 * getHeartRateHis, whose callback filters the records, replaces or extends the list, and decides
 * whether load-more stays enabled. pageNo and datalist are shared between the request methods and
 * that callback.
 */
package com.velraria.activity;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.velraria.adapter.RecodeDetailAdapter;
import com.velraria.bean.DataBean;
import com.velraria.bean.DeviceUrlConfig;
import com.velraria.bean.NoteListBean;
import com.google.gson.Gson;
import com.minovio.health.R;
import com.minovio.health.activity.BaseActivity;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.health.widget.zxlv.XListView;

import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import java.util.ArrayList;
import java.util.List;

import logging.Logger2;

public class RecodXinlvListActivity extends BaseActivity implements
		XListView.XListViewListener {
	/**
	 * The page number starts at 1. onLoadMore advances it before the request, and a failed request
	 * steps it back.
	 */
	private int pageNo = 1;
	XListView mXlistView;
	TextView tvTitle;
	RecodeDetailAdapter mAdapter;
	/**
	 * initView overwrites this default with the "type" extra. If that extra is missing, the value
	 * is null, which initData treats like any type other than "1".
	 */
	String type = "6";
	List<DataBean> datalist = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recod_xinlv_list);
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
			setStatusBar(-1);
		}
		initView();
	}

	private void getHeartRateHis(final String type) {
		RequestParams params = new RequestParams();
		params.put("token",
				CommonUtil.getToken());
		// The page size of 30 must match the 30 in the totals check in the response handler.
		params.put("pageSize", "30");
		params.put("pageNo", pageNo);
		params.put("type", type);
		HttpUtil.getWithParams(DeviceUrlConfig.NoteListUrl, params, this,
				new HttpUtil.ResultCallback() {

					@Override
					public void onErrorResponse(String url, RequestError error) {
						ViewHelper.finishListViewRefresh(mXlistView);
						// Undoes the advance made by onLoadMore, so the next load-more asks for
						// the same page again. Page 1 never goes below 1.
						if (pageNo > 1) {
							pageNo -= 1;
						}
					}

					@Override
					public void onResponse(String url, String response) {
						Logger2.log(url);
						Logger2.log(response);
						NoteListBean bean = new Gson().fromJson(response,
								NoteListBean.class);
						// Only status "200" is handled. Any other status
						// leaves the list and its refresh state unchanged.
						if (TextUtils.equals(bean.getStatus(), "200")) {
							if (bean.getData() != null
									&& bean.getData().size() != 0) {
								// Page 1 replaces the list with a fresh filtered one, and later
								// pages append to it. The adapter is given the current list again
								// each time.
								if (pageNo == 1) {
									datalist = initData(bean.getData(), type);
								}else {
									datalist.addAll(initData(bean.getData(), type));
								}
								mAdapter.setData(datalist);
								ViewHelper.finishListViewRefresh(mXlistView);
								// More pages remain while the server total exceeds the rows
								// requested so far. For example, with totals 75, page 2 checks 75
								// > 60 and enables load-more, while page 3 checks 75 > 90 and
								// disables it. The total counts rows before filtering.
								if (bean.getTotals() > 30 * pageNo) {
									mXlistView.setPullLoadEnable(true);
								} else {
									mXlistView.setPullLoadEnable(false);
								}
							} else {
								// An empty page ends the refresh and turns off load-more. pageNo
								// is not stepped back here.
								ViewHelper.finishListViewRefresh(mXlistView);
								mXlistView.setPullLoadEnable(false);
							}
						}
					}
				});

	}

	/**
	 * Builds a new filtered list. Type "1" keeps records with a non-empty girth, and any other
	 * type keeps records whose value is not 0. So, under type "6", values 0, 72 and 80 keep two
	 * records.
	 */
	private List<DataBean> initData(List<DataBean> list, String type) {
		List<DataBean> returnlist = new ArrayList<>();
		for (DataBean bean : list) {
			if (TextUtils.equals(type, "1")) {
				if (!TextUtils.isEmpty(bean.getGirth())) {
					returnlist.add(bean);
				}
			} else {
				if (bean.getValue() != 0) {
					returnlist.add(bean);
				}
			}
		}
		return returnlist;
	}

	private void initView() {
		tvTitle = ((TextView) findViewById(R.id.tv_title));
		mXlistView = (XListView) findViewById(R.id.m_XlistView);
		findViewById(R.id.leftImage).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});

		if (getIntent() != null) {
			type = getIntent().getStringExtra("type");
		}
		tvTitle.setText("详细数据");
		mAdapter = new RecodeDetailAdapter(this, datalist);
		ViewHelper.setupXListView(mXlistView, this);
		mXlistView.setAdapter(mAdapter);
		// Starts from page 1 with an empty list before the first request.
		pageNo = 1;
		datalist.clear();
		getHeartRateHis(type);
	}

	@Override
	public void onRefresh() {
		pageNo = 1;
		datalist.clear();
		// Load-more is re-enabled right away; the response then disables it again if no further
		// page exists.
		mXlistView.setPullLoadEnable(true);
		getHeartRateHis(type);
	}

	@Override
	public void onLoadMore() {
		pageNo += 1;

		getHeartRateHis(type);
	}

}
