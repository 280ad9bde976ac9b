/*
 * Shows the HTML description of one service unit. onCreate reads the title and "unitsId" from the
 * launching Intent, and initDatas sends the id as a GET parameter. The shared callback field then
 * takes data.description from the JSON reply and renders it into the WebView.
 */
package com.minovio.health.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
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

public class ServicesSummaryActivity extends BaseActivity {
	@ViewBindHelper.ViewID(R.id.tv_title)
	private TextView tv_title;
	@ViewBindHelper.ViewID(R.id.iv_common_back)
	private ImageView iv_common_back;
	@ViewBindHelper.ViewID(R.id.services_sum_wb)
	private WebView services_sum_wb;
	public String unitsId;
	public String url;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_services_summary);
		iv_common_back.setVisibility(View.VISIBLE);
		setCommonBackListener(iv_common_back);
		String string = getIntent().getStringExtra("TOP_TITLE");
		unitsId = getIntent().getStringExtra("unitsId");
		tv_title.setText(string);
		initDatas();
	}

	/**
	 * unitsId must already be read from the Intent, so this runs only at the end of onCreate.
	 * Moving the call earlier would send an unset id.
	 */
	private void initDatas() {
		url = ApiUrls.getServicesSummaryUrl();
		RequestParams params = new RequestParams();
		params.put("unitsId", unitsId);
		getRequest(url, params, callback);
	}

	/**
	 * Expects a reply shaped like {"data":{"description":"..."}}. If data is not an object or
	 * description is missing, the JSONException is printed and nothing is shown. Network errors
	 * are ignored.
	 */
	HttpUtil.ResultCallback callback = new HttpUtil.ResultCallback() {

		@Override
		public void onResponse(String tag, String response) {
			Log.v("link",response);
			try {
				JSONObject object = new JSONObject(response);
				JSONObject o=object.getJSONObject("data");
				String data = o.getString("description");
				services_sum_wb.loadDataWithBaseURL(null, data, "text/html",
						"utf-8", null);
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
		}

		@Override
		public void onErrorResponse(String tag, RequestError error) {
			
		}
	};
}
