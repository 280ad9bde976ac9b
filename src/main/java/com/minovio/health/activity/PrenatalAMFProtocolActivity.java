/*
 * Shows a booking agreement that is fetched from the server as HTML and displayed in a WebView.
 * Back and cancel close the screen, and next opens PrenatalAMFEstimateActivity with the hospital
 * id that arrived in the intent.
 */
package com.minovio.health.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import com.velraria.bean.AbstructJson;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.minovio.health.R;
import com.minovio.health.widget.basetools.FinalActivity;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

public class PrenatalAMFProtocolActivity extends FinalActivity {
	TextView tvTitle;
	WebView webProtocol;
	private String hospitalId;

	@Override
	public void initWeight() {
		tvTitle = (TextView) findViewById(R.id.tv_title);
		webProtocol = (WebView) findViewById(R.id.web_protocol);
		findViewById(R.id.leftImage).setOnClickListener(this);
		findViewById(R.id.tv_cancle).setOnClickListener(this);
		findViewById(R.id.tv_next).setOnClickListener(this);
		if (getIntent() != null) {
			hospitalId = getIntent().getExtras().getString(getString(R.string.hospitalId));
		}
		tvTitle.setText("羊膜腔穿刺预约协议");
		webProtocol.getSettings().setJavaScriptEnabled(true);
		// Keeps link taps inside this WebView instead of handing them to another app.
		webProtocol.setWebViewClient(new LoadInPlaceWebViewClient());

		getRequest(ApiUrls.BASE_URL + "/mom/api/about/8", new RequestParams(), new HttpUtil.ResultCallback() {
			@Override
			public void onResponse(String json, String code) {
				try {
					// The response's second argument is parsed as an AbstructJson. On status "200"
					// its data is rendered as HTML with HOST_URL as the base, so relative links
					// and images resolve against that host; any other status shows its msg in a
					// toast.
					AbstructJson abstructJson = new Gson().fromJson(code, AbstructJson.class);
					if (TextUtils.equals(abstructJson.getStatus(), "200")) {
						webProtocol.loadDataWithBaseURL(ApiUrls.HOST_URL, abstructJson.getData(), "text/html","utf-8",null);
					}else{
						Toast.makeText(PrenatalAMFProtocolActivity.this, abstructJson.getMsg(), Toast.LENGTH_SHORT).show();
					}
				} catch (JsonSyntaxException e) {
					// Malformed JSON is only printed as a stack trace, which leaves the page
					// blank.
					e.printStackTrace();
				}
			}

			@Override
			public void onErrorResponse(String json, RequestError error) {

			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.leftImage:
		case R.id.tv_cancle:
			finish();
			break;
		case R.id.tv_next:
			// Passes the hospital id along unchanged so the estimate screen can request its notice
			// config.
			Bundle bundle = new Bundle();
			bundle.putString(getString(R.string.hospitalId), hospitalId);
			launchActivity(PrenatalAMFEstimateActivity.class, bundle);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_prenatalamf_protocol);
		setStatusBar(Color.WHITE);
	}

	/**
	 * Loading the url itself and returning true tells the WebView the navigation is handled, so
	 * each link opens in place.
	 */
	public class LoadInPlaceWebViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true;
		}

	}
}
