/*
 * Records a pregnant user's belly girth for a chosen date, charts the girth history, and uploads
 * each new reading. After the layout is set, findViews wires the click targets and initView sets
 * the date, the chart axes and a gestation string. Each onResume reloads the history into the
 * chart and shows the stored girth for the selected date. The date and ruler pickers and the
 * history request post Messages to mhandler, which alone writes the date and girth text views.
 * Save turns the visible date and girth into a week,day gestation value, updates the chart point
 * and posts the record.
 */
package com.velraria.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.velraria.bean.DataBean;
import com.velraria.bean.DeviceUrlConfig;
import com.velraria.bean.NoteListBean;
import com.google.gson.Gson;
import com.minovio.health.R;
import com.minovio.health.activity.splash.LoginActivity;
import com.minovio.health.protocol.model.MothersResultInfo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.SharedPrefUtils;
import com.minovio.health.widget.basetools.DateFormatTool;
import com.minovio.health.widget.basetools.FinalActivity;
import com.minovio.health.widget.basetools.dialogs.CommonCompleteListener2;
import com.minovio.health.widget.basetools.dialogs.PickerDialogFragment;
import com.minovio.health.widget.basetools.dialogs.RulerDialogFragment;
import com.minovio.health.widget.mLineChartView;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import java.util.ArrayList;
import java.util.List;

import logging.Logger2;

import popup.CustomPopupWindow;

/*
 * 功能：腹围记录
 * */
public class BelliesActivity extends FinalActivity {
	/**
	 * Tab, chart and input widgets; findViews fills them, so they are null until it runs.
	 */
	TextView tvTitle;
	TextView tvSelectDay;
	View    vSelectDay;
	TextView tvSelectWeek;
	View    vSelectWeek;
	TextView tvTimeToday;
	TextView tvRateValue;
	mLineChartView mLineChart;
	Button btnSave;
	TextView showMonth;//时间下面显示的年月
	private MothersResultInfo bellaLia;
	private String gestation = "";
	private MothersResultInfo.MothersData info;
	private CustomPopupWindow RulerpopWindow;
	private int pregnant_days = 0;
	/**
	 * Selected record date as "yyyy-MM-dd", taken from the "dateTime" extra or today; the history
	 * request matches entries against it.
	 */
	private String time;
	/**
	 * Entry for the selected date, set by the history request or the date picker; saveBellies
	 * sends its fhrId with the record.
	 */
	private DataBean Hisbean;   //跟时间匹配的本地存在的数据

	LinearLayout linSelectDay;
	LinearLayout linSelectWeek;


	private void findViews() {
		tvTitle = (TextView) findViewById(R.id.tv_title);
		tvSelectDay = (TextView) findViewById(R.id.tv_select_day);
		vSelectDay = findViewById(R.id.v_select_day);
		linSelectDay = (LinearLayout) findViewById(R.id.lin_select_day);
		tvSelectWeek = (TextView) findViewById(R.id.tv_select_week);
		vSelectWeek = findViewById(R.id.v_select_week);
		linSelectWeek = (LinearLayout) findViewById(R.id.lin_select_week);
		tvTimeToday = (TextView) findViewById(R.id.tv_time_today);
		tvRateValue = (TextView) findViewById(R.id.tv_rate_value);
		mLineChart = (mLineChartView) findViewById(R.id.mLineChartView);
		btnSave = (Button) findViewById(R.id.btn_save);
		showMonth = (TextView) findViewById(R.id.show_month);


		// Each click target routes to onClick, which switches on the view id.
		linSelectDay.setOnClickListener(this);
		linSelectWeek.setOnClickListener(this);
		tvTimeToday.setOnClickListener(this);
		btnSave.setOnClickListener(this);
		tvRateValue.setOnClickListener(this);

		findViewById(R.id.leftImage).setOnClickListener(this);
		findViewById(R.id.more_data).setOnClickListener(this);
		findViewById(R.id.leftImage).setOnClickListener(this);
	}


