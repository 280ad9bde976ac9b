/*
 * Lets a logged-in user obtain a manual, then opens ManualGuideActivity with it and finishes this
 * screen. On every resume it asks the server for the user's current manual. If one with a fetus id
 * comes back, it is cached in mManual, its fetus id is saved in preferences and the guide opens at
 * once. Otherwise the buttons decide: the first sends the user to pick a hospital, and the second
 * requests a new manual. Both go straight to the guide when mManual is already set, and any click
 * without a token sends the user to login first.
 */
package com.minovio.health.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.activity.splash.LoginActivity;
import com.minovio.health.bean.ManualInfoBean;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.SpHelper;

import app.binding.ObtainAnualBinding;

import app.request.RequestParams;

import network.RequestError;

import network.ApiUrls;
import network.HttpUtil;

public class ObtainManualActivity extends BaseActivity {
	/**
	 * Stays null until a current manual with a fetus id, or a newly obtained manual, is parsed;
	 * both buttons branch on it.
	 */
	private ManualInfoBean mManual;
    private ObtainAnualBinding mViewBinding;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mViewBinding=ObtainAnualBinding.inflate(LayoutInflater.from(this));
		setContentView(mViewBinding.getRoot());
		findViews();
		// The status bar color is only set on versions after KitKat.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
			setStatusBar(0XFFffffff);
		}
	}

	private void findViews() {
		mViewBinding.btn1.setOnClickListener(this);
        mViewBinding.btn2.setOnClickListener(this);
        mViewBinding.backImage.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		Bundle bundle;
		// The token check runs before the view id is read, so even the back button leads to login
		// when no token is stored.
		if (CommonUtil.getToken() == null) {
			launchActivity(LoginActivity.class);
			finish();
			return;
		}
        switch (v.getId()) {
		case R.id.btn_1:
			if (mManual == null) {
				bundle = new Bundle();
				bundle.putString("operation", "manual");
				// The "manual" operation extra goes to the hospital picker, and this screen
				// finishes so that going back does not return here.
				launchActivity(ChooseHospitalActivity.class,bundle);
				finish();
			} else {
				bundle = new Bundle();
				bundle.putSerializable("manual", mManual);
				intent = new Intent(this, ManualGuideActivity.class);
				intent.putExtra("bundle", bundle);
		        startActivity(intent);
		        finish();
			}
			break;
		case R.id.btn_2:
			if (mManual == null) {
				// Only this branch keeps the screen open while waiting; the guide is opened from
				// the request callback once the manual arrives.
				ObtainManual();
			} else {
				bundle = new Bundle();
				bundle.putSerializable("manual", mManual);
				intent = new Intent(this, ManualGuideActivity.class);
				intent.putExtra("bundle", bundle);
		        startActivity(intent);
		        finish();
			}
			break;
		case R.id.img_back:
			finish();
			break;
		default:
			break;
		}
	}

	private void ObtainManual() {
		RequestParams params = new RequestParams();
		String token = CommonUtil.getToken();
		params.put("token", token);
		HttpUtil.getWithParamsSimple(ApiUrls.OBTAIN_MANUAL, params, this, new HttpUtil.ResultCallback() {

			@Override
			public void onErrorResponse(String url,RequestError error) {
				showToast("领取手册失败");
			}

			@Override
			public void onResponse(String url, String response) {
				// An empty body or the literal text "null" counts as failure and shows the same
				// toast as a network error.
				if (TextUtils.isEmpty(response)|| TextUtils.equals("null",response)) {
					showToast("领取手册失败");
					return;
				}
				mManual = MinoVioApplication.getInstance().getGson().fromJson(response,ManualInfoBean.class);
				// Unlike the current-manual path, the fetus id is not checked before it is saved,
				// and the manual is marked as written before it is handed to the guide.
				SpHelper.putStringAppDefault(AppConstants.keyManualFetusId,mManual.getFetusId());
				mManual.isWriteed=true;
				Bundle bundle = new Bundle();
				bundle.putSerializable("manual", mManual);
				Intent intent = new Intent(ObtainManualActivity.this, ManualGuideActivity.class);
				intent.putExtra("bundle", bundle);
		        startActivity(intent);
		        finish();
			}
		});

	}

	private void getCurrentManual() {
		// With no token nothing is requested, so the screen waits for a button press, which then
		// sends the user to login.
		if(CommonUtil.getToken()!=null) {
			RequestParams params = new RequestParams();
			String token = CommonUtil.getToken();
			params.put("token", token);
			HttpUtil.getWithParamsSimple(ApiUrls.CURRENT_MANUAL, params, this, new HttpUtil.ResultCallback() {

				@Override
				public void onErrorResponse(String url, RequestError error) {
				}

				@Override
				public void onResponse(String url, String response) {
					Log.d("Manual", "onResponse: " + url + "\n response=" + response);
					if (TextUtils.isEmpty(response) || TextUtils.equals("null", response)) {
						return;
					}
					ManualInfoBean manual = MinoVioApplication.getInstance().getGson().fromJson(response, ManualInfoBean.class);
					// A manual without a fetus id is not kept, so later button clicks choose a
					// hospital or fetch a new manual.
					if (TextUtils.isEmpty(manual.getFetusId()))
						return;
					mManual = manual;

					SpHelper.putStringAppDefault(AppConstants.keyManualFetusId, mManual.getFetusId());
					showToast("手册已领取");
					Bundle bundle = new Bundle();
					bundle.putSerializable("manual", mManual);
					Intent intent = new Intent(ObtainManualActivity.this, ManualGuideActivity.class);
					intent.putExtra("bundle", bundle);
					startActivity(intent);
					finish();
				}
			});
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		getCurrentManual();
	}
}
