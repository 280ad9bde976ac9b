package com.minovio.health.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import app.binding.MyNoticeBinding;

import com.minovio.health.R;
import com.minovio.health.adapter.MyNoticeAdapter;
import com.minovio.health.protocol.model.NoticeResultInfo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.SharedPrefUtils;

import app.request.RequestParams;

import network.RequestError;

import json.JsonParser;

import network.ApiUrls;
import network.HttpUtil;

import java.util.List;

/**
 * Lists announcements and stores how many are unread under key_notice_un_read_num.
 */
public class MyNoticeActivity extends BaseActivity{
	private MyNoticeBinding mViewBinding;
	private MyNoticeAdapter mna;//公告适配
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mViewBinding = MyNoticeBinding.inflate(LayoutInflater.from(MyNoticeActivity.this));
		setContentView(mViewBinding.getRoot());
		setCommonBackListener(mViewBinding.titleBar.leftImage);
		mViewBinding.titleBar.tvTitle.setText(R.string.notice_bulletin);
		String token = CommonUtil.getToken();
		// No request is made without a non-empty token; the user only sees a toast.
		if (token != null && token.length() > 0) {
			getRequest(ApiUrls.NOTICE_LIST, new RequestParams().put("token", token),
					mNoticecallback);
		} else {
			showToast(R.string.wrongpara);
		}
	}
	private HttpUtil.HttpCallback mNoticecallback = new HttpUtil.HttpCallback() {
		
		@Override
		public void onResponse(String url, String response) {
			JsonParser jp = new JsonParser(response);
			NoticeResultInfo noticeinfo = jp
					.parse(NoticeResultInfo.class);
			if (noticeinfo.isResponseOk()) {
				List<NoticeResultInfo.NoticeResponseData> datas = noticeinfo.getDatas();
				// A null list counts as zero unread. Otherwise a notice is unread when
				// getReadState() is false, so 5 notices with 2 unread store 2.
				if (datas == null) {
					SharedPrefUtils.putValue(MyNoticeActivity.this,"key_notice_un_read_num", 0);
				} else {
					int i=0;
					for (int j = 0; j < datas.size(); j++) {
						if(!datas.get(j).getReadState()){
							i++;
						}
					}
					SharedPrefUtils.putValue(MyNoticeActivity.this,"key_notice_un_read_num", i);
				}
				// The adapter is built even when datas is null. The empty view is shown for null
				// or empty lists.
				mna = new MyNoticeAdapter(datas);
				mViewBinding.lvMySugestion.setAdapter(mna);
				if (datas == null || datas.size() == 0) {
					mViewBinding.tvMySugestionNodata.setVisibility(View.VISIBLE);
				}
			} else {
				showToast(noticeinfo.getMessage());
			}
		}
		
		@Override
		public void onErrorResponse(String url, RequestError error) {
			if (error != null && !TextUtils.isEmpty(error.getMessage())) {
				showToast(error.getMessage());
			}
		}
	};
	/**
	 * Repeats the onCreate request, so keep the two in step.
	 */
	@Override
	protected void refreshActivity() {
		String token = CommonUtil.getToken();
		if (token != null && token.length() > 0) {
			getRequest(ApiUrls.NOTICE_LIST, new RequestParams().put("token", token),
					mNoticecallback);
		} else {
			showToast(R.string.wrongpara);
		}
	}
}
