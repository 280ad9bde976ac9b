/*
 * Lists antenatal exam items by week, lets the user mark the selected item done or undone, and
 * lets them set a reminder date that is saved locally before a clock service is restarted.
 * onCreate binds the views, builds the service intent and calls method_SideList. That method
 * fetches the list and selects an item, either the user's next exam or one chosen by gestation
 * week. itemClick stores the selected id and sign in CommonUtil and loads the item's details into
 * the check and alarm controls. The done, undone and reminder requests read that stored id and
 * sign, so they always act on the last item passed to itemClick.
 */
package com.minovio.health.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.activity.splash.LoginActivity;
import com.minovio.health.adapter.NoticeAntWeekSideListAdapter;
import com.minovio.health.protocol.model.AntExamDetailResultInfo;
import com.minovio.health.protocol.model.MothersResultInfo;
import com.minovio.health.protocol.model.NoticeAntWeekResultInfo;
import com.minovio.health.protocol.model.ResultInfo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ConfigCache;
import com.minovio.health.utils.DialogHelper;
import com.minovio.health.utils.SharedPrefUtils;
import com.minovio.health.utils.SpHelper;
import com.minovio.health.widget.AlarmTimeDialog;
import com.minovio.health.widget.basetools.DateFormatTool;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.health.widget.basetools.dialogs.CommonCompleteListener;
import com.minovio.health.widget.zxserviceclock.MyAtTimeService;

import app.binding.NoticeAntenatalBinding;

import network.ApiUrls;
import network.HttpUtil;
import network.HttpUtil.ResultCallback;

import app.request.RequestParams;

import network.RequestError;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import json.JsonParser;

/**
 * 提醒界面
 */
public class NoticeAntenatelActivity extends RefreshActivity {

	/**
	 * Backing list of the adapter; method_SideList clears and refills this same instance, so the
	 * adapter never needs a new list.
	 */
	private List<NoticeAntWeekResultInfo> datas = new ArrayList<>();
	private NoticeAntWeekSideListAdapter mWeeksAdapter;
	private com.minovio.health.widget.basetools.dialogs.PercentDialogFragment dialogFragment;
	/**
	 * Copy of the selected item's done flag; onClick uses it to choose between cancelling and
	 * marking done.
	 */
	private boolean isDone;
	/**
	 * Reminder date in yyyy-MM-dd set by showDialog and read later by mSetAntAlarmCallBack and
	 * startClock.
	 */
	public String dateStr;
	/**
	 * Last parsed finish time; getTime keeps the previous value when parsing fails.
	 */
	long time;
	private NoticeAntenatalBinding mViewBinding;

	/**
	 * Built once in onCreate and reused by startClock to stop and restart the clock service.
	 */
	Intent service = null;

	private String pageName = NoticeAntenatelActivity.class.getName();
	private Gson gson = new Gson();
	/**
	 * Index of the item matching the user's next exam id, or -1 until method_SideList finds one;
	 * itemClick uses it for the status label.
	 */
	private int nowPos = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mViewBinding = NoticeAntenatalBinding.inflate(LayoutInflater.from(this));
		setContentView(mViewBinding.getRoot());
		mViewBinding.titleBar.titleText.setText(getText(R.string.text_antenatel));
		mViewBinding.titleBar.backButton.setVisibility(View.VISIBLE);
		setCommonBackListener(mViewBinding.titleBar.backButton);
		mViewBinding.setAlarmTimeButton.setOnClickListener(this);
		mViewBinding.alarmCheck.setOnClickListener(this);
		if (service == null) {
			service = new Intent(this, MyAtTimeService.class);
			service.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		mWeeksAdapter = new NoticeAntWeekSideListAdapter(this, datas);
		mViewBinding.weeksList.setAdapter(mWeeksAdapter);
		mViewBinding.weeksList.setOnItemClickListener((parent, view, position, id) -> itemClick(position));
		// Selection only happens in the list request's callback, so nothing is selected until that
		// response arrives.
		method_SideList();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Formats epoch millis as yyyy-MM-dd in the default time zone; showDialog sends this string as
	 * remindDate.
	 */
	public static String getStringDate(Long date) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		return sdf.format(date);
	}

	private Date curDate;

	/**
	 * Also stores the moment in curDate as a side effect.
	 */
	private String getTimeNow() {
		curDate = new Date(System.currentTimeMillis());
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		String time = format.format(curDate);
		return time;
	}

