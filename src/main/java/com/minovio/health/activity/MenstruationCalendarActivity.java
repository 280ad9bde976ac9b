/*
 * Shows a menstrual calendar with a monthly temperature chart, and turns taps on calendar days
 * into server or local updates of the period settings. onResume loads the start date, length and
 * cycle from cached user info or from preferences, draws them, and requests the current month's
 * events. Month changes made with the arrows, with swipes or through the calendar's own callback
 * fetch the same events for the new month. Marking a day as a period start or end recomputes the
 * period length by walking day by day through the cycle. The result is then either posted to the
 * server, with user info reloaded through mBellaLiaCallback, or stored locally and redrawn.
 */
package com.minovio.health.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.bean.BaseResultInfo;
import com.minovio.health.bean.ChartBean;
import com.minovio.health.bean.TempertureBean;
import com.minovio.health.protocol.model.MothersResultInfo;
import com.minovio.health.utils.CacheUtil;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ObjectCacheUtil;
import com.minovio.health.utils.PreferenceHelper;
import com.minovio.health.widget.ChartLineView.ChartViewLayout;
import com.minovio.health.widget.RulerView;
import com.minovio.health.widget.basetools.ChangeListener;
import com.minovio.health.widget.basetools.DateFormatTool;
import com.minovio.health.widget.basetools.FinalActivity;
import com.minovio.health.widget.basetools.ViewHelper;

import app.binding.MenstruationCalendarBinding;

import app.download.LogUtil;

import network.ApiUrls;
import network.HttpUtil;
import network.HttpUtil.ResultCallback;

import network.RequestError;

import popup.CustomPopupWindow;

