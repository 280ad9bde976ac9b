/*
 * Shows one baby vaccine record fetched by id and lets the user mark it done, pick a vaccination
 * date, or set a reminder offset and time; each change is sent to the update endpoint. After a
 * successful update it refetches the mother's profile through mBellaLiaCallback, caches it, and
 * restarts the reminder service when the two stored reminder times differ. The fields vaccineDate,
 * doed and remindTime hold the user's current values, while details holds the loaded record.
 * Leaving through the title's back image copies those values into details and posts it on the
 * EventBus under "updataList".
 */
package com.minovio.health.activity;

import com.minovio.health.activity.splash.LoginActivity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;

import androidx.core.content.ContextCompat;

import com.minovio.health.R;
import com.minovio.health.protocol.model.BabyVaccineData;
import com.minovio.health.protocol.model.MothersResultInfo;
import com.minovio.health.utils.CacheUtil;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.DialogHelper;
import com.minovio.health.utils.SharedPrefUtils;
import com.minovio.health.utils.SpHelper;
import com.minovio.health.widget.basetools.DateFormatTool;
import com.minovio.health.widget.basetools.FinalActivity;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.health.widget.basetools.dialogs.CommonCompleteListener2;
import com.minovio.health.widget.basetools.dialogs.PickerDialogFragment;
import com.minovio.health.widget.zxserviceclock.MyAtTimeService;

import app.binding.BabyTijianDetailsBinding;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import logging.Logger2;

import org.simple.eventbus.EventBus;