	/**
	 * 计算当前孕周
	 */
	private int initMotherWeeksInfo() {
		// Reads the state from ConfigCache and falls back to preferences when it is empty; any
		// value other than "1" gives week 0.
		String babeState = (String) ConfigCache.getObject("key_babe_state");
		if (!TextUtils.equals("1", TextUtils.isEmpty(babeState) ? SharedPrefUtils.getPrefs().getString("key_babe_state", "") : babeState))
			return 0;
		/** 登录了，拿用户状态数据 */
		String anttime = "";
		// When logged in, the week is the part before "+" in the gestation, so "12+3" gives 12; a
		// gestation without "+" falls through to 0.
		if (CommonUtil.getUserInfo() != null && CommonUtil.getLoginInfo() != null) {
			if (CommonUtil.getUserInfo().getMothersData() == null)
				return 0;
			if (CommonUtil.getUserInfo().getMothersData().getGestation().contains("+")) {
				String[] temps = CommonUtil.getUserInfo().getMothersData().getGestation().split("\\+");
				if (temps.length > 0 && !ViewHelper.nullToEmpty(temps[0]).isEmpty()) {
					return Integer.parseInt(temps[0]);
				}
			}
		} else {
			/** 未登录，拿缓存数据 */
			anttime = SpHelper.getStringOr(NoticeAntenatelActivity.this, "anttime", "");
			// When logged out, a cached date containing "-" gives 0; otherwise it is parsed with
			// the yyyy年MM月dd日 pattern.
			if (!TextUtils.isEmpty(anttime)) {
				/** 格式为：yyyy年MM月dd日 */
				if (anttime.contains("-")) {
					return 0;
				} else {
					Date anttimeDate = DateFormatTool.parseStr(anttime, "yyyy年MM月dd日");
					Date nowDate = anttimeDate;
					String menstruationDate = CommonUtil.curMenstruation(nowDate);
					int days = DateFormatTool.intervalDay(menstruationDate, DateFormatTool.longtimeToFromatStr(System.currentTimeMillis(), "yyyy年MM月dd日"), "yyyy年MM月dd日");
					// Whole weeks with truncation: 100 days gives 14. Any count of 279 days or
					// more is capped at 39, so 300 days gives 39 rather than 42.
					int weeks = days / 7;
					weeks = days >= 279 ? 39 : weeks;
					return weeks;
				}
			}
		}
		return 0;
	}

