/*
 * Shows one notice. onCreate reads the "noticeid" extra and, if a token exists, requests the
 * notice detail; mNoticeDetailcallback then fills the content, time, source and title views from
 * the response's data object. Leaving the screen broadcasts action_refresh_activity within this
 * app's package.
 */
package com.minovio.health.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;

import app.binding.MyNoticeDetailBinding;

import com.minovio.health.R;
import com.minovio.health.utils.CommonUtil;

import app.request.RequestParams;

import network.RequestError;

import network.ApiUrls;
import network.HttpUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class MyNoticeDetailActivity extends BaseActivity{
	private MyNoticeDetailBinding mViewBinding;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mViewBinding = MyNoticeDetailBinding.inflate(LayoutInflater.from(MyNoticeDetailActivity.this));
		setContentView(mViewBinding.getRoot());
		setCommonBackListener(mViewBinding.leftImage);
		String noticeID = getIntent().getStringExtra("noticeid");
		String token = CommonUtil.getToken();
		// Without a non-empty token no request is sent; only a toast is shown and the views stay
		// empty.
		if (token != null && token.length() > 0) {
			getRequest(ApiUrls.noticeDetail(noticeID), new RequestParams()
							.put("token", token), mNoticeDetailcallback);
		} else {
			showToast(R.string.wrongpara);
		}
	}
	private HttpUtil.HttpCallback mNoticeDetailcallback = new HttpUtil.HttpCallback() {
		
		@Override
		public void onResponse(String url, String response) {
			try {
				JSONObject o = new JSONObject(response);
				// getJSONObject throws if data is missing or is not an object, and the catch below
				// then leaves every view unset.
				JSONObject d=o.getJSONObject("data");
				if (d!= null && d.length() > 0) {
					// Content is rendered as HTML. get throws on a missing key, so no field after
					// a missing one is set either.
					String content=d.get("content").toString();
					mViewBinding.tvMynoticedetailContent.setText(Html.fromHtml(content));
					String time=d.get("createDate").toString();
					// A JSON null reaches here as the string "null" through toString, so it gets
					// the placeholder just like an empty value; the same check repeats for source
					// and title.
					if(time==null||time.length()==0||"null".equals(time)){
						time="无时间";
					}
					mViewBinding.tvMynoticedetailTime.setText(time);
					String source=d.get("createUserName").toString();
					if(source==null||source.length()==0||"null".equals(source)){
						source="无";
					}
					mViewBinding.tvMynoticedetailResource.setText("来源："+source);
					String title=d.get("subject").toString();
					if(title==null||title.length()==0||"null".equals(title)){
						title="无标题";
					}
					mViewBinding.tvTitle.setText(title);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		@Override
		public void onErrorResponse(String url, RequestError error) {
			// Errors without a message show nothing.
			if (error != null && !TextUtils.isEmpty(error.getMessage())) {
				showToast(error.getMessage());
			}
		}
	};
	@Override
	protected void onDestroy() {
		super.onDestroy();
		Intent it = new Intent("action_refresh_activity");
		// setPackage keeps the refresh broadcast inside this app.
		it.setPackage("com.minovio.health");
		sendBroadcast(it);
	}
}
