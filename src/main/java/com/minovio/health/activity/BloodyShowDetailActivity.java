/*
 * Shows the bloody-show records for one month as a list. The month string arrives in the "text"
 * extra and goes into a RECORD_LIST query for record type "9". The JSON array reply is parsed into
 * DataBean items for seeRedAdapter.
 */
package com.minovio.health.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;

import com.velraria.bean.DataBean;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.adapter.seeRedAdapter;
import com.minovio.health.utils.CommonUtil;

import app.binding.BloodyShowDetailBinding;

import network.ApiUrls;

import network.HttpUtil;

import network.SimpleResponseListener;

import logging.Logger2;

import app.request.RequestParams;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能： 看了日历数据详情
 */
public class BloodyShowDetailActivity extends BaseActivity {

	private BloodyShowDetailBinding mViewBinding;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mViewBinding = BloodyShowDetailBinding.inflate(LayoutInflater.from(this));
		setContentView(mViewBinding.getRoot());
		// The white status bar is set only above KitKat.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
			setStatusBar(Color.WHITE);
		}
		String text = getIntent().getStringExtra("text");
		initView();
		initData(text);

	}

	private void initView() {
		setCommonBackListener(mViewBinding.baseTitle.backView);
		mViewBinding.baseTitle.titleText.setText("详细数据");
	}


	private void initData(String date) {
		RequestParams params = new RequestParams();
		params.putString("token", CommonUtil.getToken());
		// A page size of 31 matches the most days a month can have, so one page holds a whole
		// month.
		params.putInt("pageSize",31);
		params.putInt("pageNo",1);
		params.putString("type","9");
		// When the extra is missing or empty, the query is sent with no month filter.
		if (!TextUtils.isEmpty(date)) params.putString("month", date);
		Logger2.log(params);
		HttpUtil.getWithParamsSimple(ApiUrls.RECORD_LIST, params, this, new SimpleResponseListener() {
			@Override
			public void onResponse(String url, String result) {
				Logger2.log(url);
				Logger2.log(result);
				List<DataBean> dataBeens = null;
				// A reply that is not a DataBean array is logged and treated like an empty one.
				try {
					Type type = new TypeToken<ArrayList<DataBean>>() {}.getType();
					dataBeens = MinoVioApplication.getInstance().getGson().fromJson(result, type);
				} catch (JsonSyntaxException e) {
					e.printStackTrace();
				}
				// On null or empty data no adapter is set, so the list stays blank.
				if (dataBeens == null || dataBeens.isEmpty()) return;
				seeRedAdapter adapter = new seeRedAdapter(dataBeens);
				mViewBinding.bloodyShowListView.setAdapter(adapter);
			}
		});
	}


}
