/*
 * Shows one card, a blurred photo with text, whose content depends on the string resource id given
 * to the constructor: nutrition class, baby growth or the mother's changes. onCreateView reads the
 * "key_pre_time" argument, builds the matching URL and sends one request. Each of the three
 * callbacks parses its own response type and fills the shared photo and text views. The id is kept
 * across recreation through the saved instance state.
 */
package com.minovio.health.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.bean.BabyGrwthInfo;
import com.minovio.health.protocol.model.HomepageChangeResultInfo;
import com.minovio.health.protocol.model.HomepageClassesResultInfo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ImageUtils;
import com.minovio.health.utils.ThreadUtil;

import app.binding.GrowthBinding;

import network.ApiUrls;
import network.HttpUtil;

import network.RequestError;
import json.JsonParser;
import app.request.RequestParams;

@SuppressLint("ValidFragment")
public class GrowthFragment extends BaseFragment {
	/**
	 * A string resource id used only as a selector; any other value sends no request.
	 */
	private int id;
	private GrowthBinding binding;
	private String key_pre_time;
	private String mToken;

	public GrowthFragment() {
	}

	/**
	 * A fragment rebuilt by the system uses the empty constructor, which is why id is also saved
	 * in onSaveInstanceState and restored in onCreateView.
	 */
	public GrowthFragment(int id) {
		this.id = id;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Read back in onCreateView, with the current id as the fallback.
		outState.putInt("growth_id", id);
	}

	private void popuClasseslateData(HomepageClassesResultInfo.HomepageClassesData data) {
		binding.photoImage.setVisibility(View.VISIBLE);
		ImageUtils.loadBlurCenterCrop(mActivity,ImageUtils.getFullUrl(data.getPhoto()),binding.photoImage,R.drawable.pregnancy_default_image);
		binding.contentText.setVisibility(View.VISIBLE);
		binding.contentText.setText(data.getContent());
	}

	@Override
	protected View initDataBind(LayoutInflater inflater, ViewGroup group) {
		binding = GrowthBinding.inflate(inflater, group, false);
		return binding.getRoot();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view=super.onCreateView(inflater,container,savedInstanceState);
		if (savedInstanceState != null) {
			id = savedInstanceState.getInt("growth_id", id);
		}
		// getArguments() must not be null here.
		key_pre_time = getArguments().getString("key_pre_time");
		// 3 is the fallback when the argument is missing or not a number. The nutrition and change
		// URLs get the value divided by 7 using integer division, so "45" gives "6" and the
		// fallback gives "0".
		int weekNum = 3;
		try {
			weekNum = Integer.parseInt(key_pre_time);
		} catch (Exception e) {
			e.printStackTrace();
		}
		mToken = CommonUtil.getToken();
		RequestParams params = new RequestParams();
		String url;
		if (id == R.string.nutrition_class) {
			url = ApiUrls.getNutritionClassUrl(weekNum / 7 + "");
			params.put("token",mToken);
			getRequest(url, params, mClassesCallback);
		} else if (id == R.string.baby_growth) {
			// The growth URL takes the raw argument string, not the divided value.
			url = ApiUrls.getBabyGrowthUrl(key_pre_time);
			params.put("token",mToken);
			getRequest1(url, params, mGrowthCallBack);
		} else if (id == R.string.momos_transfer) {
			url = ApiUrls.getMomChangeUrl(weekNum/7+"");
			params.put("token",mToken);
			getRequest(url, params,mChangeCallBack);
		}
		return view;
	}

	/**
	 * Nothing is shown unless the data is present and the response is ok; the view update is
	 * posted to the UI thread.
	 */
	private final HttpUtil.ResultCallback mChangeCallBack = new HttpUtil.ResultCallback() {

		@Override
		public void onResponse(String url, String response) {
			HomepageChangeResultInfo result = new JsonParser(response)
					.parse(HomepageChangeResultInfo.class);
			if ((result.getHomepageChangeData() != null)
					&& result.isResponseOk()) {
				final HomepageChangeResultInfo.HomepageChangeData ChangeData = result.getHomepageChangeData();
				ThreadUtil.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						popuChangelateData(ChangeData);

					}
				});
			}
		}

		@Override
		public void onErrorResponse(String url, RequestError error) {
			if (error != null && !TextUtils.isEmpty(error.getMessage()))
				showToast(error.getMessage());
		}
	};

	private final HttpUtil.ResultCallback mGrowthCallBack = new HttpUtil.ResultCallback() {

		@Override
		public void onResponse(String url, String response) {
			// This response is parsed with the application's Gson instead of JsonParser, and the
			// views are updated without going through ThreadUtil.
			BabyGrwthInfo babyinfo = MinoVioApplication.getInstance()
					.getGson().fromJson(response, BabyGrwthInfo.class);
			if (babyinfo != null) {
				popuGrowlateData(babyinfo);
			}
		}

		@Override
		public void onErrorResponse(String url, RequestError error) {
			if (error != null && !TextUtils.isEmpty(error.getMessage()))
				showToast(error.getMessage());

		}
	};

	/**
	 * Same flow as mChangeCallBack, but it parses the classes response and the view update makes
	 * contentText visible.
	 */
	private final HttpUtil.ResultCallback mClassesCallback = new HttpUtil.ResultCallback() {

		@Override
		public void onResponse(String url, String response) {
			Log.v("link", "response=" + response);
			HomepageClassesResultInfo mResult = new JsonParser(response)
					.parse(HomepageClassesResultInfo.class);
			if ((mResult.getHomepageClassesData() != null)
					&& mResult.isResponseOk()) {
				final HomepageClassesResultInfo.HomepageClassesData homepageClassesData = mResult.getHomepageClassesData();
				ThreadUtil.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						popuClasseslateData(homepageClassesData);

					}
				});
			}
		}

		@Override
		public void onErrorResponse(String url, RequestError error) {
			if (error != null && !TextUtils.isEmpty(error.getMessage()))
				showToast(error.getMessage());

		}
	};

	protected void popuChangelateData(HomepageChangeResultInfo.HomepageChangeData changedata) {
		binding.photoImage.setVisibility(View.VISIBLE);
		ImageUtils.loadBlurCenterCrop(mActivity,ImageUtils.getFullUrl(changedata.getPhoto()),binding.photoImage,R.drawable.pregnancy_default_image);
		binding.contentText.setText(changedata.getContent());

	}

	/**
	 * Growth data also reveals linInfos with str3 and str2, and shows the summary as the content
	 * text.
	 */
	protected void popuGrowlateData(BabyGrwthInfo mBabyInfo) {
		binding.photoImage.setVisibility(View.VISIBLE);
		ImageUtils.loadBlurCenterCrop(mActivity,ImageUtils.getFullUrl(mBabyInfo.getLogo()),binding.photoImage,R.drawable.pregnancy_default_image);
		binding.linInfos.setVisibility(View.VISIBLE);
		binding.str3Text.setText(mBabyInfo.getStr3());
		binding.str2Text.setText(mBabyInfo.getStr2());
		binding.contentText.setText(mBabyInfo.getSummary());

	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_growth;
	}
}
