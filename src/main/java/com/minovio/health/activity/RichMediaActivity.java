/*
 * Shows a test project's description. initWeight reads the test code, hospital id and test name
 * from the extras, then requests the description with the user token. The reply is parsed with
 * Gson, and its HTML is loaded into the WebView.
 */
package com.minovio.health.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.minovio.health.R;
import com.minovio.health.protocol.model.ProjectDescription;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.widget.basetools.BaseTitle;
import com.minovio.health.widget.basetools.FinalActivity;
import com.minovio.health.widget.zxscrollview.UserDefineScrollView;

import network.ApiUrls;
import network.HttpUtil;
import network.SimpleResponseListener;

import app.request.RequestParams;

import logging.Logger2;

/**
 * describe:富媒体
 *****************/
public class RichMediaActivity extends FinalActivity {
	private String testCode;
	BaseTitle baseTitle;
	WebView categoryContlistDetailsWeb;
	UserDefineScrollView setScrollview;
	private String hospitalId;

	@Override
	public void initWeight() {
		findViews();
		// Gives the custom scroll view the gesture detector held by the base activity.
		setScrollview.gestureDetector = gestureDetector;
		// 得到Bundle在获取传递过来的数据
		if (getIntent() != null) {
			Bundle extras = getIntent().getExtras();
			testCode = extras.getString("testCode");
			hospitalId = extras.getString("hospitalId");
			baseTitle.getTitleTv().setText(extras.getString("testName"));
			method_ContlistDetails();// 详情/项目描述
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hospital_news_details);
	}


	/**
	 * Needs the layout set in onCreate to be in place, or findViewById returns null.
	 */
	private void findViews() {
		baseTitle = (BaseTitle) findViewById(R.id.baseTitle);
		categoryContlistDetailsWeb = (WebView) findViewById(R.id.categoryContlistDetailsWeb);
		setScrollview = (UserDefineScrollView) findViewById(R.id.set_scrollview);
	}

	/***
	 * 详情/项目描述
	 *****/
	private void method_ContlistDetails() {
		RequestParams params = new RequestParams();
		// The server receives the token, the project code and the hospital id as request
		// parameters.
		params.put("token", CommonUtil.getToken());
		params.put("projectCode", testCode);
		params.put("hospitalId", hospitalId);
		HttpUtil.getWithParamsSimple(ApiUrls.PROJECT_DESCRIPTION, params, this,
				new SimpleResponseListener(mToaster) {
					@Override
					public void onResponse(String url, String response) {
						Logger2.log(url);
						Logger2.log(response);
						ProjectDescription projectDescription = getGson().fromJson(response,
								ProjectDescription.class);
						// A null parse result leaves the WebView empty. The null base URL means
						// relative links in the HTML do not resolve.
						if (projectDescription != null) {
							categoryContlistDetailsWeb.loadDataWithBaseURL(null,
									projectDescription.projectDescription, "text/html",
									"utf-8", null);

						}
					}
				});
	}
}
