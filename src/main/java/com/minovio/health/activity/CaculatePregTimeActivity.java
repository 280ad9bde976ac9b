/*
 * Lets the user pick a last-period date and saves the resulting due date, either only on the
 * device or through the server. The picker opens by itself shortly after onCreate, and again when
 * dateLayout is tapped. Each pick fills dateText with the chosen date and calculateDateText with
 * CommonUtil.caulatePregTime's result. Saving checks the day count, then either writes preferences
 * and opens HomeActivity, or posts the date and chains a second request whose reply refreshes
 * cached user data, sets result 110 and closes the screen.
 */
package com.minovio.health.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.protocol.model.MothersResultInfo;
import com.minovio.health.protocol.model.ResultInfo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ConfigCache;
import com.minovio.health.utils.SharedPrefUtils;
import com.minovio.health.utils.SpHelper;
import com.minovio.health.widget.basetools.DateFormatTool;
import com.minovio.health.widget.basetools.dialogs.CommonCompleteListener2;
import com.minovio.health.widget.basetools.dialogs.PickerDialogFragment;
import com.minovio.home.HomeActivity;

import app.binding.CalculatePregTimeBinding;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import json.JsonParser;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CaculatePregTimeActivity extends BaseActivity {

	private CalculatePregTimeBinding mViewBinding;
	/**
	 * Read from the intent in onCreate; when true, saving stays local even if a token exists.
	 */
	private boolean isComeFromBabyState2 = false;
	/**
	 * One pattern shared by the display text, date parsing and day-interval calculations, so all
	 * of them must agree on this year-month-day form.
	 */
	private String tagFormat = "yyyy年MM月dd日";

	private String getTimeNow() {
		SimpleDateFormat format = new SimpleDateFormat(tagFormat);
		return format.format(new Date(System.currentTimeMillis()));
	}


	private final HttpUtil.ResultCallback mCallBack = new HttpUtil.ResultCallback() {

		@Override
		public void onErrorResponse(String url, RequestError error) {
            if(error!=null&& !TextUtils.isEmpty(error.getMessage()))
            showToast(error.getMessage());
		}

		@Override
		public void onResponse(String url, String response) {
			Log.v("link", "mCallBack=" + response);

			// Only a successful due-date save triggers the follow-up fetch; any other reply shows
			// the save-failed prompt and nothing from the server is stored.
			ResultInfo result = new JsonParser(response)
					.parse(ResultInfo.class);
			if (result.isResponseOk()) {
				getRequest(ApiUrls.getBellaLiaUrl(), new RequestParams().put("token", CommonUtil.getToken()), mBellaLiaCallback);
			} else {
				showToast(R.string.prompt_save_fail);
			}
		}
	};

	private final HttpUtil.ResultCallback mBellaLiaCallback = new HttpUtil.ResultCallback() {

		@Override
		public void onErrorResponse(String url, RequestError error) {
            if(error!=null&& !TextUtils.isEmpty(error.getMessage()))
            showToast(error.getMessage());
		}

		@Override
		public void onResponse(String url, String response) {
			Log.v("link", "mBellaLiaCallback" + response);
			// The Gson result can be null or lack mothers data; in either case, or when the
			// response is not OK, the screen stays open with no message.
			MothersResultInfo mothersResultInfo = getGson().fromJson(response,
					MothersResultInfo.class);
			if (mothersResultInfo != null
					&& mothersResultInfo.getMothersData() != null&&mothersResultInfo.isResponseOk()) {
				/*保存预产期到本地*/
				showToast(R.string.prompt_action_had_done);
				// Overwrites the anttime value written before the request with the server's EDC as
				// converted by CommonUtil.calculatePreDate.
				SpHelper.putString(CaculatePregTimeActivity.this, "anttime", CommonUtil.calculatePreDate(mothersResultInfo.getMothersData().getEdc()));
				CommonUtil.setUserInfo(mothersResultInfo);
				
				ConfigCache.putObject("preg_week", mothersResultInfo.getMothersData().getGestation());
                ConfigCache.putObject("key_babe_state", mothersResultInfo.getMothersData().section);
                SharedPrefUtils.putValue(CaculatePregTimeActivity.this, "key_babe_state", mothersResultInfo.getMothersData().section);
				sendBroadcast(new Intent("com.minovio.health.action_login"));
				Intent intent = new Intent();
				intent.putExtra("time", mViewBinding.calculateDateText.getText().toString());
				// The calculated date text goes back to the caller under "time" with result code
				// 110, set before finish so that it is delivered.
				setResult(110, intent);
				launchActivity(HomeActivity.class);
				finish();
			}
		}
	};

	private void setPregTime() {
		String time = mViewBinding.calculateDateText.getText().toString();
		// anttime is stored before the network call, so it keeps the new text even if the server
		// later rejects it.
		SpHelper.putString(CaculatePregTimeActivity.this, "anttime", time);
		// Turns the display form into a dashed one: text shaped as yyyy年MM月dd日 is sent as
		// yyyy-MM-dd in the edc parameter.
		time = time.replace("年", "-");
		time = time.replace("月", "-");
		time = time.replace("日", "");
		postRequest(ApiUrls.SET_EDC_URL, new RequestParams().put("edc", time).put("token", CommonUtil.getToken()), mCallBack);
	}

	/* 本地保存预产期信息 */
	private void setSaveNativePregTime() {
		String time = mViewBinding.calculateDateText.getText().toString().trim();
		SpHelper.putString(CaculatePregTimeActivity.this, "anttime", time);
		String nowTime = DateFormatTool.longtimeToFromatStr(System.currentTimeMillis(), tagFormat);
		// The edc preference holds, as a string, DateFormatTool.intervalDay of the selected date
		// against today, with the arguments in the opposite order to the check in onClick.
		SharedPrefUtils.putValue(CaculatePregTimeActivity.this, "edc",
				Integer.toString(DateFormatTool.intervalDay(mViewBinding.calculateDateText.getText().toString().trim(), nowTime, tagFormat)));
		// On this path key_babe_state is written through SpHelper as "1", while the server path
		// writes the server's section through SharedPrefUtils.
		SpHelper.putString(CaculatePregTimeActivity.this, "key_babe_state", "1");
		launchActivity(HomeActivity.class);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v == mViewBinding.dateLayout) {
			Bundle bundle = new Bundle();
			bundle.putString(getString(R.string.pickerDialogTitle), "末次月经");
			bundle.putInt(getString(R.string.gravity), Gravity.BOTTOM);
			PickerDialogFragment.newInstance(CaculatePregTimeActivity.this, PickerDialogFragment.PickerType.YearMonthDayBefore, bundle, new CommonCompleteListener2() {
				@Override
				public void onCommonComplete(int currentCount, String... params) {
					if (currentCount == 2) {
                        String dateTime = String.format(getString(R.string.year_month_day_), params[0], params[1], params[2]);
                        // The year_month_day_ resource must produce yyyy-MM-dd text, because that
                        // is the pattern it is parsed from before being shown in tagFormat.
                        dateTime = DateFormatTool.parseStr(dateTime, "yyyy-MM-dd", tagFormat);
						mViewBinding.dateText.setText(dateTime);
						String text = CommonUtil.caulatePregTime(DateFormatTool.parseStr(dateTime, tagFormat));
						mViewBinding.calculateDateText.setText(text);
					}
				}
			}).showDialog();
		} else if (v == mViewBinding.baseTitle.btSave) {
			if (mViewBinding.calculateDateText.length() > 0) {
				String nowTime = DateFormatTool.longtimeToFromatStr(System.currentTimeMillis(), tagFormat);
				int dayNum = DateFormatTool.intervalDay(nowTime, mViewBinding.calculateDateText.getText().toString().trim(), tagFormat);
				// A dayNum of 280 passes and 281 is rejected with a toast; non-empty text is the
				// only other precondition.
				if (dayNum < 281) {
					// A null token is handled like the isComeFromBabyState2 entry: nothing is sent
					// and only preferences are written.
					if (isComeFromBabyState2 || CommonUtil.getToken() == null) {
						setSaveNativePregTime();
					} else {
						setPregTime();
					}
				}else{
					showToast("预产期不得超过280天");
				}
			} else {
                showToast("请选择预产期");
			}
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mViewBinding = CalculatePregTimeBinding.inflate(LayoutInflater.from(this));
		setContentView(mViewBinding.getRoot());
		setCommonBackListener(mViewBinding.baseTitle.backButton);
		mViewBinding.baseTitle.titleView.setText(getText(R.string.caculate_preg_time));
		mViewBinding.baseTitle.btSave.setVisibility(View.VISIBLE);
		isComeFromBabyState2 = getIntent().getBooleanExtra("isComeFromBabyState2", false);
		// Prefers the stored anttime; without it, falls back to the EDC in cached user info
		// converted by calculatePreDate, or to an empty string when there is no user info or
		// mothers data.
		String strBabyTime = SpHelper.getStringOr(this, "anttime", CommonUtil.getUserInfo() != null && CommonUtil.getUserInfo().getMothersData() != null
				? CommonUtil.calculatePreDate(CommonUtil.getUserInfo().getMothersData().getEdc()) : "");
		// Only a null lookup shows today's date in dateText; any other value, including an empty
		// string, goes into calculateDateText.
		if(strBabyTime == null){
			strBabyTime = getTimeNow();
			mViewBinding.dateText.setText(strBabyTime);
		} else {
			mViewBinding.calculateDateText.setText(strBabyTime);
		}

		mViewBinding.dateLayout.setOnClickListener(this);
		mViewBinding.baseTitle.btSave.setOnClickListener(this);

		// Posted to the main handler so the picker appears after onCreate returns; its listener
		// repeats the dateLayout handling in onClick.
		MinoVioApplication.mainHandler.postDelayed(()->{
            Bundle bundle = new Bundle();
            bundle.putString(getString(R.string.pickerDialogTitle), "末次月经");
            bundle.putInt(getString(R.string.gravity), Gravity.BOTTOM);
            PickerDialogFragment.newInstance(CaculatePregTimeActivity.this, PickerDialogFragment.PickerType.YearMonthDayBefore, bundle, new CommonCompleteListener2() {
                @Override
                public void onCommonComplete(int currentCount, String... params) {
                    if (currentCount == 2) {
                        String dateTime = String.format(getString(R.string.year_month_day_), params[0], params[1], params[2]);
						dateTime = DateFormatTool.parseStr(dateTime, "yyyy-MM-dd", tagFormat);
                        mViewBinding.dateText.setText(dateTime);
                        String text = CommonUtil.caulatePregTime(DateFormatTool.parseStr(dateTime, tagFormat));
                        mViewBinding.calculateDateText.setText(text);
                    }
                }
            }).showDialog();
        }, 10);
    }
}
