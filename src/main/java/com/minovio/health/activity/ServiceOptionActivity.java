/*
 * Shows the service terms page. On creation it lays out the screen and sets the title, then sends
 * one GET request. The JSON reply carries an HTML string under "data", which is rendered into the
 * WebView.
 */
package com.minovio.health.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.utils.ViewBindHelper;

import app.request.RequestParams;

import network.RequestError;

import network.ApiUrls;
import network.HttpUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ServiceOptionActivity extends BaseActivity {
	@ViewBindHelper.ViewID(R.id.leftImage)
	private ImageView mBack;
	@ViewBindHelper.ViewID(R.id.tv_title)
	private TextView mTitle;
	@ViewBindHelper.ViewID(R.id.subscribe_rule_web_view)
	private WebView mWebView;

	/**
	 * Fetches the terms with an empty parameter set. A reply without a "data" string throws a
	 * JSONException, which is only printed, so the WebView stays blank. Errors are ignored, with
	 * no toast or retry.
	 */
	private void initData() {
		String url = ApiUrls.SERVICE_TERMS_URL;
		HttpUtil.ResultCallback callback = new HttpUtil.ResultCallback() {

			@Override
			public void onResponse(String tag, String response) {
				try {
					String data = new JSONObject(response).getString("data");
					mWebView.loadDataWithBaseURL(null, data, "text/html",
							"utf-8", null);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onErrorResponse(String tag, RequestError error) {

			}
		};
		getRequest(true, url, new RequestParams(), callback);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_subscribe_rule);
		this.setStatusBar(-1);
		setCommonBackListener(mBack);
		mTitle.setText("服务条款");
		initData();
	}
}
