/*
 * Lets the user set the menstruation start date, period length and cycle length. initWeight fills
 * the fields from the cached user profile, then from shared preferences, then from today's date,
 * and opens the date picker straight away. The save button validates both numbers before
 * method_UserDataSave runs. Without a token it stores the values locally and finishes with result
 * 16. With a token it also posts them, re-fetches the profile and lets mBellaLiaCallback cache the
 * profile, broadcast a home switch and finish. menstruationStartDate is shared by the picker
 * callbacks, initWeight and the save path.
 */
package com.minovio.health.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.protocol.model.MothersResultInfo;
import com.minovio.health.utils.CacheUtil;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.SharedPrefUtils;
import com.minovio.health.widget.basetools.DateFormatTool;
import com.minovio.health.widget.basetools.FinalActivity;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.health.widget.basetools.dialogs.CommonCompleteListener2;
import com.minovio.health.widget.basetools.dialogs.PickerDialogFragment;
import com.minovio.home.HomeActivity;

import app.binding.MenstrualCycleSetBinding;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import logging.Logger2;

/**
 * 月经期设置
 *
 */
public class MenstrualCycleSet1Activity extends FinalActivity {

	private long backTime;
	private MenstrualCycleSetBinding mViewBinding;
	/**
	 * Starts as the value stored in preferences and changes only when a date is picked, so it can
	 * differ from the date shown after initWeight.
	 */
	private String menstruationStartDate;

	private void findViews() {
		// A resource string used as a format with the picked year, month and day.
		setBabybirthday_ = getString(R.string.year_month_day_);
		// Both clicks are routed to onClick.
		mViewBinding.titleBar.getRightBtn().setOnClickListener(this);

		mViewBinding.startDateTv.setOnClickListener(this);
	}
	String setBabybirthday_;

	/**
	 * The two paths depend on whether a token exists. Both store the three values and set
	 * key_babe_state to "3", matching the section "3" sent to the server.
	 */
	private void method_UserDataSave() {
		if (CommonUtil.getToken() == null) {
			ViewHelper.getInstance().saveMenstrualSettings(menstruationStartDate,
					mViewBinding.menstrualContinuedEt.getText().toString(), mViewBinding.menstrualCycleEt.getText().toString());
			SharedPrefUtils.putValue(this, "menstrualContinued", mViewBinding.menstrualContinuedEt.getText().toString());
			SharedPrefUtils.putValue(this, "menstruationStartDate", menstruationStartDate);
			SharedPrefUtils.putValue(this, "menstrualCycle", mViewBinding.menstrualCycleEt.getText().toString());
			SharedPrefUtils.putValue(this, "key_babe_state", "3");
			if (HomeActivity.mInstance != null) {
				HomeActivity.mInstance.changgeHomeTable(1);
			}
			// Result 16 is the same code that onActivityResult checks for when a screen launched
			// from here returns.
			setResult(16);
			finish();
			return;
		}
		SharedPrefUtils.putValue(this, "menstrualContinued", mViewBinding.menstrualContinuedEt.getText().toString());
		SharedPrefUtils.putValue(this, "menstruationStartDate", menstruationStartDate);
		SharedPrefUtils.putValue(this, "menstrualCycle", mViewBinding.menstrualCycleEt.getText().toString());
		SharedPrefUtils.putValue(this, "key_babe_state", "3");
		// A value longer than 10 characters, such as "yyyy-MM-dd HH:mm", is cut to its first 10
		// characters. The request below sends the text view's content rather than this field.
		if (menstruationStartDate.length() > 10)
			menstruationStartDate = menstruationStartDate.substring(0, 10);
		RequestParams params = new RequestParams();
		params.put("token", getToken());

		params.put("menstrualContinued", mViewBinding.menstrualContinuedEt.getText().toString());// 月经持续天数
		params.put("section", "3" );
		// When the launching intent flags a section change, the current section id is sent as the
		// previous one.
		if (getIntent().getBooleanExtra(AppConstants.keySectionChange, false)) {
			params.put("motherSection.previousSectionId", CommonUtil.getUserInfo().getMothersData().sectionId);
		}
		// If the profile is already in section "3", its existing sectionId is sent with the
		// update.
		if(TextUtils.equals(CommonUtil.getUserInfo().getMothersData().section, "3")){
			params.put("sectionId", CommonUtil.getUserInfo().getMothersData().sectionId);
		}
		params.put("menstruationStartDate", mViewBinding.startDateTv.getText().toString());// 经期开始日期
		params.put("menstrualCycle", mViewBinding.menstrualCycleEt.getText().toString());// 月经周期
		Logger2.log(params);
		postRequest1(ApiUrls.updateBellaLia, params, new HttpUtil.ResultCallback() {
			@Override
			public void onErrorResponse(String url, RequestError error) {
				Logger2.log(url + (error != null ? error.getMessage() : ""));
				showToast(R.string.prompt_filing_net_exception);

			}

			@Override
			public void onResponse(String url, String response) {
				Logger2.log(url);
				Logger2.log(response);
				// After the update succeeds, the profile is fetched again, and only
				// mBellaLiaCallback finishes the screen.
				getLoginRequest(ApiUrls.getBellaLia(), new RequestParams().put("token", CommonUtil.getToken()),mBellaLiaCallback);
			}
		});
	}