	/**
	 * 选中某一项，并请求该项的产检详情
	 * 
	 * @param position
	 */
	private void itemClick(int position) {
		// choosePos is set before the refresh so the adapter highlights the new row.
		mWeeksAdapter.choosePos = position;
		mWeeksAdapter.notifyDataSetChanged();
		String antenataExamineId = datas.get(position).antenataExamineId;
		String sign = datas.get(position).sign;
		// Saved globally so that setItemIsDone and showDialog send this item's id and sign.
		CommonUtil.setSideListExamId(antenataExamineId);
		CommonUtil.setSideListExamSign(sign);

		isDone = datas.get(position).done;
		if (datas.get(position).done) {
			mViewBinding.alarmCheck.setAlpha(0.5f);
			mViewBinding.setAlarmTimeButton.setAlpha(0.5f);
		} else {
			mViewBinding.alarmCheck.setAlpha(1.0f);
			mViewBinding.setAlarmTimeButton.setAlpha(1.0f);
			mViewBinding.alarmCheck.setBackgroundResource(R.drawable.ic_notice_check);
		}
		// With nowPos 4, row 4 reads "当前", row 5 reads "即将" and other rows are blank. When nowPos
		// is -1, row 0 has position-1 = -1, which fails the check, so it stays blank.
		if (nowPos == position)
			mViewBinding.alarmStatus.setText("当前");
		else if (position - 1 >= 0 && position - 1 == nowPos) {
			mViewBinding.alarmStatus.setText("即将");
		} else {
			mViewBinding.alarmStatus.setText("");
		}
		// Done items start with a disabled alarm button; the detail response below may change
		// this.
		mViewBinding.setAlarmTimeButton.setClickable(!datas.get(position).done);
		getRequest(ApiUrls.ANT_EXAM_DETAIL + antenataExamineId + "/" + sign, new RequestParams().put("token", CommonUtil.getToken()), new ResultCallback() {

			@Override
			public void onResponse(String url, String result) {
				// The order matters: a completion date wins over a reminder date, and when both
				// are empty the date text is hidden.
				AntExamDetailResultInfo info = new JsonParser(result).parse(AntExamDetailResultInfo.class);
				if (info.isResponseOk()) {
					mViewBinding.alarmTitle.setText(info.getAntExamDetail().getTitle());
					mViewBinding.itemText.setText(info.getAntExamDetail().getExamineItem());
					mViewBinding.alarmLabel.setText(info.getAntExamDetail().getRemind());
					if (!CommonUtil.isEmpty(info.getAntExamDetail().getExamineDate())) {
						String date = info.getAntExamDetail().getExamineDate();
						if (date != null) {
							// Drops the last eight characters before display, so the value must be
							// at least eight characters long.
							date = date.substring(0, date.length() - 8);
							mViewBinding.dateText.setVisibility(View.VISIBLE);
							mViewBinding.dateText.setText(date + "完成");
							mViewBinding.dateText.setTextColor(getResources().getColor(R.color.green));
							// A completed item shows the checked icon, and its alarm controls are
							// disabled and dimmed.
							mViewBinding.alarmCheck.setBackgroundResource(R.drawable.ic_notice_checked);
							mViewBinding.setAlarmTimeButton.setClickable(false);
							mViewBinding.alarmCheck.setAlpha(0.5f);
							mViewBinding.setAlarmTimeButton.setAlpha(0.5f);
						}
					} else if (!CommonUtil.isEmpty(info.getAntExamDetail().getRemindDate())) {
						// A pending reminder is shown without the "完成" suffix, and the alarm stays
						// enabled.
						String date = info.getAntExamDetail().getRemindDate();
						if (date != null) {
							date = date.substring(0, date.length() - 8);
							mViewBinding.dateText.setVisibility(View.VISIBLE);
							mViewBinding.dateText.setTextColor(getResources().getColor(R.color.green));
							mViewBinding.dateText.setText(date);
							mViewBinding.setAlarmTimeButton.setClickable(true);
							mViewBinding.alarmCheck.setAlpha(1.0f);
							mViewBinding.setAlarmTimeButton.setAlpha(1.0f);
						}
					} else {
						mViewBinding.dateText.setVisibility(View.GONE);
						mViewBinding.setAlarmTimeButton.setClickable(true);
						mViewBinding.alarmCheck.setAlpha(1.0f);
						mViewBinding.setAlarmTimeButton.setAlpha(1.0f);
					}
				}

			}

			// Failures are ignored, so the controls keep the state set at the start of itemClick.
			@Override
			public void onErrorResponse(String url, RequestError result) {

			}

		});
	}

	/**
	 * 加载产检列表：有下次产检项时选中该项，
	 * 否则按孕周选中
	 */
	private void method_SideList() {
		RequestParams params = new RequestParams();
		params.put("token", CommonUtil.getToken());
		MothersResultInfo umInfo = CommonUtil.getUserInfo();
		// sectionId is sent only when the user data carries a non-empty value.
		if (umInfo != null && umInfo.getMothersData() != null && !TextUtils.isEmpty(umInfo.getMothersData().sectionId))
			params.put("sectionId", umInfo.getMothersData().sectionId);
		getRequest1(ApiUrls.ANT_EXAM_WEEK_LIST, params, new ResultCallback() {

			@Override
			public void onResponse(String url, String result) {
				List<NoticeAntWeekResultInfo> infos = null;
				// A JSON syntax error leaves infos null, so the current list and selection stay
				// unchanged.
				try {
					infos = gson.fromJson(result, new TypeToken<ArrayList<NoticeAntWeekResultInfo>>() {
					}.getType());
				} catch (JsonSyntaxException e) {
					e.printStackTrace();
				}
				if (infos != null && infos.size() > 0) {
					infos = ViewHelper.clearNullFieldsInList(infos);
					datas.clear();
					datas.addAll(infos);
					// If a next exam id exists, the first matching row becomes nowPos and is
					// selected. If no row matches, nothing is selected and the week fallback is
					// skipped.
					if (!TextUtils.isEmpty(CommonUtil.getUserNextExamId())) {
						for (int i = 0; i < datas.size(); i++) {
							if (datas.get(i).antenataExamineId.equals(CommonUtil.getUserNextExamId())) {
								nowPos = i;
								itemClick(i);
								return;
							}
						}
					} else {
						// Week fallback: below 14 selects index 0, 14–20 selects 1, 21–28 selects
						// 2, 29–36 selects 3 and 37 or more selects the last row. For example,
						// week 25 selects index 2 only when the list has at least three rows. This
						// branch never sets nowPos.
						int state = initMotherWeeksInfo();
						if (state < 14) {
							if (datas.size() > 0)
								itemClick(0);
						} else if (state < 21) {
							if (datas.size() > 1)
								itemClick(1);
						} else if (state < 29) {
							if (datas.size() > 2)
								itemClick(2);
						} else if (state < 37) {
							if (datas.size() > 3)
								itemClick(3);
						} else {
							// The list is non-empty here, so the last index is at least 0.
							itemClick(datas.size() - 1);

						}
					}

				}
			}

			@Override
			public void onErrorResponse(String url, RequestError result) {

			}
		});
	}

