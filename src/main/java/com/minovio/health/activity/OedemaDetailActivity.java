/*
 * Lists a user's oedema records, optionally for one month. onCreate reads the month from the
 * "text" intent extra and sends a single request. The JSON array reply is parsed into DataBean
 * items and shown through oedemaAdapter. The list stays empty when parsing fails or no items come
 * back.
 */
package com.minovio.health.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.velraria.bean.DataBean;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.adapter.oedemaAdapter;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ViewBindHelper;

import app.request.RequestParams;

import logging.Logger2;

import network.ApiUrls;
import network.HttpUtil;
import network.SimpleResponseListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 水肿详细数据
 */
public class OedemaDetailActivity extends BaseActivity {
	@ViewBindHelper.ViewID(R.id.leftImage)
	ImageView mBack;
	@ViewBindHelper.ViewID(R.id.tv_title)
	TextView title;
	@ViewBindHelper.ViewID(R.id.oedemaListView)
	ListView oedemaListView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_oedema_detail);
		setStatusBar(0XFFffffff);
		String date=getIntent().getStringExtra("text");
		initView();
		initData(date);
	}

	private void initView() {
		setCommonBackListener(mBack);
		title.setText("详细数据");
	}

	private void initData(final String date) {
		RequestParams params = new RequestParams();
		String token = CommonUtil.getToken();
		params.put("token", token);
		// Only page 1 with up to 31 records is requested, and no further pages are ever loaded.
		params.putInt("pageSize", 31);
		params.putInt("pageNo", 1);
		params.put("type", "8");
		// With no month extra, the month parameter is left out of the request entirely.
		if(!TextUtils.isEmpty(date)) {
			params.put("month", date);
		}
		Logger2.print(params);
		HttpUtil.getWithParamsSimple(ApiUrls.OEDEMA_DATA_LIST, params, this,
				new SimpleResponseListener() {

					@Override
					public void onResponse(String url, String response) {
						Logger2.print(url);
						Logger2.print(response);
						List<DataBean> mList = null;
						// A JsonSyntaxException is caught and printed, leaving mList null so that
						// no adapter is set.
						try {
							mList = MinoVioApplication
									.getInstance()
									.getGson()
									.fromJson(response,
											new TypeToken<ArrayList<DataBean>>() {
											}.getType());
						} catch (JsonSyntaxException e) {
							e.printStackTrace();
						}
						if (mList != null && mList.size() > 0) {

							oedemaAdapter oedemaAdapter = new oedemaAdapter(
									mList);
							oedemaListView.setAdapter(oedemaAdapter);
						}
					}
				});
	}
}