import app.request.RequestParams;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MenstruationCalendarActivity extends FinalActivity implements ChangeListener, GestureDetector.OnGestureListener{
	/**
	 * Y-axis labels for the temperature chart, passed as-is to refreshUI; the last entry is the
	 * unit, not a value.
	 */
	private String[] mYData={"35","36","37","38","39","40","41","42","43","℃"};
	/**
	 * Pattern for the day strings the calendar hands back and that the period walks step through;
	 * month and day are not zero-padded.
	 */
	private String tagFormat="yyyy-M-d";
	String menstruationCalendarItv_;
	int theme_red;
	/**
	 * Holds the year and zero-based month returned by lastMonth/nextMonth, hence the +1 wherever
	 * it is shown or turned into currentDate; change() checks its length before reading it.
	 */
	private int[] currentYearMonth ={};/** 当前所设置的日期*/
	/**
	 * Month of the latest event request in yyyy-MM, also handed to the temperature detail screen.
	 */
	private String currentDate;
	/**
	 * Period settings are kept as strings; menstrualContinued and menstrualCycle are parsed into
	 * day counts only when a day is marked.
	 */
	private String menstruationStartDate;
	private String menstrualContinued;
	private String menstrualCycle;
	private int downX = 0;
	private int downY = 0;
	private MenstruationCalendarBinding mViewBinding;
	private String TAG="MenCalendar";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mViewBinding=MenstruationCalendarBinding.inflate(LayoutInflater.from(this));
		setContentView(mViewBinding.getRoot());
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Server-side settings are used when they hold a start date; otherwise the locally kept
		// preference values are read, defaulting to empty strings.
		MothersResultInfo cacheinfo = CommonUtil.getUserInfo();
		if (cacheinfo!=null&&cacheinfo.getMothersData()!=null&&
				!ViewHelper.nullToEmpty(cacheinfo.getMothersData().menstruationStartDate).isEmpty()) {
		    menstruationStartDate = cacheinfo.getMothersData().menstruationStartDate;
		    menstrualContinued = cacheinfo.getMothersData().menstrualContinued;
		    menstrualCycle = cacheinfo.getMothersData().menstrualCycle;
	    }else {
	    	menstruationStartDate= PreferenceHelper.getPrefs().getString("menstruationStartDate","");
	    	menstrualContinued=PreferenceHelper.getPrefs().getString("menstrualContinued","");
	    	menstrualCycle=PreferenceHelper.getPrefs().getString("menstrualCycle","");
	    }
		// The header shows the month number over the year; getNewSizeText enlarges the part before
		// the line break.
		mViewBinding.menstruationCalendarHintMonthTv.setText(getNewSizeText(DateFormatTool.longtimeToFromatStr(System.currentTimeMillis(), "M\nyyyy")));
		mViewBinding.menstruationCalendarItv.setText(getNewColorText(menstruationCalendarItv_,theme_red, menstrualContinued,menstrualCycle));
		// The start date is passed through DateFormatTool.parseStr into the yyyy-M-d form the
		// calendar view takes.
		mViewBinding.menstruationCalendarDv.setStartAndEndMenstrualDay(DateFormatTool.parseStr(menstruationStartDate, tagFormat, "yyyy-M-d"),
				menstrualContinued,menstrualCycle);
		// Each resume resets the request month to today's month, not to the month the calendar
		// last showed.
		currentDate=DateFormatTool.longtimeToFromatStr(System.currentTimeMillis(), "yyyy-MM");
		getMotherCalendarEventByMonth(currentDate,false);
	}

	@Override
	public void initWeight() {
		findViews();
		// Both the month switcher and the calendar report month changes through change(int).
		mViewBinding.menstruationCalendarChangeGroup.setChangeItemBackBack(this);
		mViewBinding.menstruationCalendarDv.setChangeItemBackBack(this);
		// type picks the action for the tapped day and filpath carries that day's date string;
		// requestCode is not read.
		mViewBinding.menstruationCalendarDv.setDialogClick((type, requestCode, filpath) ->{ 
			RequestParams params=new RequestParams();
			// An empty token stands in when logged out; the two period handlers reuse these params
			// for their settings request.
			params.put("token", CommonUtil.getToken()==null?"":CommonUtil.getToken());
			switch (type) {
			case 1:
				//月经开始
				menstruationComing(filpath,params);
			break;
			case 2:
				//月经结束
				menstruationBeAway(filpath,params);
				break;
			case 3:
				//通房
				mViewBinding.menstruationCalendarDv.setTongfangDay(filpath);
				// The mark is drawn at once, but the event is only posted when a token exists.
				if (CommonUtil.getToken()!=null) {
					saveMenstruationInfo(filpath,false,false,true,false);
				}
				break;
			case 4:
				//排卵期
				mViewBinding.menstruationCalendarDv.clickOvipositPeriodDate(filpath);
				if (CommonUtil.getToken()!=null) {
					saveMenstruationInfo(filpath,false,false,false,true);
				}
				break;
			case 5:
				//体温

				Log.v("calendar", "animal heart  体温");
				// Temperature entry: the ruler in the popup updates Tvalue and the label, and the
				// confirm button posts Tvalue for the tapped day.
				popupWindow=new CustomPopupWindow.PopupWindowBuilder(this)
						.setView(R.layout.ruler_popup)
						.size(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)
						.setAnimationStyle(R.style.AnimDown)
						.setBgDarkAlpha(0.5f)
						.setViewOnClickListener((view, layoutResId) -> {
							TextView weightTv = (TextView) view.findViewById(R.id.weightTv);
							RulerView rulerView = (RulerView) view.findViewById(R.id.rulerView);
							rulerView.setRulerValueListener(value -> {
                                Tvalue=value;
								weightTv.setText(String.valueOf(value)+"℃");
							});
							TextView determine = (TextView) view.findViewById(R.id.determine);
							determine.setOnClickListener(view12 -> {
                                saveMenstruationT(filpath,Tvalue);
								popupWindow.dismiss();
							});
						})
						.enableBackgroundDark(true)
						.create();

				popupWindow.showAtLocation(mViewBinding.menstruationCalendarDv, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0,0);
				break;
			default:
				break;
			}
			// Runs for every type, including 5 right after the popup is shown; false is returned
			// to the calendar view.
			mViewBinding.menstruationCalendarDv.closeNativeDialog();
			return false;
			
		});
	}
	/**
	 * Last value any ruler reported; it is shared across popups, so it carries over until the
	 * ruler reports again.
	 */
	float Tvalue;
	CustomPopupWindow popupWindow;
	/**
	 * Posts one calendar event for filepath; each true flag adds the date under its key, and each
	 * caller sets exactly one. On success the month of filepath is refetched without the
	 * temperature filter, redrawing marks and chart. Errors are ignored.
	 */
	private void saveMenstruationInfo(String filepath, boolean end, boolean start, boolean roommate, boolean ovulation) {
		RequestParams params=new RequestParams();
		params.put("token", CommonUtil.getToken());
		if (end) {
			params.put("menstruationEndDate", filepath);
		}
		if (start) {
			params.put("menstruationStartDate", filepath);
		}
		if (roommate) {
			params.put("roommate", filepath);
		}
		if (ovulation) {
			params.put("ovulation", filepath);
		}
		postRequest(ApiUrls.SAVE_CALENDAR_EVENT,params, new ResultCallback() {
			
			@Override
			public void onResponse(String tag, String t) {
				Log.v(TAG, tag+t);
				BaseResultInfo result = MinoVioApplication.getInstance().getGson().fromJson(t, BaseResultInfo.class);
				if (result.isResponseOk()) {
					currentDate=DateFormatTool.parseStr(filepath, "yyyy-MM-dd", "yyyy-MM");
					getMotherCalendarEventByMonth(currentDate, false);
				}
			}

			@Override
			public void onErrorResponse(String tag, RequestError error) {
				
			}
		});
	}
	//保存体温接口
	private void saveMenstruationT(String filepath,float ferl){
		RequestParams params=new RequestParams();
		params.put("token", CommonUtil.getToken());
		params.putValue("temperature", ferl);
		params.put("temperatureDate", filepath);
		postRequest(ApiUrls.SAVE_CALENDAR_EVENT,params, new ResultCallback() {

			@Override
			public void onResponse(String tag, String t) {
				Log.v(TAG, tag+t);
				BaseResultInfo result = MinoVioApplication.getInstance().getGson().fromJson(t, BaseResultInfo.class);
				if (result.isResponseOk()) {
					currentDate=DateFormatTool.parseStr(filepath, "yyyy-MM-dd", "yyyy-MM");
					getMotherCalendarEventByMonth(currentDate, true);
				}
			}

			@Override
			public void onErrorResponse(String tag, RequestError error) {

			}
		});
	}
	/**
	 * Treats filepath as the last period day and derives a new start date and length from the
	 * predicted period pattern.
	 */
	private void menstruationBeAway(String filepath, RequestParams params){
		int menstrualContinuedDays=0;
		if (CommonUtil.getToken()!=null) {
			// The end-date event is posted before the checks below, so it is sent even when the
			// date is then rejected.
			saveMenstruationInfo(filepath,true,false,false,false);
		}

		// Whenever the view exists, the offset from the calendar's current start day replaces the
		// one from the stored start date.
		int oldOffset = DateFormatTool.intervalDay2(filepath, menstruationStartDate,tagFormat);
		if (mViewBinding.menstruationCalendarDv!=null)
			oldOffset = DateFormatTool.intervalDay2(filepath, mViewBinding.menstruationCalendarDv.getCurrentStartDay(),tagFormat);
		if (ViewHelper.isNullOrEmpty(menstrualCycle)||ViewHelper.isNullOrEmpty(menstrualContinued)) {
			showToast("请选择正确的月经起始日期");
			return;
		}
		int menstrualCycle_days = Integer.parseInt(menstrualCycle);
		// Lengths above 15 are treated as 7 days for the window test.
		int mensDays = Integer.parseInt(menstrualContinued)>15?7:Integer.parseInt(menstrualContinued);
		// True when filepath falls inside a period window. Java's % keeps the dividend's sign, so
		// a negative remainder r is shifted by one cycle: r < mensDays-cycle means r+cycle <
		// mensDays. With cycle 28 and 5 days, r = -27 counts (1 after shifting), while r = -20
		// does not (8).
		boolean flag0 = ((oldOffset%menstrualCycle_days)<0&&(oldOffset%menstrualCycle_days)< (mensDays-menstrualCycle_days))||
				((oldOffset%menstrualCycle_days)>=0&&(oldOffset%menstrualCycle_days)< mensDays);
		String tempS = filepath;
		int newOffset=0;
		// Inside a period: step back one day at a time until leaving it, counting steps. If
		// filepath is the third period day, the steps reach the second day, the first day and the
		// day before, so newOffset is 3. Moving forward one day then lands on the first period
		// day, and the length is 3.
		if (flag0) {
			while (flag0) {
				tempS=DateFormatTool.addTime(tempS, tagFormat,0, 0, -1);
				int offset = DateFormatTool.intervalDay2(tempS, menstruationStartDate,tagFormat);
				int offset2 = DateFormatTool.intervalDay2(tempS, mViewBinding.menstruationCalendarDv.getCurrentStartDay(),tagFormat);
				flag0=(offset2%menstrualCycle_days)<0&&(offset2%menstrualCycle_days)< (mensDays-menstrualCycle_days)||
					(offset2%menstrualCycle_days)>=0&&(offset2%menstrualCycle_days)< mensDays;
				newOffset++;
			}
			tempS=DateFormatTool.addTime(tempS, tagFormat,0, 0, 1);
			menstrualContinuedDays=newOffset;
		}else {
			while (!flag0) {
				tempS=DateFormatTool.addTime(tempS, tagFormat,0, 0, -1);
				int offset = DateFormatTool.intervalDay2(tempS, menstruationStartDate,tagFormat);
				flag0 =((offset%menstrualCycle_days)<0&&(offset%menstrualCycle_days)< (mensDays-menstrualCycle_days))||
					((offset%menstrualCycle_days)>=0&&(offset%menstrualCycle_days)< mensDays);
				newOffset++;
			}
			//加上经期天数
			menstrualContinuedDays=newOffset+mensDays;
			tempS=DateFormatTool.addTime(filepath, tagFormat,0, 0, -(menstrualContinuedDays-1));
		}
		// Accepts 3 to 14 period days with at least 14 days of the cycle left; a cycle of 28 with
		// 8 days leaves 20 and passes.
		if (menstrualContinuedDays<3||menstrualContinuedDays>14||(menstrualCycle_days-menstrualContinuedDays)<14 ) {
			showToast("请选择正确的月经起始日期");
			return;
		}
		// Logged in: save to the server, then reload the mother info, and mBellaLiaCallback
		// redraws. Otherwise keep the values locally and redraw at once.
		if (CommonUtil.getLoginInfo()!=null) {
			params.put("token", getToken());
			params.putValue("menstrualContinued", menstrualContinuedDays);
			params.put("section", "3");
			// The first period day found above is sent in yyyy-MM-dd.
			params.put("menstruationStartDate",DateFormatTool.parseStr(tempS, tagFormat, "yyyy-MM-dd"));
			params.put("menstrualCycle", menstrualCycle);
			postRequest1(ApiUrls.SAVE_MENSTRUAL_SETTINGS, params, new ResultCallback() {
				@Override
				public void onErrorResponse(String tag, RequestError error) {
					LogUtil.d(TAG, error.getMessage());
					showToast("设置失败");
				}

				@Override
				public void onResponse(String tag, String t) {
					LogUtil.d(TAG, t);
					HttpUtil.getWithDefaultParams(ApiUrls.getBellaLiaUrl(), new RequestParams().put("token", CommonUtil.getToken()),
							MenstruationCalendarActivity.this,mBellaLiaCallback);
				}
			});
		}else{
			// The fields are updated before the redraw so later marks use the new start and
			// length; the start is stored in yyyy-MM-dd and handed to the view in yyyy-M-d.
			menstrualContinued=menstrualContinuedDays+"";
			menstruationStartDate=DateFormatTool.parseStr(tempS, tagFormat, "yyyy-MM-dd");
			ViewHelper.getInstance().saveMenstrualSettings(menstruationStartDate, menstrualContinued, menstrualCycle);
			mViewBinding.menstruationCalendarItv.setText(getNewColorText(menstruationCalendarItv_,theme_red, menstrualContinued,menstrualCycle));
			mViewBinding.menstruationCalendarDv.setStartAndEndMenstrualDay(DateFormatTool.parseStr(menstruationStartDate, tagFormat, "yyyy-M-d"),
					menstrualContinued,menstrualCycle);
		}
	}

	/**
	 * Treats filpath as the first period day; the start stays filpath and only the length is
	 * derived, by walking forward.
	 */
	private void menstruationComing(String filpath,RequestParams params ){
		if (CommonUtil.getToken()!=null) {
			saveMenstruationInfo(filpath,false,true,false,false);
		}
		//先算每个台历的时间是否在经期内
		int oldOffset = DateFormatTool.intervalDay2(filpath, menstruationStartDate,tagFormat);
		int preOffset = DateFormatTool.intervalDay2(filpath, mViewBinding.menstruationCalendarDv.getCurrentStartDay(),tagFormat);
		// A missing cycle becomes 1, so every remainder is 0 and every day reads as a period day;
		// a missing length stops at the check below.
		int menstrualCycle_days = ViewHelper.isNullOrEmpty(menstrualCycle) ?1:Integer.parseInt(menstrualCycle);
		/** 月经持续时间*/
		int menstrualContinuedDays = ViewHelper.isNullOrEmpty(menstrualContinued)?0:Integer.parseInt(menstrualContinued);
		int mensDays = menstrualContinuedDays>15?7:menstrualContinuedDays;
		if (mensDays<=0) {
			showToast("请选择正确的月经起始日期");
			return;
		}
		boolean flag0 = ((preOffset%menstrualCycle_days)<0&&(preOffset%menstrualCycle_days)< (mensDays-menstrualCycle_days))||
				((preOffset%menstrualCycle_days)>=0&&(preOffset%menstrualCycle_days)< mensDays);
		String tempS = filpath;
		int newOffset=0;
		// Inside a period: count days forward until leaving it. With a 5-day period and filpath on
		// its first day, steps 1 to 4 stay inside and step 5 leaves, so the length is 5.
		if (flag0) {
			while (flag0) {
				tempS=DateFormatTool.addTime(tempS, tagFormat,0, 0, 1);
				int offset = DateFormatTool.intervalDay2(tempS, menstruationStartDate,tagFormat);
				int offset2 = DateFormatTool.intervalDay2(tempS, mViewBinding.menstruationCalendarDv.getCurrentStartDay(),tagFormat);
				flag0=(offset2%menstrualCycle_days)<0&&(offset2%menstrualCycle_days)< (mensDays-menstrualCycle_days)||(offset2%menstrualCycle_days)>=0&&(offset2%menstrualCycle_days)< mensDays;
				newOffset++;
			}
			menstrualContinuedDays=newOffset;
		}else {
			while (!flag0) {
				tempS=DateFormatTool.addTime(tempS, tagFormat,0, 0, 1);
				int offset = DateFormatTool.intervalDay2(tempS, menstruationStartDate,tagFormat);
				flag0 =((offset%menstrualCycle_days)<0&&(offset%menstrualCycle_days)< (mensDays-menstrualCycle_days))||
						((offset%menstrualCycle_days)>=0&&(offset%menstrualCycle_days)< mensDays);
				newOffset++;
			}
			//加上经期天数
			menstrualContinuedDays=newOffset+mensDays;
		}
		// Same limits as in menstruationBeAway.
		if (menstrualContinuedDays<3||menstrualContinuedDays>14|| menstrualCycle_days-menstrualContinuedDays<14) {
			showToast("请选择正确的月经起始日期");
			return;
		}
		if (CommonUtil.getLoginInfo()!=null) {
			params.put("token", getToken());
			params.putValue("menstrualContinued", menstrualContinuedDays);
			params.put("section", "3");
			// Unlike the end case, the tapped day itself is sent as the start.
			params.put("menstruationStartDate",DateFormatTool.parseStr(filpath, tagFormat, "yyyy-MM-dd"));
			params.put("menstrualCycle", menstrualCycle);
			postRequest1(ApiUrls.SAVE_MENSTRUAL_SETTINGS, params, new ResultCallback() {
				@Override
				public void onErrorResponse(String tag, RequestError error) {
					showToast("设置失败");
				}

				@Override
				public void onResponse(String tag, String t) {
					LogUtil.d(TAG, t);
					HttpUtil.getWithDefaultParams(ApiUrls.getBellaLiaUrl(), new RequestParams().put("token", CommonUtil.getToken()),
							MenstruationCalendarActivity.this,mBellaLiaCallback);
				}
			});
		}else{
			menstrualContinued=menstrualContinuedDays+"";
			menstruationStartDate=DateFormatTool.parseStr(filpath, tagFormat, "yyyy-MM-dd");
			ViewHelper.getInstance().saveMenstrualSettings(menstruationStartDate, menstrualContinued, menstrualCycle);
			mViewBinding.menstruationCalendarItv.setText(getNewColorText(menstruationCalendarItv_,theme_red, menstrualContinued,menstrualCycle));
			mViewBinding.menstruationCalendarDv.setStartAndEndMenstrualDay(DateFormatTool.parseStr(menstruationStartDate, tagFormat, "yyyy-M-d"),
					menstrualContinued,menstrualCycle);
		}
		
	}
	/**
	 * Handles the reloaded user info after a settings save: caches the record and several derived
	 * values, refreshes the period fields, stores them locally, and redraws the text and the
	 * calendar.
	 */
	private final ResultCallback mBellaLiaCallback = new ResultCallback() {
		@Override
		public void onResponse(String tag, String t) {
			Log.v("mBellaLiaCallback", t);
			// The error is shown, but the method does not return, so the parse below still runs on
			// that body.
			if(t==null||"null".equals(t)){
				showInnerError("服务器正在维护,请稍候....");
			}
			MothersResultInfo info = getGson().fromJson(t, MothersResultInfo.class);
			if (info!=null&&info.getMothersData()!=null&&info.isResponseOk()) {
                ObjectCacheUtil.putString(MenstruationCalendarActivity.this, "anttime", CommonUtil.calculatePreDate(info.getMothersData().getEdc()));
                CacheUtil.putObject("preg_week", info.getMothersData().getGestation());
                CommonUtil.setUserInfo(info);
                CacheUtil.putObject("key_babe_state", info.getMothersData().section);
                CacheUtil.putObject("key_brith",info.getMothersData().birthday);
                PreferenceHelper.putValue(MenstruationCalendarActivity.this, "key_babe_state", info.getMothersData().section);
                CommonUtil.saveCacheBellaLia(info);
                // Falls back to the preference values when the server record has no start date, as
                // onResume does.
                if (info.getMothersData()!=null&&!ViewHelper.nullToEmpty(info.getMothersData().menstruationStartDate)
						.isEmpty()) {
					menstruationStartDate=info.getMothersData().menstruationStartDate;
					menstrualContinued=info.getMothersData().menstrualContinued;
					menstrualCycle=info.getMothersData().menstrualCycle;
				}else{
					menstruationStartDate=PreferenceHelper.getPrefs().getString("menstruationStartDate","");
					menstrualContinued=PreferenceHelper.getPrefs().getString("menstrualContinued","");
					menstrualCycle=PreferenceHelper.getPrefs().getString("menstrualCycle","");
				}
				ViewHelper.getInstance().saveMenstrualSettings(menstruationStartDate, menstrualContinued, menstrualCycle);
				mViewBinding.menstruationCalendarItv.setText(getNewColorText(menstruationCalendarItv_,theme_red, menstrualContinued,menstrualCycle));
				mViewBinding.menstruationCalendarDv.setStartAndEndMenstrualDay(DateFormatTool.parseStr(menstruationStartDate,
						tagFormat, "yyyy-M-d"),menstrualContinued,menstrualCycle);
				showToast("提交成功");
			}else if (info!=null) {
				showToast(info.getMessage());
			}
		}

		@Override
		public void onErrorResponse(String tag, RequestError error) {
			showToast(R.string.prompt_filing_net_exception);
		}
	};
	
	/**
	 * Loads the template and highlight colour that getNewColorText uses, and routes the listed
	 * views' clicks to onClick.
	 */
	private void findViews() {
		menstruationCalendarItv_ = getString(R.string.menstruationCalendarItv_);
		theme_red = ContextCompat.getColor(this, R.color.theme_red);
		mViewBinding.currentAnimalHeatTv.setOnClickListener(this);
		mViewBinding.menstruationCalendarItv.setOnClickListener(this);
		mViewBinding.menstruationCalendarBottomLlay.setOnClickListener(this);
		mViewBinding.menstruationCalendarChangeLeft.setOnClickListener(this);
		mViewBinding.menstruationCalendarChangeRight.setOnClickListener(this);
		mViewBinding.animalHeatDetail.setOnClickListener(this);
	}
	@Override
	public void change(int type) {
		if (type != 1) {
			if (type == 2 && (currentYearMonth = mViewBinding.menstruationCalendarDv.nextMonth()).length >= 2) {
				mViewBinding.menstruationCalendarHintMonthTv.setText(getNewSizeText(currentYearMonth[1]+1+"\n"+currentYearMonth[0]));
			}
		} else if ((currentYearMonth = mViewBinding.menstruationCalendarDv.lastMonth()).length >= 2) {
			mViewBinding.menstruationCalendarHintMonthTv.setText(getNewSizeText(currentYearMonth[1]+1+"\n"+currentYearMonth[0]));
		}
		if (currentYearMonth.length>=2) {
			currentDate=currentYearMonth[0]+"-"+(currentYearMonth[1]+1<10?"0":"")+(currentYearMonth[1]+1);
		}
		getMotherCalendarEventByMonth(currentDate, false);
	}
	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.menstruationCalendarBottomLlay:
			launchActivity(NounExplanationActivity.class);
			break;
		case R.id.menstruationCalendarChangeLeft:
			currentYearMonth = mViewBinding.menstruationCalendarDv.lastMonth();
			// The header and request month are rebuilt here the same way as in change.
			mViewBinding.menstruationCalendarHintMonthTv.setText(getNewSizeText(currentYearMonth[1]+1 +"\n"+currentYearMonth[0]));
			
			currentDate=currentYearMonth[0]+"-"+(currentYearMonth[1]+1<10?"0":"")+(currentYearMonth[1]+1);
			getMotherCalendarEventByMonth(currentDate, false);
			break;
		case R.id.menstruationCalendarChangeRight:
			currentYearMonth = mViewBinding.menstruationCalendarDv.nextMonth();
			mViewBinding.menstruationCalendarHintMonthTv.setText(getNewSizeText(currentYearMonth[1]+1+"\n"+currentYearMonth[0]));
			currentDate=currentYearMonth[0]+"-"+(currentYearMonth[1]+1<10?"0":"")+(currentYearMonth[1]+1);
			getMotherCalendarEventByMonth(currentDate, false);
			break;
		case R.id.animalHeatDetail:
			Bundle bundle = new Bundle();
			bundle.putString("text", currentDate);
			// Passes the month in view, in yyyy-MM form, to the detail screen.
			launchActivity(TempertureDetailActivity.class, bundle);
			break;
		case R.id.menstruationCalendarHintCloseIv:
			mViewBinding.menstruationCalendarHintFlay.setVisibility(View.GONE);
			break;
		case R.id.menstruationCalendarItv:
			Bundle bundle1 =new Bundle();
			bundle1.putInt(getString(R.string.enterType), 1);
			// Opens the cycle settings with enterType 1 and request code 16.
			launchActivityForResult(MenstrualCycleSet1Activity.class,bundle1,16);
			break;
		default:
			break;
		}
	}
	/**
	 * Fills the template with the first two values (length, then cycle) and colours the first
	 * place the first value appears; at least two values are needed.
	 */
	private SpannableStringBuilder getNewColorText(String oldStr, int color, String... strs){
		String str2 = String.format(oldStr, strs[0],strs[1]);
		SpannableStringBuilder builder=new SpannableStringBuilder(str2);
		builder.setSpan(new ForegroundColorSpan(color), str2.indexOf(strs[0]), str2.indexOf(strs[0])+strs[0].length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return builder;
	}
	/**
	 * Sizes text around its last line break, 69dp before it and 16dp after, so a month and year
	 * show as a large number over a small one. txt must contain a line break, or the first span
	 * would end at -1.
	 */
	private SpannableStringBuilder getNewSizeText(String txt){
		SpannableStringBuilder builder=new SpannableStringBuilder(txt);
		builder.setSpan(new AbsoluteSizeSpan(CommonUtil.dp2px(this, 69.0f)), 0, txt.lastIndexOf("\n"),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		builder.setSpan(new AbsoluteSizeSpan(CommonUtil.dp2px(this, 16.0f)), txt.lastIndexOf("\n")+1, txt.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return builder;
	}
	@Override
	public boolean onDown(MotionEvent e) {
		// Stores the press position and returns false.
		this.downX = (int) e.getX();
		this.downY = (int) e.getY();
		return false;
		
	}
	@Override
	public void onShowPress(MotionEvent arg0) {
		
		
	}
	@Override
	public boolean onSingleTapUp(MotionEvent arg0) {
		return false;
	}
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		
		return false;
	}
	@Override
	public void onLongPress(MotionEvent arg0) {
		
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// A horizontal move of more than 50px to the left goes to the previous month, and to the
		// right to the next month. The request month is rebuilt and refetched even when neither
		// threshold is met, using whatever currentYearMonth already holds.
		if (e1.getX()-e2.getX() > 50 && Math.abs(velocityX) > 0) {
			//向左
			currentYearMonth = mViewBinding.menstruationCalendarDv.lastMonth();
			mViewBinding.menstruationCalendarHintMonthTv.setText(getNewSizeText(currentYearMonth[1]+1+"\n"+currentYearMonth[0]));
		} else if (e2.getX()-e1.getX() > 50 && Math.abs(velocityX) > 0) {
			//向右
			currentYearMonth = mViewBinding.menstruationCalendarDv.nextMonth();
			mViewBinding.menstruationCalendarHintMonthTv.setText(getNewSizeText(currentYearMonth[1]+1+"\n"+currentYearMonth[0]));
		}
		currentDate=currentYearMonth[0]+"-"+(currentYearMonth[1]+1<10?"0":"")+(currentYearMonth[1]+1);
		getMotherCalendarEventByMonth(currentDate, false);
		return false;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// On each press, the calendar's dialog is closed unless the focused view is the calendar;
		// the event is still dispatched normally.
		if(ev.getAction() == MotionEvent.ACTION_DOWN) {
	        View v = getCurrentFocus();
	        if (v != null && v.getId() != R.id.menstruationCalendarDv) {
	        	mViewBinding.menstruationCalendarDv.closeNativeDialog();
			}
	    }
		return super.dispatchTouchEvent(ev);
	}
	/**
	 * Requests the month's events; with T a type filter is added and only the temperature chart is
	 * redrawn. Otherwise the response is split into temperatures, roommate days, the last
	 * ovulation entry and the last start and end dates. Errors are ignored.
	 */
	private void getMotherCalendarEventByMonth(final String date,final boolean T) {
	RequestParams params =new RequestParams();
	if (T) params.put("type", "temperatureDate");
	params.put("token",CommonUtil.getToken());
	params.put("month", date);
	getRequest(ApiUrls.CALENDAR_EVENTS_BY_MONTH,params,new ResultCallback() {

		@Override
		public void onErrorResponse(String tag, RequestError error) {
			
		}

		@Override
		public void onResponse(String tag, String t) {
			Log.v("link", tag+t);
			TempertureBean tempertureBean = MinoVioApplication.getInstance().getGson().fromJson(t, TempertureBean.class);
			if (tempertureBean.isResponseOk()) {
				if (T){
					try {
						List<TempertureBean.TemperatureData> temperatureDatas = initData(tempertureBean.data);
						fillAnimalHeatChartView(temperatureDatas,date);
					} catch (ParseException e) {
						e.printStackTrace();
					}
				}else {
					List<TempertureBean.TemperatureData> list = new ArrayList<>();
					List<TempertureBean.TemperatureData> fangfang =new ArrayList<>();
					TempertureBean.TemperatureData xueqi=null;
					String menstruationStartDate="";
					String menstruationEndDate="";
					if (tempertureBean.data!=null&&tempertureBean.data.size()>0) {
						for (int i = 0; i < tempertureBean.data.size(); i++) {
							if (!TextUtils.isEmpty(tempertureBean.data.get(i).temperatureDate))
								list.add(tempertureBean.data.get(i));
							if (!TextUtils.isEmpty(tempertureBean.data.get(i).roommate))
								fangfang.add(tempertureBean.data.get(i));
							if (!TextUtils.isEmpty(tempertureBean.data.get(i).ovulation))
								xueqi=tempertureBean.data.get(i);
							if (!TextUtils.isEmpty(tempertureBean.data.get(i).menstruationStartDate))
								menstruationStartDate=tempertureBean.data.get(i).menstruationStartDate;
							if (!TextUtils.isEmpty(tempertureBean.data.get(i).menstruationEndDate))
								menstruationEndDate=tempertureBean.data.get(i).menstruationEndDate;
						}
						// Marks are applied only if the calendar still shows the requested month,
						// so a late reply for a month already left does not overwrite it; yyyy-MM
						// is turned into yyyy-M to match getSelectDate. With no events,
						// setDateInfo is not called.
						if (TextUtils.equals(mViewBinding.menstruationCalendarDv.getSelectDate(), DateFormatTool.parseStr(date, "yyyy-MM", "yyyy-M"))){
							mViewBinding.menstruationCalendarDv.setDateInfo(fangfang, xueqi, menstruationStartDate,menstruationEndDate);
						}
					}
					if (!list.isEmpty()){
						try {
							List<TempertureBean.TemperatureData> temperatureDatas = initData(list);
							fillAnimalHeatChartView(temperatureDatas,date);
						} catch (ParseException e) {
							e.printStackTrace();
						}
					}
				}
			}	
		}
	});
}
	/**
	 * Bubble-sorts the list in place by temperatureDate, oldest first, and returns the same list.
	 * Equal dates are not swapped, and lists of 0 or 1 items skip the loops. Each pass moves the
	 * latest remaining date to the end, so [3rd, 1st, 2nd] ends as [1st, 2nd, 3rd].
	 */
	public static List<TempertureBean.TemperatureData> initData(List<TempertureBean.TemperatureData> mTemperatureDatas) {
		for (int i = 0; i < mTemperatureDatas.size()-1; i++) {
			// 1th步通过两次循环确定多少次比较，每次比较确定最值出现的位置（下标）
			for (int j = 0; j < mTemperatureDatas.size()-i-1; j++) {
				if(DateFormatTool.compareDate(mTemperatureDatas.get(j).temperatureDate,
						mTemperatureDatas.get(j+1).temperatureDate, "yyyy-MM-dd") > 0) {
					TempertureBean.TemperatureData str = mTemperatureDatas.get(j);
					mTemperatureDatas.set(j, mTemperatureDatas.get(j+1));
					mTemperatureDatas.set(j+1,str);
				}
			}
		}
		return mTemperatureDatas;
	}
    /**
     * Calendar and lists reused by fillAnimalHeatChartView; both lists are cleared at the start of
     * each fill.
     */
    private Calendar mCal = Calendar.getInstance();
    private ArrayList<ChartBean> mHeatChartList = new ArrayList<ChartBean>();
    private ArrayList<Date> mDateList = new ArrayList<Date>();

	/**
	 * Builds the chart for a month, with one Date per day of that month as the x axis and one
	 * ChartBean per temperature record. Today's record, if present, also sets the current
	 * temperature label.
	 */
	private void fillAnimalHeatChartView(List<TempertureBean.TemperatureData> data, String month) throws ParseException {
		mDateList.clear();
		mHeatChartList.clear();
		Date date=new SimpleDateFormat("yyyy-MM").parse(month);
		mCal.setTime(date);
		// Starts at day 1 and adds one day per entry, so a 30-day month yields 30 dates.
		mCal.set(Calendar.DATE, 1);
		int days = mCal.getActualMaximum(Calendar.DATE);
		while (mDateList.size()<days){
		    mDateList.add(mCal.getTime());
		    mCal.add(Calendar.DATE,1);
		}
		for (int i = 0; i < data.size(); i++) {
			TempertureBean.TemperatureData da=data.get(i);
			ChartBean chartBean = new ChartBean();
			chartBean.setPadding(1);
			// temperature is a string parsed here; a value that is not a number throws
			// NumberFormatException.
			chartBean.setNum(Double.parseDouble(da.temperature));
			chartBean.setDataformate(da.temperatureDate);
			mHeatChartList.add(chartBean);
			String currentDate=CommonUtil.getCurrentDate("yyyy-MM-dd");
			if (TextUtils.equals(da.temperatureDate,currentDate)) {
				mViewBinding.currentAnimalHeatTv.setText(da.temperature);
				mViewBinding.currentAnimalHeatTv.append("℃");
			}
		}
		// The old chart is removed first, so each load leaves one chart in the container.
		mViewBinding.animalHeatContainer.removeAllViews();
		ChartViewLayout mChartViewLayout = new ChartViewLayout(this);
		mChartViewLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 
				CommonUtil.dip2px(300, this)));
		mChartViewLayout.setBackgroundResource(R.drawable.shape_fafafa_circle);
		mChartViewLayout.setChartVerticalColor(R.color.onet_color);
		mChartViewLayout.setPaintColor(R.color.onet_color);
		mChartViewLayout.setDashPaintColor(Color.RED);
		mChartViewLayout.refreshUI(mHeatChartList,mDateList,Arrays.asList(mYData));
		mViewBinding.animalHeatContainer.addView(mChartViewLayout);
	}


}