public class BabyVaccineDetailsActivity extends FinalActivity implements CompoundButton.OnCheckedChangeListener {
	/**
	 * Weekday names from R.array.Week, passed to dateTOWeekdayStr to add the weekday after a date.
	 */
	private String[] weeks;
	private MothersResultInfo.MothersData mothersData;
	private MothersResultInfo mothersResultInfo;
	private String remindTime = "";
	private String vaccineId;
	private String vaccineDateStr = "";
	String year_month_day_, jiezhong_, alertTime_;
	/**
	 * doed mirrors the checkbox as "1" (checked) or "0" (unchecked) and is copied into details on
	 * update success and on leaving.
	 */
	private String vaccineDate = "", doed;
	private String alertDateStr = "";
	/**
	 * The index of each label is the reminder offset: index i becomes days = -i in the reminder
	 * picker, so "前二天" gives -2.
	 */
	private String[] pickerAlertDays = new String[]{"当天", "前一天", "前二天", "前三天"};
	private String jointStr = "接种";
	/**
	 * The reminder offset from the vaccine date, either 0 or negative; it is reset to 0 before
	 * each lookup.
	 */
	private int days;
	private Intent service;
	private String birthday;
	private BabyVaccineData details;
	private BabyTijianDetailsBinding mViewBinding;
	/**
	 * True only while onResponse sets the checkbox from the loaded record, so onCheckedChanged
	 * recolours the rows but sends no update.
	 */
	private boolean applyingLoadedDoed;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mViewBinding = BabyTijianDetailsBinding.inflate(LayoutInflater.from(this));
		setContentView(mViewBinding.getRoot());
	}

	/**
	 * Must run before the request: onResponse formats with jiezhong_, and the pickers use
	 * year_month_day_ and alertTime_; the colour fields are read by onCheckedChanged.
	 */
	private void findViews() {
		jiezhong_ = getString(R.string._tian_);
		year_month_day_ = getString(R.string.year_month_day_);
		alertTime_ = getString(R.string.alertTime_);
		tvColor666666 = ContextCompat.getColor(this, R.color.tvColor666666);
		tvColorfe787f = ContextCompat.getColor(this, R.color.tvColorfe787f);
		mViewBinding.baseTitle.getLeftImage().setOnClickListener(this);
		mViewBinding.row1.setOnClickListener(this);
		mViewBinding.row2.setOnClickListener(this);
		mViewBinding.checkBox.setOnCheckedChangeListener(this);
	}

	@Override
	public void initWeight() {
		findViews();
		mViewBinding.baseTitle.getTitleTv().setText("疫苗详请");
		mViewBinding.dateText.setText("接种日期");
		mViewBinding.webView.getSettings().setJavaScriptEnabled(true);
		weeks = getResources().getStringArray(R.array.Week);
		this.mothersResultInfo = CommonUtil.getUserInfo();
		if (mothersResultInfo != null) {
			this.mothersData = mothersResultInfo.getMothersData();
			if (getIntent() != null && this.mothersData != null) {
				this.vaccineId = getIntent().getStringExtra(getString(R.string.vaccineId));
				this.birthday = this.mothersData.birthday;
				// The birthday falls back from the profile to the "key_brith" preference and then
				// to today; each step requires at least 10 characters so substring(0, 10) cannot
				// fail, for example "2020-05-01 08:00" becomes "2020-05-01".
				if ((ViewHelper.nullToEmpty(this.birthday).isEmpty() || this.birthday.length() < 10)) {
					this.birthday = SharedPrefUtils.getPrefs().getString("key_brith", "");
					if (this.birthday.isEmpty() || this.birthday.length() < 10) {
						this.birthday = DateFormatTool.longtimeToFromatStr(System.currentTimeMillis(), "yyyy-MM-dd");
					}
				}
				this.birthday = this.birthday.substring(0, 10);
				// Nothing is fetched when there is no user info, intent or mothers data, and the
				// screen stays unfilled.
				method_BabyVaccineDetails();
			}
		}
	}

	//疫苗详情
	private void method_BabyVaccineDetails() {
		// Appends vaccineId to the details URL and sends the token and birthday; on failure it
		// shows the error message if there is one and closes the screen.
		RequestParams params = new RequestParams();
		params.put("token", getToken());
		params.putBuffer("birthday", new StringBuffer(this.birthday));
		this.getRequest1(ApiUrls.VACCINE_DETAILS_URL + vaccineId, params, new HttpUtil.ResultCallback() {
			@Override
			public void onResponse(String url, String response) {
				Logger2.log(url);
				Logger2.log(response);
				details = getGson().fromJson(response, BabyVaccineData.class);
				if (details == null) return;
				mViewBinding.title.setText(details.title);
				mViewBinding.summary.setText(details.summary);
				// A missing doed becomes "0", so the switch and the later doed.equals check in
				// onClick always have a value.
				details.doed = ViewHelper.nullToEmpty(details.doed).isEmpty() ? "0" : details.doed;
				applyingLoadedDoed = true;
				// Any value other than "1" or "0" leaves the checkbox as it is.
				switch (details.doed) {
					case "1":
						mViewBinding.checkBox.setChecked(true);
						break;
					case "0":
						mViewBinding.checkBox.setChecked(false);
						break;
				}
				applyingLoadedDoed = false;
				doed = details.doed;
				remindTime = details.remindTime;
				if (!ViewHelper.nullToEmpty(details.vaccineDate).isEmpty()) {
					vaccineDate = details.vaccineDate;
					// Shows the date followed by its weekday in parentheses, for example
					// "2021-03-08(" + weekday + ")".
					vaccineDateStr = details.vaccineDate + "(" + DateFormatTool.dateTOWeekdayStr(details.vaccineDate, "yyyy-MM-dd", weeks) + ")";
					mViewBinding.time1.setText(vaccineDateStr);
				}
				// A null remindDays counts as 0, which shows the same-day label; any other value
				// is shown by its magnitude, so -2 and 2 both display 2.
				details.remindDays = details.remindDays == null ? 0 : details.remindDays;
				if (details.remindDays != 0) {
					alertDateStr = String.format(jiezhong_,"接种前" + Math.abs(details.remindDays), details.remindTime);
				} else {
					alertDateStr = String.format(jiezhong_,"接种当", details.remindTime);
				}
				mViewBinding.time2.setText(alertDateStr);
				// Loads the HTML content with BASE_URL as the base, so relative links and
				// resources resolve against it.
				mViewBinding.webView.loadDataWithBaseURL(ApiUrls.BASE_URL,details.content,"text/html", "utf-8", null);
			}

			@Override
			public void onErrorResponse(String url, RequestError error) {
				if (error != null && !TextUtils.isEmpty(error.getMessage())) {
					showToast(error.getMessage());
				}
				finish();
			}
		});
	}

	//疫苗修改
	private void method_BabyVaccineTimeChange(RequestParams params) {
		// Adds the token and vaccineId to the caller's params, which hold doed, checkDate, or days
		// and remindTime. Without a token it opens LoginActivity instead. It refuses to send while
		// details is null, because the success path writes into details.
		String token = CommonUtil.getToken();
		if (token != null) {
			params.put("token", CommonUtil.getToken());
			params.put("vaccineId", vaccineId);
			if (details == null) {
				showToast("提交失败，请尝试重进本界面!");
				return;
			}
			Logger2.log(params);
			HttpUtil.getWithParamsSimple(ApiUrls.VACCINE_UPDATE_URL
					, params, this, new HttpUtil.ResultCallback() {
						@Override
						public void onResponse(String url, String response) {
							Logger2.log(url);
							Logger2.log(response);
							// After the update succeeds, the profile is refetched so the
							// next-reminder fields reflect the change.
							String url1 = ApiUrls.getBellaLiaUrl();
							RequestParams params = new RequestParams().put("token", CommonUtil.getToken());
							HttpUtil.getWithDefaultParams(url1, params, BabyVaccineDetailsActivity.this, mBellaLiaCallback);
						}

						@Override
						public void onErrorResponse(String url, RequestError error) {
							showToast(R.string.prompt_filing_net_exception);
						}
					});
		} else {
			launchActivity(LoginActivity.class);
		}
	}

	/**
	 * Saves the returned profile to preferences and caches, then copies the current vaccineDate
	 * and doed into details. The next reminder id and time go to the babyVaccineAlert keys.
	 */
	private final HttpUtil.ResultCallback mBellaLiaCallback = new HttpUtil.ResultCallback() {
		@Override
		public void onResponse(String url, String response) {
			DialogHelper.dismissProgressDialog();
			if (response == null || "null".equals(response)) {
				showToast("服务器正在维护,请稍候....");
			}
			Logger2.log(response);
			MothersResultInfo motherResultInfo = getGson().fromJson(response, MothersResultInfo.class);
			if (motherResultInfo != null && motherResultInfo.getMothersData() != null && motherResultInfo.isResponseOk()) {
				SpHelper.putString(BabyVaccineDetailsActivity.this, "anttime", CommonUtil.calculatePreDate(motherResultInfo.getMothersData().getEdc()));
				CacheUtil.putObject("preg_week", motherResultInfo.getMothersData().getGestation());
				CommonUtil.setUserInfo(motherResultInfo);
				CacheUtil.putObject("key_babe_state", motherResultInfo.getMothersData().section);
				SharedPrefUtils.putValue(BabyVaccineDetailsActivity.this, "key_babe_state", motherResultInfo.getMothersData().section);
				CommonUtil.saveCacheBellaLia(motherResultInfo);
				mothersData = motherResultInfo.getMothersData();
				details.vaccineDate = vaccineDate;
				details.doed = doed;
				SpHelper.putString(BabyVaccineDetailsActivity.this, getString(R.string.babyVaccineAlertId), mothersData.nextBabyCheckId);
				SpHelper.putString(BabyVaccineDetailsActivity.this, getString(R.string.babyVaccineAlertIdTime1), mothersData.nextBabyVaccineRemindDateTime);
				// Time1 is the value just written; Time2 is read as stored. The service restarts
				// only when the two differ.
				String babyVaccineAlertIdTime1 = SpHelper.getStringOr(BabyVaccineDetailsActivity.this, getString(R.string.babyVaccineAlertIdTime1), "");
				String babyVaccineAlertIdTime2 = SpHelper.getStringOr(BabyVaccineDetailsActivity.this, getString(R.string.babyVaccineAlertIdTime2), "");
				if (!babyVaccineAlertIdTime1.equals(babyVaccineAlertIdTime2)) {
					// Wraps the service calls in runOnUiThread so they run on the main thread
					// whichever thread delivers the callback.
					BabyVaccineDetailsActivity.this
							.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									// ---- 开启Service
									if (service == null) {
										service = new Intent(BabyVaccineDetailsActivity.this, MyAtTimeService.class);
										service.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									}
									// Stopping before starting makes an already running service
									// start again with the new reminder.
									stopService(service);
									CommonUtil.GoogleStartService(BabyVaccineDetailsActivity.this, service);
								}
							});
				}
			} else {
				DialogHelper.dismissProgressDialog();
				if (motherResultInfo != null) {
					showToast(motherResultInfo.msg);
				}
			}
		}

		@Override
		public void onErrorResponse(String url, RequestError error) {
			DialogHelper.dismissProgressDialog();
			showToast(R.string.prompt_filing_net_exception);
		}
	};
	/**
	 * Colours loaded in findViews: the first for a done record, the second for a pending one.
	 */
	int tvColor666666;
	int tvColorfe787f;

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (buttonView == mViewBinding.checkBox) {
			if (isChecked) {
				mViewBinding.summary.setTextColor(tvColor666666);
				mViewBinding.time1.setTextColor(tvColor666666);
				mViewBinding.time2.setTextColor(tvColor666666);
				doed = "1";
			} else {
				mViewBinding.summary.setTextColor(tvColorfe787f);
				mViewBinding.time1.setTextColor(tvColorfe787f);
				mViewBinding.time2.setTextColor(tvColorfe787f);
				doed = "0";
			}
			if (applyingLoadedDoed) return;
			RequestParams params = new RequestParams();
			params.put("doed", doed);
			method_BabyVaccineTimeChange(params);
		}
	}

	@Override
	public void onClick(View v) {
		if (v == mViewBinding.baseTitle.getLeftImage()) {
			if(details!=null){
				// details.doed is never null here because onResponse filled it, so equals is safe
				// to call; the posted record carries the latest date and done state.
				if (!TextUtils.equals(details.vaccineDate, vaccineDate)||!details.doed.equals(doed)) {
					details.vaccineDate = vaccineDate;
					details.doed = doed;
				}
				EventBus.getDefault().post(details,"updataList");
			}
			finish();
		} else if (v == mViewBinding.row1) {
			// The date and the reminder can be edited only while the record is not marked done.
			if (!mViewBinding.checkBox.isChecked()) {
				Bundle bundle = new Bundle();
				if (details != null && !ViewHelper.nullToEmpty(details.vaccineDate).isEmpty()) {
					bundle.putString(getString(R.string.pickerDialogTitle), details.vaccineDate + " " + DateFormatTool.dateTOWeekdayStr(details.vaccineDate, "yyyy-MM-dd", weeks));
				}
				PickerDialogFragment.newInstance(this, PickerDialogFragment.PickerType.YearMonthDayAfter, bundle, new CommonCompleteListener2() {
					@Override
					public void onCommonComplete(int what, String... args) {
						if (what == 2) {
							// Only what == 2 is acted on; args hold the year, month and day, which
							// fill the year_month_day_ format sent as checkDate.
							vaccineDate = String.format(year_month_day_, args[0], args[1], args[2]);
							vaccineDateStr = vaccineDate + "(" + DateFormatTool.dateTOWeekdayStr(vaccineDate, "yyyy-MM-dd", weeks) + ")";
							mViewBinding.time1.setText(vaccineDateStr);
							RequestParams params = new RequestParams();
							params.put("checkDate", vaccineDate);
							method_BabyVaccineTimeChange(params);
						}
					}
				}).showDialog();
			}
		} else if (v == mViewBinding.row2) {
			if (!mViewBinding.checkBox.isChecked()) {
				Bundle bundle = new Bundle();
				bundle.putString(getString(R.string.pickerDialogTitle), "设置时间");
				bundle.putString(getString(R.string.pickerDialogOneText), jointStr);
				PickerDialogFragment.newInstance(this, PickerDialogFragment.PickerType.DayTime, bundle, new CommonCompleteListener2() {
					// dayChoice,hours, minute
					@Override
					public void onCommonComplete(int what, String... args) {
						if (what == 2) {
							alertDateStr = String.format(alertTime_, args[0] + args[1], args[2]);
							days = 0;
							// Finds the offset by matching "接种" plus each label against args[0];
							// for example "接种前一天" matches index 1, giving days = -1. If nothing
							// matches, days stays 0.
							for (int i = 0; i < pickerAlertDays.length; i++) {
								if ((jointStr + pickerAlertDays[i]).equals(args[0])) {
									days = -i;
									break;
								}
							}
							// A reminder (the vaccine date moved by days) already in the past is refused.
							String nowDay = DateFormatTool.longtimeToFromatStr(System.currentTimeMillis(), "yyyy-MM-dd");
							// remindDay is empty when no vaccine date is set or the helper returns
							// null, and that skips the past check.
							String remindDay = vaccineDate.isEmpty() ? "" : ViewHelper.nullToEmpty(DateFormatTool.advancedDayToDatestr(vaccineDate, "yyyy-MM-dd", "yyyy-MM-dd", days));
							// A reminder is refused if today is after remindDay, or if it is the
							// same day and compareDate returns -1 for the chosen HHmm against the
							// current HHmm.
							if (!remindDay.isEmpty() && (nowDay.compareTo(remindDay) > 0 || nowDay.equals(remindDay)
									&& DateFormatTool.compareDate(args[1] + args[2], DateFormatTool.longtimeToFromatStr(System.currentTimeMillis(), "HHmm"), "HHmm") == -1)) {
								showToast("时限已过,请重新设置");
							} else if (nowDay.equals(vaccineDate)) {
								String timeStr = DateFormatTool.longtimeToFromatStr(System.currentTimeMillis(), "HHmm");
								if (days == 0) {
									// 当天提醒:仅提示时限是否已过,不提交
									if (DateFormatTool.compareDate(args[1] + args[2], timeStr, "HHmm") == -1) {
										showToast("时限已过,请重新设置");
									}
								} else {
									mViewBinding.time2.setText(alertDateStr);
									remindTime = args[1] + ":" + args[2];
									RequestParams params = new RequestParams();
									params.putInt("days", days);
									params.put("remindTime", remindTime);
									method_BabyVaccineTimeChange(params);
									if (details != null) {
										details.remindDateTime = DateFormatTool.advancedDayToDatestr(vaccineDate, "yyyy-MM-dd", "yyyy-MM-dd", days)
												+ " " + remindTime;
									}
								}
							} else {
								// Other dates update the label, send days and remindTime, and
								// store in details the vaccine date moved by days plus the HH:mm
								// time, for example "08" and "30" giving remindTime "08:30".
								mViewBinding.time2.setText(alertDateStr);
								remindTime = args[1] + ":" + args[2];
								RequestParams params = new RequestParams();
								params.putInt("days", days);
								params.put("remindTime", remindTime);
								method_BabyVaccineTimeChange(params);
								if (details != null) {
									details.remindDateTime = DateFormatTool.advancedDayToDatestr(vaccineDate, "yyyy-MM-dd", "yyyy-MM-dd", days) + " "
											+ remindTime;
								}
							}
						}
					}
				}, pickerAlertDays).showDialog();
			}
		}
	}
}