	/** 设置当前项目为完成状态，或取消完成状态 */
	private void setItemIsDone(final boolean gone) {

		// true marks the item done and sends today's date as examineDate; false cancels the done
		// state.
		String url = gone ? ApiUrls.ANT_EXAM_SET_DONE : ApiUrls.ANT_EXAM_CANCEL_DONE;
		RequestParams params = gone ? new RequestParams().put("token", CommonUtil.getToken()).put("sign", CommonUtil.getSideListExamSign()).put("antenataExamineId", CommonUtil.getSideListExamId())
				.put("examineDate", getTimeNow())
				: new RequestParams().put("token", CommonUtil.getToken()).put("sign", CommonUtil.getSideListExamSign()).put("antenataExamineId", CommonUtil.getSideListExamId());
		postRequest(url, params, new HttpUtil.ResultCallback() {

			@Override
			public void onResponse(String url, String response) {
				ResultInfo info = new JsonParser(response).parse(ResultInfo.class);
				if (info.isResponseOk()) {
					// Only a successful cancel removes the saved reminder entry. Both outcomes
					// then reload the list, which reselects an item and refreshes isDone.
					if (!gone) {
						updatePreCheckDates();
					}
					mViewBinding.alarmCheck.setBackgroundResource(R.drawable.ic_notice_checked);
					method_SideList();
				}
			}

			/** 从本地保存的提醒日期中移除当前项 */
			private void updatePreCheckDates() {
				// The key is choosePos padded to two digits: 3 becomes "03" and 12 stays "12".
				// Entries are stored as "key-date" joined by "|".
				String week = (mWeeksAdapter.choosePos + "").length() == 1 ? ("0" + mWeeksAdapter.choosePos) : (mWeeksAdapter.choosePos + "");
				String preCheckDatesStr = (String) SharedPrefUtils.getValue(NoticeAntenatelActivity.this, "pre_check_dates", "");
				if (!"".equals(preCheckDatesStr)) {
					String[] preCheckDates = preCheckDatesStr.split("\\|");
					for (String pre : preCheckDates) {
						if (pre.startsWith(week)) {
							// Removes only the first matching entry and leaves its separator, so
							// "03-D1|05-D2" with key 03 becomes "|05-D2".
							preCheckDatesStr = preCheckDatesStr.replace(pre, "");
							break;
						}
					}
					// Writes the string back even when no entry matched.
					SharedPrefUtils.putValue(MinoVioApplication.instance, "pre_check_dates", preCheckDatesStr);
				}
			}

			@Override
			public void onErrorResponse(String url, RequestError errorInfo) {
			}
		});
	}