	//获取孕妇所有腹围历史数据
	private void getBelliesHis(final boolean init) {
		RequestParams params = new RequestParams();
		params.put("token", CommonUtil.getToken());
		// A single page of up to 320 entries; older records beyond that are not charted.
		params.put("pageSize", "320");
		params.put("pageNo", "1");
		params.put("type", "1");   //类型（1：记录腹围的类型）
		// Only init=true adds today's date as a "day" filter; onResume passes false, so it asks
		// for the full history.
		if(init){
			params.put("day",CommonUtil.getTime(System.currentTimeMillis(),"yyyy-MM-dd"));
		}
		HttpUtil.getWithParams(DeviceUrlConfig.NoteListUrl, params, this, new HttpUtil.ResultCallback() {
			@Override
			public void onResponse(String url, String response) {
				Logger2.log(url);
				Logger2.log(response);
				NoteListBean bean = new Gson().fromJson(response, NoteListBean.class);
				if (TextUtils.equals(bean.getStatus(), "200")) {
					// With no entries nothing is drawn, and today's placeholder is not added
					// either; request errors are ignored in the same way.
					if (bean.getData() == null || bean.getData().size() == 0) {

					} else {
						boolean found = false;
						// Entries without a girth are dropped and the rest sorted oldest first
						// before the matching below.
						List<DataBean> dataBeans = initData(bean.getData());
						for (DataBean dataBean : dataBeans) {
							if(TextUtils.equals(dataBean.getDateFormat(),CommonUtil.getTime(System.currentTimeMillis(),"yyyy-MM-dd"))){
								found = true;
							}
							// A match posts message 1 so mhandler shows that entry's date and
							// girth.
							if(TextUtils.equals(dataBean.getDateFormat(),time)){
								Hisbean = dataBean;
								Message message = mhandler.obtainMessage(1);
								Bundle bundle = new  Bundle();
								bundle.putSerializable("bean", dataBean);
								message.setData(bundle);
								mhandler.sendMessage(message);
							}
							// The chart plots an int: "68.7" becomes 68, and text that will not
							// parse becomes 0.
							try {
								dataBean.setValue((int) Float.parseFloat(dataBean.getGirth()));
							} catch (Exception e) {
								e.printStackTrace();
								dataBean.setValue(0);
							}
						}
						// With no entry for today, a zero-valued point is appended so the chart
						// still reaches today. Its label comes from getmUserGestation: 45 gives
						// 45/7 = 6 and 45%7 = 3, so "孕6周3天"; 42 gives "孕6周".
						if(!found){
							DataBean dataBean = new DataBean();
							dataBean.setValue(0);
							int tmpTime = CommonUtil.getmUserGestation();
							int days =  tmpTime % 7;
							String gestation = days == 0 ? ("孕"+ (tmpTime/7) +"周"):  ("孕"+ (tmpTime/7) +"周"+days +"天");
							dataBean.setGestation(gestation);
							dataBean.setDateFormat(CommonUtil.getTime(System.currentTimeMillis(),"yyyy-MM-dd"));
							dataBeans.add(dataBean);
						}
						// fillData builds the chart points from these sorted entries plus the
						// placeholder.
						List<DataBean> list = CommonUtil.fillData(dataBeans, BelliesActivity.this);
						mLineChart.setXValue(list);
					}
				}
			}

			@Override
			public void onErrorResponse(String url, RequestError error) {
			}
		});
	}

	/**
	 * Returns a new list, leaving the response list unchanged.
	 */
	private List<DataBean> initData(List<DataBean> dataBeans) {
		List<DataBean> list = new ArrayList<>();
		for (DataBean bean : dataBeans) {
			if(!TextUtils.isEmpty(bean.getGirth())){
				list.add(bean);
			}
		}
		// The swap only happens when compareDate is above zero, so entries with the same date keep
		// their server order.
		for (int i = 0; i < list.size() - 1; i++) { //外循环为排序趟数，len个数进行len-1趟
			for (int j = 0; j < list.size() - i - 1; j++) { //内循环为每趟比较的次数，第i趟比较len-i-1次
				if (DateFormatTool.compareDate(list.get(j).getDateFormat(), list.get(j + 1).getDateFormat(), "yyyy-MM-dd") > 0) { //按日期升序
					DataBean temp = list.get(j);
					list.set(j, list.get(j + 1));
					list.set(j + 1, temp);
				}
			}
		}
		return list;
	}

	/**
	 * Views must be found before initView uses btnSave, tvTimeToday and mLineChart.
	 */
	@Override
	public void initWeight() {
		findViews();
		initView();
	}

