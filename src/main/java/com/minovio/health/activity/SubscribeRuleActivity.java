/*
 * Shows booking rules as HTML in a WebView: initData picks a rules URL from the "text" extra,
 * sends a GET with no parameters and loads the "data" field of the JSON reply into the view,
 * showing a toast on any failure.
 */
package com.minovio.health.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.minovio.health.R;
import com.minovio.health.utils.ViewBindHelper;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import org.json.JSONException;
import org.json.JSONObject;

public class SubscribeRuleActivity extends BaseActivity {

	@ViewBindHelper.ViewID(R.id.subscribe_rule_web_view)
	private WebView mWebView;
	@ViewBindHelper.ViewID(R.id.leftImage)
	private ImageView mBack;
	@ViewBindHelper.ViewID(R.id.tv_title)
	private TextView mTitle;
	/**
	 * Set only by initData; a "text" extra other than 1 or 2 leaves it null.
	 */
	String url;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_subscribe_rule);
		setStatusBar(Color.WHITE);
		setCommonBackListener(mBack);
		mTitle.setText("预约规则");
		initData();
	}

	private void initData() {
		// A missing extra defaults to 1, which selects the page ending in "6".
		int text = getIntent().getIntExtra("text", 1);
		switch (text) {
		case 1:
			url = ApiUrls.e3 + "6";
			break;
		case 2:
			url = ApiUrls.e3 + "12";
			break;
		}
		HttpUtil.ResultCallback callback = new HttpUtil.ResultCallback() {
			@Override
			public void onResponse(String requestUrl, String result) {
				try {
					// Expects a JSON object whose "data" string is HTML. A missing key throws
					// JSONException, which is caught, and a load failure message is shown.
					JSONObject json = new JSONObject(result);
					String data = json.getString("data");
					mWebView.loadDataWithBaseURL(null, data, "text/html",
							"utf-8", null);
				} catch (JSONException e) {
					e.printStackTrace();
					Toast.makeText(SubscribeRuleActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
				}
			}

			// Errors show a load failure message.
			@Override
			public void onErrorResponse(String requestUrl, RequestError error) {
				Toast.makeText(SubscribeRuleActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
			}

		};
		// The request carries an empty parameter set; its result comes back through callback.
		getRequest(url, new RequestParams(), callback);
	}
}