	@Override
	public void initWeight() {
		findViews();
		// The back image is shown only when the extras carry an entry type other than -1.
		if (getIntent().getExtras() != null
				&& getIntent().getExtras().getInt(getString(R.string.enterType), -1) != -1) {
			mViewBinding.titleBar.getLeftImage().setVisibility(View.VISIBLE);
		} else {
			mViewBinding.titleBar.getLeftImage().setVisibility(View.GONE);
		}
		MothersResultInfo userInfo = CommonUtil.getUserInfo();
		menstruationStartDate = SharedPrefUtils.getPrefs().getString("menstruationStartDate", "");
		if (userInfo != null && userInfo.getMothersData() != null) {
			// The start date is chosen in this order: the profile's date, then the preference
			// value, then today, each shown as yyyy-MM-dd.
			if (ViewHelper.nullToEmpty(userInfo.getMothersData().menstruationStartDate).isEmpty()) {
				if (ViewHelper.nullToEmpty(menstruationStartDate).isEmpty())
					mViewBinding.startDateTv.setText(DateFormatTool.longtimeToFromatStr(System.currentTimeMillis(), "yyyy-MM-dd"));
				else
					mViewBinding.startDateTv.setText(DateFormatTool.srcFormat(menstruationStartDate, "yyyy-MM-dd"));
			} else {
				mViewBinding.startDateTv.setText(DateFormatTool.srcFormat(userInfo.getMothersData().menstruationStartDate,
						"yyyy-MM-dd"));
			}
		} else {
			if (ViewHelper.nullToEmpty(menstruationStartDate).isEmpty())
				mViewBinding.startDateTv.setText(DateFormatTool.longtimeToFromatStr(System.currentTimeMillis(), "yyyy-MM-dd"));
			else
				mViewBinding.startDateTv.setText(DateFormatTool.srcFormat(menstruationStartDate, "yyyy-MM-dd"));
		}
		// When a profile exists, its lengths are used even if they are empty. Only without a
		// profile are the preference values used.
		if (userInfo != null && userInfo.getMothersData() != null) {
			mViewBinding.menstrualContinuedEt.setText(ViewHelper.nullToEmpty(userInfo.getMothersData().menstrualContinued));
			mViewBinding.menstrualCycleEt.setText(ViewHelper.nullToEmpty(userInfo.getMothersData().menstrualCycle));
		} else {
			mViewBinding.menstrualContinuedEt.setText(SharedPrefUtils.getPrefs().getString("menstrualContinued", ""));
			mViewBinding.menstrualCycleEt.setText(SharedPrefUtils.getPrefs().getString("menstrualCycle", ""));
		}
		mViewBinding.menstrualContinuedEt.setSelection(mViewBinding.menstrualContinuedEt.length());
		Bundle bundle = new Bundle();
		bundle.putString(getString(R.string.pickerDialogTitle), "经期开始时间");
		bundle.putInt(getString(R.string.gravity), Gravity.BOTTOM);
		// Opens the same picker as a start-date click as soon as the screen is set up.
		PickerDialogFragment.newInstance(this, PickerDialogFragment.PickerType.YearMonthDayBefore, bundle,
				new CommonCompleteListener2() {

					@Override
					public void onCommonComplete(int action, String... result) {
						// Only action 2 applies the pick, and result holds year, month and day in
						// that order.
						if (action == 2) {
							mViewBinding.startDateTv.setText(String.format(setBabybirthday_, result[0],
									result[1], result[2]));
							menstruationStartDate = mViewBinding.startDateTv.getText().toString().trim();
						}
					}
				}).showDialog();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A launched screen that returns 16 for request 16 makes this screen finish with 32.
		if (requestCode == 16 && resultCode == 16) {
			setResult(32);
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		if (v == mViewBinding.titleBar.getRightBtn()) {
			// Both fields must be digits only before they are parsed.
			if (ViewHelper.getInstance().checkEditTextPattern(mViewBinding.menstrualContinuedEt, "月经持续天数", "^\\d+$")
					&& ViewHelper.getInstance().checkEditTextPattern(mViewBinding.menstrualCycleEt, "月经间隔周期天数", "^\\d+$")) {
				int m1 =Integer.parseInt(mViewBinding.menstrualContinuedEt.getText().toString());
				int m2 = Integer.parseInt(mViewBinding.menstrualCycleEt.getText().toString());
				// The accepted input is a length from 3 to 14, a cycle from 20 to 45, and a cycle
				// at least 14 days longer than the length. For example, 7 and 28 give 21 and are
				// saved, while 14 and 25 give 11 and are rejected.
				if(m1 < 3 || m1 > 14){
					showToast("请输入大于等于3或小于14的持续天数");
					return;
				}
				if(m2 < 20 || m2 > 45){
					showToast("请输入大于等于20或小于45的周期");
					return;
				}
				if(m2 - m1 >= 14){
					method_UserDataSave();
				}else{
					showToast("您输入的持续天数和周期不和谐");
				}

			}
		} else if (v == mViewBinding.startDateTv) {
			Bundle bundle = new Bundle();
			bundle.putString(getString(R.string.pickerDialogTitle), "经期开始时间");
			bundle.putInt(getString(R.string.gravity), Gravity.BOTTOM);
			PickerDialogFragment.newInstance(this, PickerDialogFragment.PickerType.YearMonthDayBefore, bundle,
					new CommonCompleteListener2() {

						@Override
						public void onCommonComplete(int action, String... result) {
							if (action == 2) {
								mViewBinding.startDateTv.setText(String.format(setBabybirthday_, result[0],
										result[1], result[2]));
								menstruationStartDate = mViewBinding.startDateTv.getText().toString().trim();
							}
						}
					}).showDialog();
		}

	}

	/**
	 * Handles the profile re-fetch that follows a successful update.
	 */
	private final HttpUtil.ResultCallback mBellaLiaCallback = new HttpUtil.ResultCallback() {

		@Override
		public void onErrorResponse(String url, RequestError error) {
			// A failed re-fetch still closes the screen, even though the update itself had already
			// succeeded.
			showToast(R.string.prompt_filing_net_exception);
			finish();
		}

		@Override
		public void onResponse(String url, String response) {
			Logger2.log(url);
			Logger2.log(response);
			// Execution continues after the error message. Gson returns null for a null or "null"
			// response, so the checks below then do nothing.
			if (response == null || "null".equals(response)) {
				showInnerError("服务器正在维护,请稍候....");
			}
			MothersResultInfo mothersResultInfo = getGson().fromJson(response, MothersResultInfo.class);
			if (mothersResultInfo != null && mothersResultInfo.getMothersData() != null
					&& mothersResultInfo.isResponseOk()) {
				// The fresh profile refreshes the pregnancy week, the user info, the section, the
				// stored login values and the menstrual settings before the screen closes.
				CacheUtil.putObject("preg_week", mothersResultInfo.getMothersData().getGestation());
				CommonUtil.setUserInfo(mothersResultInfo);
				CacheUtil.putObject("key_babe_state", mothersResultInfo.getMothersData().section);
				SharedPrefUtils.putValue(getApplicationContext(), "mobile", mothersResultInfo.getMothersData().userName);
				SharedPrefUtils.putValue(getApplicationContext(), "pwd", mothersResultInfo.getMothersData().password);// 密码
				CommonUtil.saveCacheBellaLia(mothersResultInfo);
				ViewHelper.getInstance().saveMenstrualSettings(mothersResultInfo.getMothersData().menstruationStartDate,
						mothersResultInfo.getMothersData().menstrualContinued, mothersResultInfo.getMothersData().menstrualCycle);
				setResult(16);
				Intent intent = new Intent();
				intent.setAction(AppConstants.switchHomeFragmentAction);
				// Setting the package limits the broadcast to this app's own receivers.
				intent.setPackage("com.minovio.health");
				sendBroadcast(intent);// 发送切换主页视图广播消息
				// When the intent marks an add-state flow, MainActivity's live instance is
				// refreshed before finishing.
				if (getIntent().getBooleanExtra(AppConstants.keyAddState, false)) {
					MainActivity.mInstance.refreshActivity();
				}
				finish();
			} else if (mothersResultInfo != null) {
				showToast(mothersResultInfo.getMessage());
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The binding must be set here before initWeight and the click handlers read it.
		mViewBinding = MenstrualCycleSetBinding.inflate(LayoutInflater.from(this));
		setContentView(mViewBinding.getRoot());
	}
}