	private void initView() {
		btnSave.setBackgroundColor(ContextCompat.getColor(this, R.color.theme_red));
		if(getIntent() != null){
			time = getIntent().getStringExtra("dateTime");
		}
		if(TextUtils.isEmpty(time)){
			time = CommonUtil.getCurrentDate("yyyy-MM-dd");
		}
		tvTimeToday.setText(time);
		tvTitle.setText("腹围");


		// Y labels run 40 to 110 in steps of 10 (see initYvalue) on a 40 to 120 cm range, matching
		// the ruler limits.
		mLineChart.setYValue(initYvalue(), 40,120);
		mLineChart.setType("DAY", "cm");
		mLineChart.setCallBack(new com.minovio.health.widget.mLineChartView.MonthCallBack() {
			@Override
			public void showMonth(String month) {
				// Shows the chart's reported date as year and month, e.g. "2023-05-14" becomes
				// "2023-05".
				showMonth.setText(CommonUtil.ExchangeTimeformat(month, "yyyy-MM-dd", "yyyy-MM"));
			}
		});

		bellaLia = CommonUtil.getUserInfo();
		if (bellaLia != null && bellaLia.getMothersData() != null) {
			gestation = bellaLia.getMothersData().getGestation();
			if (gestation != null) {
				// Stores gestation as "week,day" by turning a "+" separator into a comma.
				gestation = gestation.replace("+", ",");
			}
		}
		if (TextUtils.isEmpty(gestation) || TextUtils.equals("null", gestation)) {
			try{
				// Fallback when the profile has no gestation: the "edc" preference is taken as
				// days left of 280. For example edc=100 gives 180 days, so "25,5". The default
				// "-1" gives 281 days, so "40,1".
				int edc = Integer.parseInt((String) SharedPrefUtils.getValue(this, "edc", "-1"));
				int gestationDay = 280 - edc;
				int week = gestationDay / 7;
				int day = gestationDay % 7;
				gestation = week + "," + day;
			}catch (Exception e){
				e.printStackTrace();
			}
		}
	}

	/**
	 * Gives eight labels: 40, 50 and so on up to 110.
	 */
	private List<Integer> initYvalue() {
		List<Integer> values = new ArrayList<>();
		for (int i = 0; i < 8; i++) {
			values.add(40 + i * 10);
		}
		return values;
	}