	/**
	 * Parses the finish text as yyyy-MM-dd. A future date rewrites the text to today plus "完成",
	 * shows a toast and calls getTime again. That call parses the leading date and refreshes
	 * this.time, but the first caller still receives 0.
	 */
	public long getTime() {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

		String time = mViewBinding.finishTimeText.getText().toString();

		try {
			this.time = format.parse(time).getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		if (this.time > System.currentTimeMillis()) {
			String s = getTimeNow();
			mViewBinding.finishTimeText.setText(s + "完成");
			showToast("日期超出可选范围，已自动设置为当前日期");
			getTime();
			return 0;
		}
		return this.time;
	}

	/**
	 * On success it shows dateStr in green and calls startClock; errors are ignored.
	 */
	public ResultCallback mSetAntAlarmCallBack = new ResultCallback() {

		@Override
		public void onResponse(String url, String result) {
			ResultInfo info = new JsonParser(result).parse(ResultInfo.class);
			if (info.isResponseOk()) {
				showToast("产检提醒设置完成");
				mViewBinding.dateText.setVisibility(View.VISIBLE);
				mViewBinding.dateText.setText(dateStr);
				mViewBinding.dateText.setTextColor(getResources().getColor(R.color.green));
				startClock();
			}
		}

		@Override
		public void onErrorResponse(String url, RequestError result) {

		}

	};
	/** 点击事件 */
	@Override
	public void onClick(View v) {
		super.onClick(v);
		// With no token the user is sent to login and the check box is unchecked; no request is
		// made.
		if (CommonUtil.getToken() == null) {
			launchActivity(LoginActivity.class);
			mViewBinding.alarmCheck.setChecked(false);
		} else {/* 登录后的判断 */
			if (v == mViewBinding.setAlarmTimeButton) {
				showDialog(v);
			} else if (v == mViewBinding.alarmCheck) {
				// Cancelling the done state needs confirmation and runs only for button 2; marking
				// an item done needs none.
				if (isDone) {
					DialogHelper.showThreeTextDialog(NoticeAntenatelActivity.this, "您是否要取消完成状态?", "取消", "确定", new CommonCompleteListener() {

						@Override
						public void onCommonComplete(int whichButton) {
							if (whichButton == 2) {
								setItemIsDone(false);
							}
						}
					}).show();
				} else {
					setItemIsDone(true);
				}
			}
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	public void showDialog(View v) {
		// The picker starts at the current time.
		AlarmTimeDialog myAlarm = new AlarmTimeDialog(v.getContext(), System.currentTimeMillis());
		myAlarm.setListener(new AlarmTimeDialog.TimeConfirmedListener() {
			@Override
			public void onTimeConfirmed(AlertDialog dialog, long time) {
				// dateStr is set before the request because the shared callback reads it when the
				// response arrives.
				dateStr = getStringDate(time);
				postRequest(true, ApiUrls.ANT_EXAM_SET_REMIND, new RequestParams().put("sign", CommonUtil.getSideListExamSign()).put("antenataExamineId", CommonUtil.getSideListExamId()).put("remindDate", dateStr).put("token", CommonUtil.getToken()),
						mSetAntAlarmCallBack);
			}
		});
		myAlarm.show();
	}

	/** 启动闹钟 */
	public void startClock() {
		// Without a selected row there is no key to store a reminder under.
		if (mWeeksAdapter.choosePos < 0) return;
		String pos = (mWeeksAdapter.choosePos + "").length() == 1 ? ("0" + mWeeksAdapter.choosePos) : (mWeeksAdapter.choosePos + "");
		String preCheckDatesStr = (String) SharedPrefUtils.getValue(this, "pre_check_dates", "");
		Log.e("pre_check_dates之前", preCheckDatesStr);
		if (!"".equals(preCheckDatesStr)) {
			String[] preCheckDates = preCheckDatesStr.split("\\|");
			boolean isNewPre = true;
			for (String pre : preCheckDates) {
				// An existing entry for this key is replaced, and a new key is appended. With
				// "03-D1|05-D2" and date D3, key 05 gives "03-D1|05-D3", while key 07 gives
				// "03-D1|05-D2|07-D3".
				if (pre.startsWith(pos)) {
					preCheckDatesStr = preCheckDatesStr.replace(pre, pos + "-" + dateStr);
					isNewPre = false;
					break;
				}
			}
			if (isNewPre)
				preCheckDatesStr = preCheckDatesStr + "|" + pos + "-" + dateStr;
		} else {
			preCheckDatesStr = pos + "-" + dateStr;
		}
		Log.e("pre_check_dates之后", preCheckDatesStr);
		// Saved with the application context, like updatePreCheckDates, so both work on the same
		// stored string.
		SharedPrefUtils.putValue(MinoVioApplication.instance, "pre_check_dates", preCheckDatesStr);
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Stops and then restarts the service built in onCreate, on the UI thread.
				stopService(service);
				CommonUtil.GoogleStartService(NoticeAntenatelActivity.this, service);
			}
		});
	}
}
