/*
 * Lets the user set a baby's birth date and sex, and hands them back to the caller with result
 * code 32. initWeight fills the date from the cached mother profile or the saved "key_brith"
 * preference, falls back to today, and opens a date picker at once. On save, a logged-in user's
 * data is posted, the refreshed profile is fetched and written to ConfigCache and SharedPrefUtils,
 * and a Handler message closes the screen. Without a token the values go only to SharedPrefUtils.
 * babySex is shared by the radio listeners, the save check and the result.
 */
package com.minovio.health.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.protocol.model.MothersResultInfo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ConfigCache;
import com.minovio.health.utils.DialogHelper;
import com.minovio.health.utils.SharedPrefUtils;
import com.minovio.health.widget.basetools.BaseTitle;
import com.minovio.health.widget.basetools.FinalActivity;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.health.widget.basetools.dialogs.CommonCompleteListener2;
import com.minovio.health.widget.basetools.dialogs.PickerDialogFragment;

import app.request.RequestParams;

import network.RequestError;

import logging.Logger2;

import network.ApiUrls;
import network.HttpUtil;
import network.SimpleResponseListener;

import java.util.Calendar;

public class SetBabyBirthTwoActivity extends FinalActivity implements
		CompoundButton.OnCheckedChangeListener {

	BaseTitle back;
	RadioButton setBabybirthRb1;
	RadioButton setBabybirthRb2;
	RadioGroup setBabybirthRg;
	TextView setBabybirthTv;

	/**
	 * This is the pattern from R.string.year_month_day_. Every date written into setBabybirthTv
	 * goes through it, so the birthday that is posted and returned follows this pattern.
	 */
	String setBabybirthday_;
	private String babySex = "";

	private void findViews() {
		back = (BaseTitle) findViewById(R.id.baseTitle);
		setBabybirthRb1 = (RadioButton) findViewById(R.id.setBabybirthRb1);
		setBabybirthRb2 = (RadioButton) findViewById(R.id.setBabybirthRb2);
		setBabybirthRg = (RadioGroup) findViewById(R.id.setBabybirthRg);
		setBabybirthTv = (TextView) findViewById(R.id.setBabybirthTv);
		setBabybirthday_ = getString(R.string.year_month_day_);

		// The activity itself handles clicks on the save button and on the date text; onClick
		// tells them apart by view id.
		findViewById(R.id.rightBtn).setOnClickListener(this);
		findViewById(R.id.setBabybirthTv).setOnClickListener(this);
		setBabybirthRb1.setOnCheckedChangeListener(this);
		setBabybirthRb2.setOnCheckedChangeListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set_babybirth);
	}

	@Override
	public void initWeight() {
		findViews();
		back.getLeftImage().setVisibility(View.VISIBLE);
		if (CommonUtil.getToken() != null) {
			if (CommonUtil.getUserInfo() == null
					|| CommonUtil.getUserInfo().getMothersData() == null) {
				setBabybirthTv.setText(SharedPrefUtils.getPrefs().getString("key_brith", ""));
			} else {
				MothersResultInfo.MothersData babyInfo = CommonUtil.getUserInfo()
						.getMothersData();
				setBabybirthTv.setText(CommonUtil.getTimeFormat(babyInfo
						.birthday));
				switch (ViewHelper.nullToEmpty(babyInfo.gender)) {
				case "1":
					setBabybirthRb1.setChecked(true);
					break;

				case "2":
					setBabybirthRb2.setChecked(true);
					break;
				default:
					break;
				}
			}
		}

		// Default to today's date when nothing is known yet
		if (setBabybirthTv.length() == 0) {
			// Calendar months are zero-based, so 1 is added. Month and day below 10 get a leading
			// zero: the fifth day of March gives "03" and "05", which fill the pattern after the
			// year.
			Calendar calendar = Calendar.getInstance();
			setBabybirthTv.setText(String.format(
					setBabybirthday_,
					calendar.get(Calendar.YEAR),
					((calendar.get(Calendar.MONTH) + 1) < 10 ? "0"
							+ (calendar.get(Calendar.MONTH) + 1) : (calendar
							.get(Calendar.MONTH) + 1)),
					((calendar.get(Calendar.DAY_OF_MONTH)) < 10 ? "0"
							+ calendar.get(Calendar.DAY_OF_MONTH) : calendar
							.get(Calendar.DAY_OF_MONTH))));
		}

		// The picker opens as soon as the screen is set up. Only request code 2 is handled, and it
		// supplies year, month and day strings for the pattern.
		Bundle bundle = new Bundle();
		bundle.putString(getString(R.string.pickerDialogTitle), "设置出生日期");
		PickerDialogFragment.newInstance(
				this,
				PickerDialogFragment.PickerType.YearMonthDayBefore,
				bundle, new CommonCompleteListener2() {

					@Override
					public void onCommonComplete(int requestCode,
												 String... resultValues) {
						if (requestCode == 2)
							setBabybirthTv.setText(String.format(
									setBabybirthday_, resultValues[0],
									resultValues[1], resultValues[2]));
					}
				}).showDialog();

	}

	/**
	 * Message code sent once the refreshed profile has been stored.
	 */
	static final int HD_MESSAGE_WHAT = 100;

	/**
	 * Built on the main thread, so handleMessage runs there. It closes the screen with result code
	 * 32 and passes back the shown birthday, babySex and a fixed state of "2".
	 */
	private Handler handler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what){
				case HD_MESSAGE_WHAT:
					Intent intent = new Intent();
					intent.putExtra("key_brith", setBabybirthTv.getText().toString());
					intent.putExtra("key_gender", babySex);
					intent.putExtra("key_babe_state", "2");
					setResult(32, intent);
					finish();
					break;
			}
		}
	};

	/**
	 * Posts the token, the shown birthday and babySex. A network error shows a toast and closes
	 * without setting a result. On success it requests the mother profile with the current token.
	 * The nested listener decides whether the screen closes with a result or stays open showing
	 * the server message.
	 */
	private void method_BabyDataSaveOrUpdate() {

		RequestParams params = new RequestParams();
		params.put("token", getToken()).put(
				"birthday", setBabybirthTv.getText().toString()).put("gender", babySex);
		Logger2.debug(params);
		postRequest(ApiUrls.BABY_INFO_SAVE_URL, params, new HttpUtil.ResultCallback() {

			@Override
			public void onErrorResponse(String tag, RequestError error) {
				showToast(R.string.prompt_filing_net_exception);
				finish();
			}

			@Override
			public void onResponse(String tag, String response) {
				Logger2.debug(tag);
				Logger2.debug(response);
				getLoginRequest(ApiUrls.getBellaLiaUrl(),new RequestParams().put("token", CommonUtil.getToken()),new SimpleResponseListener() {
					
					@Override
					public void onResponse(String tag, String response) {
						DialogHelper.dismissProgressDialog();
						// A null or "null" body shows a maintenance notice, but parsing still
						// runs. Gson returns null for a null input, so that case falls into the
						// else branch below.
						if (null == response || "null".equals(response)) {
							showInnerError("服务器正在维护,请稍候....");
						}
						MothersResultInfo mReturnStringInfo = getGson().fromJson(
								response, MothersResultInfo.class);
						// Only a parsed, OK reply with mother data is stored. It writes birthday,
						// gender, gestation and section to ConfigCache, and the same fields to
						// SharedPrefUtils, before the handler closes the screen.
						if (null != mReturnStringInfo
								&& null != mReturnStringInfo.getMothersData()
								&& mReturnStringInfo.isResponseOk()) {
							ConfigCache.putObject("key_brith",
									mReturnStringInfo.getMothersData().birthday);
							ConfigCache.putObject("key_gender",
									mReturnStringInfo.getMothersData().gender);
							ConfigCache.putObject("preg_week", mReturnStringInfo.getMothersData().getGestation());
							CommonUtil.setUserInfo(mReturnStringInfo);
							ConfigCache.putObject("key_babe_state",
									mReturnStringInfo.getMothersData().section);
							SharedPrefUtils.putValue(SetBabyBirthTwoActivity.this,"key_brith",mReturnStringInfo
									.getMothersData().birthday);
							SharedPrefUtils.putValue(SetBabyBirthTwoActivity.this,"key_babe_state",mReturnStringInfo
									.getMothersData().section);
							SharedPrefUtils.putValue(SetBabyBirthTwoActivity.this,"key_gender", mReturnStringInfo
									.getMothersData().gender);
							CommonUtil.saveCacheBellaLia(mReturnStringInfo);

							Message message = new Message();
							message.what = HD_MESSAGE_WHAT;
							handler.sendMessage(message);
						} else {
							DialogHelper.dismissProgressDialog();
							if (null != mReturnStringInfo) {
								showToast(mReturnStringInfo.getMessage());
							}
						}

					}
				});

			}
		});

	}

	@Override
	public void onCheckedChanged(CompoundButton callBackButton, boolean isChecked) {
		if (isChecked) {
			switch (callBackButton.getId()) {
			case R.id.setBabybirthRb1:
				babySex = "1";
				break;
			case R.id.setBabybirthRb2:
				babySex = "2";
				break;

			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// With a token, a sex must be chosen and the date must differ from the "请选择" placeholder
		// before anything is posted. Without a token the values are only saved to SharedPrefUtils,
		// and result 32 is set with no Intent, so it carries no extras.
		case R.id.rightBtn:
			if (CommonUtil.getToken() != null) {
				if ("".equals(babySex)) {
					showToast("请选择宝宝性别");
				} else if ("请选择".equals(setBabybirthTv.getText().toString())) {
					showToast("请选择宝宝生日");
				} else {
					method_BabyDataSaveOrUpdate();
				}
			} else {
				SharedPrefUtils.putValue(SetBabyBirthTwoActivity.this,"key_brith",setBabybirthTv.getText().toString());
				SharedPrefUtils.putValue(SetBabyBirthTwoActivity.this,"key_babe_state", "2");
				SharedPrefUtils.putValue(SetBabyBirthTwoActivity.this,"key_gender",babySex);
				setResult(32);
				finish();
			}
			break;

		// Reopens the same picker so the date can be changed after the first dialog is closed.
		case R.id.setBabybirthTv:
			Bundle bundle = new Bundle();
			bundle.putString(getString(R.string.pickerDialogTitle), "设置出生日期");
			PickerDialogFragment.newInstance(
					this,
					PickerDialogFragment.PickerType.YearMonthDayBefore,
					bundle, new CommonCompleteListener2() {

						@Override
						public void onCommonComplete(int requestCode,
								String... resultValues) {
							if (requestCode == 2)
								setBabybirthTv.setText(String.format(
										setBabybirthday_, resultValues[0],
										resultValues[1], resultValues[2]));
						}
					}).showDialog();
			break;
		}
	}
}