	//保存腹围
	private void saveBellies() {
		String time = tvTimeToday.getText().toString();
		String bellies = tvRateValue.getText().toString();
		String gesation = "";
		// Each early return re-enables btnSave, which onClick disabled before calling here.
		if (TextUtils.isEmpty(CommonUtil.getToken())) {
			btnSave.setEnabled(true);
			launchActivity(LoginActivity.class);
			return;
		}
		if (TextUtils.isEmpty(time)) {
			btnSave.setEnabled(true);
			showToast("请完善记录时间");
			return;
		}
		if (TextUtils.isEmpty(bellies)) {
			btnSave.setEnabled(true);
			showToast("请填写腹围");
			return;
		}
		//((腹围日期-末次月经)/7的商),((腹围日期-末次月经)/7的余数).
		int intervalDay = DateFormatTool.intervalDay(time, CommonUtil.getTime(System.currentTimeMillis(),"yyyy-MM-dd"), "yyyy-MM-dd");
		// The gestation is the user's gestation day count less the days from the record date to
		// today. A date 3 days back with 100 gives 97, so "13,6". A gap larger than the gestation
		// gives "0,0".
		int userGestation = CommonUtil.getGestation(this);
		if(intervalDay > userGestation){
			gesation = "0,0";
		} else {
			int gestationDays = Math.abs(intervalDay - userGestation);
			int week =gestationDays /7;
			int day = gestationDays % 7;
			gesation = week +","+ day;
		}
		// The ruler value is plotted as entered, with no rounding, and the gestation is set on the
		// matching point.
		float value = Float.parseFloat(bellies);
		List<DataBean> xValue = mLineChart.getXValue();
		if(xValue != null){
			for(int i = 0;i< xValue.size();i++){
				if(TextUtils.equals(xValue.get(i).getDateFormat(),time)){
					xValue.get(i).setValue(value);
					xValue.get(i).setGestation(gesation);
				}
			}
			// Passing the same edited list back makes the chart take the new value; dates without
			// a chart point change nothing here.
			mLineChart.setXValue(xValue);
		}
		//上传后台
		RequestParams params = new RequestParams();
		params.put("dateFormat", time);
		params.put("girth", bellies);
		params.put("gestation", (TextUtils.isEmpty(gesation) || TextUtils.equals("null", gesation)) ? "" : gesation);
		// The fhrId is sent only when the matched entry has a real one, not null or the text
		// "null".
		if(Hisbean!=null && Hisbean.getFhrId() != null && !TextUtils.equals("null",Hisbean.getFhrId())){
			params.put("fhrId", Hisbean.getFhrId());
		}
		params.put("token", CommonUtil.getToken());
		HttpUtil.postWithDialog(ApiUrls.SAVE_GIRTH_URL, params, this, new HttpUtil.ResultCallback() {
			@Override
			public void onResponse(String url, String response) {
				// Both callbacks re-enable btnSave, so one tap sends one request at a time.
				btnSave.setEnabled(true);
			}

			@Override
			public void onErrorResponse(String url, RequestError error) {
				btnSave.setEnabled(true);
				if(error != null){
					showToast(error.getMessage());
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.lin_select_day:
				tvSelectDay.setTextColor(ContextCompat.getColor(this, R.color.theme_red));
				vSelectDay.setBackgroundColor(ContextCompat.getColor(this, R.color.theme_red));

				tvSelectWeek.setTextColor(ContextCompat.getColor(this, R.color.onet_color));
				vSelectWeek.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
				// The day tab and week tab swap the red highlight and switch the chart between
				// "DAY" and "WEEKONLY" modes.
				mLineChart.setType("DAY", "cm");
				break;
			case R.id.lin_select_week:
				tvSelectWeek.setTextColor(ContextCompat.getColor(this, R.color.theme_red));
				vSelectWeek.setBackgroundColor(ContextCompat.getColor(this, R.color.theme_red));

				tvSelectDay.setTextColor(ContextCompat.getColor(this, R.color.onet_color));
				vSelectDay.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));

				mLineChart.setType("WEEKONLY", "cm");
				break;
			case R.id.tv_time_today:
				Bundle dates = new Bundle();
				dates.putString(getString(R.string.pickerDialogTitle), "记录时间");
				dates.putInt(getString(R.string.gravity), Gravity.BOTTOM);
				PickerDialogFragment.newInstance(this, PickerDialogFragment.PickerType.YearMonthDayBefore,
						dates, new CommonCompleteListener2() {
							@Override
							public void onCommonComplete(int flag, String... mStrs) {
								// Only flag 2 is handled; any other flag leaves the date
								// unchanged.
								if (flag == 2) {
									String time = String.format(getString(R.string.year_month_day_),
											mStrs[0], mStrs[1], mStrs[2]);
									Log.d("devlog", "onCommonComplete: " + time);
									tvTimeToday.setText(time);
									// Cleared first so a date with no chart point sends no fhrId.
									// The girth field then keeps its last text.
									Hisbean = null;
									if(mLineChart.getXValue()!=null){
										for(DataBean bean : mLineChart.getXValue()){
											// A matching point posts message 2 to show its girth,
											// or empty text if it has none.
											if(TextUtils.equals(bean.getDateFormat(),time)){
												Hisbean = bean;
												Message message = mhandler.obtainMessage(2);
												Bundle bundle = new  Bundle();
												bundle.putSerializable("bean", bean);
												message.setData(bundle);
												mhandler.sendMessage(message);
											}
										}
									}
								}
							}
						}).showDialog();
				break;
			case R.id.tv_rate_value:
				Bundle values = new Bundle();
				values.putString(getString(R.string.pickerDialogTitle), "请选择腹围值");
				values.putInt(getString(R.string.gravity), Gravity.BOTTOM);
				// The ruler uses the chart's 40 to 120 range and starts at the current girth text.
				values.putInt("minValue", 40);
				values.putInt("maxValue", 120);
				values.putString("mValue", tvRateValue.getText().toString());
				RulerDialogFragment.newInstance(this, values, new CommonCompleteListener2() {
					@Override
					public void onCommonComplete(int flag, String... mStrs) {
						if (flag == 2) {
							String value = mStrs[0];
							Log.d("devlog", "onCommonComplete: " + value);
							Message message = mhandler.obtainMessage(3);
							Bundle bundle = new  Bundle();
							bundle.putString("bellies", value);
							message.setData(bundle);
							mhandler.sendMessage(message);
						}
					}
				}).showDialog();
				break;
			case R.id.btn_save:
				// Disabled before saving to block repeat taps; saveBellies and its callbacks turn
				// it back on.
				btnSave.setEnabled(false);
				saveBellies();
				break;
			case R.id.more_data:
				Bundle bundle = new Bundle();
				// Type "1" is the same girth type the history request uses.
				bundle.putString("type", "1");
				launchActivity(RecodXinlvListActivity.class, bundle);
				break;
			case R.id.leftImage:
				finish();
				break;
			default:
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bellies);
		setStatusBar(-1);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so a record saved or changed elsewhere is reloaded into the chart.
		getBelliesHis(false);
	}

	/**
	 * Built on the main thread during construction, so handleMessage runs on the main looper and
	 * may touch views.
	 */
	private Handler mhandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Message 1 from the history request sets both date and girth.
			if(msg.what == 1){
				DataBean bean = (DataBean) msg.getData().getSerializable("bean");
				tvTimeToday.setText(bean.getDateFormat());
				tvRateValue.setText(bean.getGirth());
			}
			else if(msg.what ==2){
				// Message 2 from the date picker sets only the girth, since the date text is
				// already set.
				DataBean bean = (DataBean) msg.getData().getSerializable("bean");
				tvRateValue.setText(TextUtils.isEmpty(bean.getGirth()) ?  "" : bean.getGirth());
			}else if(msg.what ==3){
				// Message 3 from the ruler sets the picked girth, which saveBellies later reads.
				String bellies = msg.getData().getString("bellies");
				tvRateValue.setText(bellies);
			}
		}
	};
}
