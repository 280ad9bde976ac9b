/*
 * Shows a statistics screen of five line charts and fills them from four network requests.
 * onCreate inflates the binding, wires the click targets, sets each chart's y-axis, unit and
 * colours in initData, and only then starts the requests, so every chart is configured before data
 * can reach it. Each response is parsed into DataBean lists, grouped or split per day, padded with
 * a zero entry for today if today is absent, passed through CommonUtil.fillData and handed to its
 * chart via setXValue. The raw JSON of the first two requests is kept in fields so the detail
 * buttons can forward it to the next screen.
 */
package com.minovio.health.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.velraria.activity.RecodXinlvListActivity;
import com.velraria.bean.DataBean;
import com.velraria.bean.DeviceUrlConfig;
import com.velraria.bean.NoteListBean;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.widget.basetools.ViewHelper;

import app.binding.ActivityChartLineBinding;

import network.ApiUrls;
import network.HttpUtil;
import network.SimpleResponseListener;

import app.request.RequestParams;

import network.RequestError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One activity owns all five charts; click handling is routed through the activity itself, which
 * every registered view in findViews uses as its listener.
 */
@SuppressLint("SimpleDateFormat")
public class ChartLineActivity extends BaseActivity {

	/**
	 * Assigned in onCreate before any other method runs; every request callback writes to it, so
	 * it must be set before initData starts the requests.
	 */
	private ActivityChartLineBinding mViewBinding;
	/**
	 * Raw JSON of the QUICKENING_LIST response, forwarded by the first detail button; stays null
	 * until that response arrives.
	 */
	private String response1;
	/**
	 * Raw JSON of the STATISTICS_RECORDS response, shared by the weight and girth detail buttons
	 * because both charts come from that one request.
	 */
	private String response2;

	/**
	 * Collapses records into one point per day: the loop only merges neighbouring entries with
	 * equal getDateFormat, so the caller's order decides the grouping. The first record of each
	 * day is reused as that day's point and its value is overwritten.
	 */
	private void NetTiDongDataConvertChartBean(ArrayList<DataBean> datas) {
		List<DataBean> dataInitedList  = CommonUtil.initData(datas,true);

		List<DataBean> totalTiDongList = new ArrayList<>();

		List<DataBean> singDayList = new ArrayList<>();

		DataBean mOneDayTiDongBean    = null;

		// Set if any record carries today's date; decides whether a zero point for today is
		// appended after the loop.
		boolean mHasToDay = false;

		for(int i=0;i<dataInitedList.size();i++){
			if (TextUtils.equals(dataInitedList.get(i).getDateFormat(),CommonUtil.getTime(System.currentTimeMillis(),"yyyy-MM-dd")))
				mHasToDay = true;

			if (mOneDayTiDongBean == null){
				mOneDayTiDongBean = dataInitedList.get(i);
				singDayList.add(dataInitedList.get(i));
			}else {
				if (TextUtils.equals(mOneDayTiDongBean.getDateFormat(),dataInitedList.get(i).getDateFormat())){
					singDayList.add(dataInitedList.get(i));

					// On the last record, when it continues the current day, the day is closed
					// inside the loop, because no later record will trigger the else branch;
					// singDayList then holds at least two entries, so the check after the loop is
					// skipped.
					if (i == dataInitedList.size()-1){
						int score = 0;
						for(int j=0;j<singDayList.size();j++){

							// Empty or non-numeric scores count as 0 but still add to
							// singDayList.size() in the division below.
							if (!TextUtils.isEmpty(singDayList.get(j).getAnalysisScore())){
								try {
									score = score+Integer.parseInt(singDayList.get(j).getAnalysisScore());
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}
						// Final multi-record day: sum times 12 divided by record count in integer
						// arithmetic, e.g. scores 3 and 5 give 8*12/2 = 48.
						mOneDayTiDongBean.setValue(score*12/singDayList.size());
						totalTiDongList.add(mOneDayTiDongBean);
					}

				}else {
					// A new date has started, so the previous day is closed here; for these days
					// the stored value is the plain sum, e.g. scores 3 and 5 give 8.
					int score = 0;
					for(int j=0;j<singDayList.size();j++){
						if (!TextUtils.isEmpty(singDayList.get(j).getAnalysisScore())){
							try {
								score = score+Integer.parseInt(singDayList.get(j).getAnalysisScore());
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
					mOneDayTiDongBean.setValue(score);
					totalTiDongList.add(mOneDayTiDongBean);

					// Clearing before adding the current record starts the next day's group with
					// exactly this entry.
					singDayList.clear();
					mOneDayTiDongBean = dataInitedList.get(i);
					singDayList.add(dataInitedList.get(i));
				}
			}
		}

		// Size 1 means the last record began a new day (or the list had a single record) and was
		// not closed in the loop; its value is the score times 12, e.g. 4 gives 48. An empty input
		// leaves singDayList empty and adds nothing.
		if (singDayList.size() == 1){
			int score = 0;
			if (!TextUtils.isEmpty(singDayList.get(0).getAnalysisScore())){
				try {
					score = Integer.parseInt(singDayList.get(0).getAnalysisScore());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			mOneDayTiDongBean.setValue(score*12);
			totalTiDongList.add(mOneDayTiDongBean);
		}

		if (!mHasToDay){
			DataBean todayBean = new DataBean();
			todayBean.setValue(0);
			// The gestation value is split into whole weeks and remaining days: 100 gives 100/7 =
			// 14 and 100%7 = 2, so the label has both parts, while 98 gives 14 and 0 and the day
			// part is dropped.
			int currentWeek_ = CommonUtil.getmUserGestation();
			int currentDay = currentWeek_%7;
			String weekStr_ = currentDay==0?"孕"+(currentWeek_/7)+"周":"孕"+(currentWeek_/7)+"周"+currentDay+"天";
			todayBean.setGestation(weekStr_);
			todayBean.setDateFormat(CommonUtil.getTime(System.currentTimeMillis(),"yyyy-MM-dd"));
			totalTiDongList.add(todayBean);
		}

		// fillData may return null; the chart is then left untouched rather than cleared.
		List<DataBean>finalTiDongDataList = CommonUtil.fillData(totalTiDongList,ChartLineActivity.this);

		if (finalTiDongDataList!=null) {
			mViewBinding.taiDongChartLayout.setXValue(finalTiDongDataList);
		}
	}

	/**
	 * Splits one list of records into a weight series and a girth series; a record with both
	 * fields lands in both charts.
	 */
	private void NetWeightFuWeiDataConvertChartBean(List<DataBean> datas){
		List<DataBean>dataInitedList = CommonUtil.initData(datas,true);

		List<DataBean> fuWeiList = new ArrayList<>();
		List<DataBean> weightList = new ArrayList<>();

		for(int i=0;i<dataInitedList.size();i++){
			if (!TextUtils.isEmpty(dataInitedList.get(i).getWeight())){
				DataBean bean = dataInitedList.get(i);
				// The weight string is parsed as a float and truncated toward zero, so "62.8"
				// plots as 62.
				bean.setValue((int) Float.parseFloat(dataInitedList.get(i).getWeight()));
				weightList.add(bean);
			}

			if (!TextUtils.isEmpty(dataInitedList.get(i).getGirth())){
				// A Gson round-trip makes a separate DataBean for the girth point; setting the
				// girth value on the same object would overwrite the weight value already stored
				// in weightList.
				DataBean bean = new Gson().fromJson(new Gson().toJson(dataInitedList.get(i)), DataBean.class);
				bean.setValue((int) Float.parseFloat(dataInitedList.get(i).getGirth()));
				fuWeiList.add(bean);
			}
		}

		boolean mHasTodayWeight = false;

		// Today is checked per series, so one series can get a zero placeholder while the other
		// already has a real entry.
		for (DataBean bean : weightList) {
			if (TextUtils.equals(bean.getDateFormat(),CommonUtil.getTime(System.currentTimeMillis(),"yyyy-MM-dd"))){
				mHasTodayWeight = true;
				break;
			}
		}

		boolean mHasTodayFuWei = false;

		for (DataBean bean : fuWeiList) {
			if (TextUtils.equals(bean.getDateFormat(),CommonUtil.getTime(System.currentTimeMillis(),"yyyy-MM-dd"))){
				mHasTodayFuWei = true;
				break;
			}
		}

		if (!mHasTodayWeight){
			DataBean todayWeight = new DataBean();
			todayWeight.setValue(0);
			int currentWeek_ = CommonUtil.getmUserGestation();
			int currentDay = currentWeek_%7;
			String weekStr_ = currentDay==0?"孕"+(currentWeek_/7)+"周":"孕"+(currentWeek_/7)+"周"+currentDay+"天";
			todayWeight.setGestation(weekStr_);
			todayWeight.setDateFormat(CommonUtil.getTime(System.currentTimeMillis(),"yyyy-MM-dd"));
			weightList.add(todayWeight);
		}

		if (!mHasTodayFuWei){
			DataBean todayFuwei = new DataBean();
			todayFuwei.setValue(0);
			int currentWeek_ = CommonUtil.getmUserGestation();
			int currentDay = currentWeek_%7;
			String weekStr_ = currentDay==0?"孕"+(currentWeek_/7)+"周":"孕"+(currentWeek_/7)+"周"+currentDay+"天";
			todayFuwei.setGestation(weekStr_);
			todayFuwei.setDateFormat(CommonUtil.getTime(System.currentTimeMillis(),"yyyy-MM-dd"));
			fuWeiList.add(todayFuwei);
		}

		List<DataBean>finalWeightList = CommonUtil.fillData(weightList,ChartLineActivity.this);
		if (finalWeightList!=null) {
			mViewBinding.weightChartLayout.setXValue(finalWeightList);
		}

		List<DataBean>finalFuWeiList = CommonUtil.fillData(fuWeiList,ChartLineActivity.this);
		if (finalFuWeiList!=null) {
			mViewBinding.fuWeiChartLayout.setXValue(finalFuWeiList);
		}

	}

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Inflating from a LayoutInflater with no parent; setContentView then attaches the root.
		mViewBinding = ActivityChartLineBinding.inflate(LayoutInflater.from(this));
		setContentView(mViewBinding.getRoot());

		findViews();
		mViewBinding.baseTitle.titleView.setText("统计");

		// The chart callbacks are registered after initData has already started the requests.
		initData();
		setUpDataDateCallBack();
	}

	private void findViews() {
		mViewBinding.baseTitle.backView.setOnClickListener(this);
		mViewBinding.taiDongDetail.setOnClickListener(this);
		mViewBinding.weightDetail.setOnClickListener(this);
		mViewBinding.fuWeiDetail.setOnClickListener(this);

		mViewBinding.xinlvDetail.setOnClickListener(this);
		mViewBinding.gonggaoDetail.setOnClickListener(this);
	}

	/**
	 * Requests up to 320 note records of the given type from the first page and plots them on the
	 * chart bound to gonggaoChartLayout.
	 */
	private void getGongGaoHis(String type) {
		RequestParams requestParams = new RequestParams();
		requestParams.put("token", CommonUtil.getToken());
		requestParams.put("pageSize", "320");
		requestParams.put("pageNo", "1");
		requestParams.put("type", type);
		HttpUtil.getWithParams(DeviceUrlConfig.NoteListUrl, requestParams, this, new HttpUtil.ResultCallback() {
			@Override public void onResponse(String url, String response) {

				// A status other than "200", a null data list or an empty one leaves the chart
				// unchanged; onErrorResponse does nothing either, so a failed request shows only
				// the configured empty axes.
				NoteListBean noteListBean = new Gson().fromJson(response, NoteListBean.class);
				if (!TextUtils.equals(noteListBean.getStatus(), "200") || noteListBean.getData() == null|| noteListBean.getData().size() == 0)
					return;

				List<DataBean> dataInitedList = CommonUtil.initData(noteListBean.getData(), true);

				boolean mHasTodayWeight = false;

				for (DataBean bean : dataInitedList) {
					if (TextUtils.equals(bean.getDateFormat(), CommonUtil.getTime(System.currentTimeMillis(), "yyyy-MM-dd"))) {
						mHasTodayWeight = true;
						break;
					}
				}

				// As in the other series, a zero-valued entry dated today is appended when no
				// record is dated today.
				if (!mHasTodayWeight) {
					DataBean todayWeight = new DataBean();
					todayWeight.setValue(0);
					int currentWeek_ = CommonUtil.getmUserGestation();
					int currentDay = currentWeek_ % 7;
					String weekStr_ = currentDay == 0 ? "孕" + (currentWeek_ / 7) + "周" : "孕" + (currentWeek_ / 7) + "周" + currentDay + "天";
					todayWeight.setGestation(weekStr_);
					todayWeight.setDateFormat(CommonUtil.getTime(System.currentTimeMillis(), "yyyy-MM-dd"));
					dataInitedList.add(todayWeight);
				}

				Log.d("dev", "initData Response: ----------------------------------");
				List<DataBean> finalWeightList = CommonUtil.fillData(dataInitedList, ChartLineActivity.this);
				if (finalWeightList == null) {
					return;
				}
				mViewBinding.gonggaoChartLayout.setXValue(finalWeightList);

			}

			@Override public void onErrorResponse(String url, RequestError error) {
			}
		});
	}

	/**
	 * Same request and handling as getGongGaoHis, differing only in the type passed and the chart
	 * that receives the result.
	 */
	private void getHeartRateHis(String type) {
		RequestParams requestParams = new RequestParams();
		requestParams.put("token", CommonUtil.getToken());
		requestParams.put("pageSize", "320");
		requestParams.put("pageNo", "1");
		requestParams.put("type", type);
		HttpUtil.getWithParams(DeviceUrlConfig.NoteListUrl, requestParams, this, new HttpUtil.ResultCallback() {
			@Override public void onResponse(String url, String response) {

				NoteListBean noteListBean = new Gson().fromJson(response, NoteListBean.class);
				if (!TextUtils.equals(noteListBean.getStatus(), "200") || noteListBean.getData() == null|| noteListBean.getData().size() == 0)
					return;

				List<DataBean> dataInitedList = CommonUtil.initData(noteListBean.getData(), true);

				boolean mHasTodayWeight = false;

				for (DataBean bean : dataInitedList) {
					if (TextUtils.equals(bean.getDateFormat(), CommonUtil.getTime(System.currentTimeMillis(), "yyyy-MM-dd"))) {
						mHasTodayWeight = true;
						break;
					}
				}

				if (!mHasTodayWeight) {
					DataBean todayWeight = new DataBean();
					todayWeight.setValue(0);
					int currentWeek_ = CommonUtil.getmUserGestation();
					int currentDay = currentWeek_ % 7;
					String weekStr_ = currentDay == 0 ? "孕" + (currentWeek_ / 7) + "周" : "孕" + (currentWeek_ / 7) + "周" + currentDay + "天";
					todayWeight.setGestation(weekStr_);
					todayWeight.setDateFormat(CommonUtil.getTime(System.currentTimeMillis(), "yyyy-MM-dd"));
					dataInitedList.add(todayWeight);
				}

				Log.d("dev", "initData Response: ----------------------------------");
				List<DataBean> finalWeightList = CommonUtil.fillData(dataInitedList, ChartLineActivity.this);
				if (finalWeightList == null) {
					return;
				}
				mViewBinding.xinlvChartLayout.setXValue(finalWeightList);

			}

			@Override public void onErrorResponse(String url, RequestError error) {
			}
		});
	}

	/**
	 * Sets dark mode on all five charts before any data arrives, then fixes each chart's y-axis
	 * ticks and min/max, its "DAY" type and unit label, and its background colour, and finally
	 * starts the four requests.
	 */
	private void initData() {
		int bgcolor = ContextCompat.getColor(this, R.color.bg_gray);
		if (CommonUtil.getDarkModeStatus(this)) {
			mViewBinding.taiDongChartLayout.setDarkMoudle(true);
			mViewBinding.weightChartLayout.setDarkMoudle(true);
			mViewBinding.fuWeiChartLayout.setDarkMoudle(true);
			mViewBinding.xinlvChartLayout.setDarkMoudle(true);
			mViewBinding.gonggaoChartLayout.setDarkMoudle(true);
		}
		// Ticks 0 to 400 in steps of 50 match the 0 and 400 bounds passed alongside.
		mViewBinding.taiDongChartLayout.setYValue(initTDvalue(), 0, 400);
		mViewBinding.taiDongChartLayout.setType("DAY", "次");
		mViewBinding.taiDongChartLayout.setBgcolor(bgcolor);

		mViewBinding.weightChartLayout.setYValue(initWeightvalue(), 40, 120);
		mViewBinding.weightChartLayout.setType("DAY", "KG");
		mViewBinding.weightChartLayout.setBgcolor(bgcolor);

		// The girth chart reuses the weight tick list (40 to 120 in steps of 10) with the same
		// bounds.
		mViewBinding.fuWeiChartLayout.setYValue(initWeightvalue(), 40, 120);
		mViewBinding.fuWeiChartLayout.setType("DAY", "CM");
		mViewBinding.fuWeiChartLayout.setBgcolor(bgcolor);

		// Seven ticks from 40 to 160 in steps of 20 cover the 40 to 160 bounds.
		mViewBinding.xinlvChartLayout.setYValue(initYXinlvvalue(), 40, 160);
		mViewBinding.xinlvChartLayout.setType("DAY", "dmp");
		mViewBinding.xinlvChartLayout.setBgcolor(bgcolor);

		// Nine ticks from 10 to 50 in steps of 5 cover the 10 to 50 bounds.
		mViewBinding.gonggaoChartLayout.setYValue(initGonggaovalue(), 10, 50);
		mViewBinding.gonggaoChartLayout.setType("DAY", "CM");
		mViewBinding.gonggaoChartLayout.setBgcolor(bgcolor);

		method_FindQuickeningList();
		method_StatisticsRecords();
		// The type strings "6" and "7" match the ones onClick passes to RecodXinlvListActivity for
		// the same two charts.
		getHeartRateHis("6");
		getGongGaoHis("7");
	}

	/**
	 * Each init*value method builds the y-axis tick list as start plus step times index: 10 + 5*i
	 * for i 0 to 8 gives 10, 15, ..., 50.
	 */
	private List<Integer> initGonggaovalue() {
		List<Integer> values = new ArrayList<Integer>();
		for (int i = 0; i < 9; i++) {
			values.add(10 + 5 * i);
		}
		return values;
	}

	private List<Integer> initTDvalue() {
		List<Integer> values = new ArrayList<Integer>();
		for (int i = 0; i < 9; i++) {
			values.add(0 + 50 * i);
		}
		return values;
	}

	private List<Integer> initWeightvalue() {
		List<Integer> values = new ArrayList<Integer>();
		for (int i = 0; i < 9; i++) {
			values.add(40 + 10 * i);
		}
		return values;
	}

	/**
	 * Only seven values, 40 + 20*i for i 0 to 6, ending at 160.
	 */
	private List<Integer> initYXinlvvalue() {
		List<Integer> values = new ArrayList<Integer>();
		for (int i = 0; i < 7; i++) {
			values.add(40 + 20 * i);
		}
		return values;
	}

	private void method_FindQuickeningList() {
		RequestParams params = new RequestParams();
		params.put("token", CommonUtil.getToken());

		getRequest1(ApiUrls.QUICKENING_LIST, params, new SimpleResponseListener() {
			@Override public void onResponse(String url, String jsonObject) {
				ArrayList<DataBean> data = null;

				try {
					// A JsonSyntaxException is logged and leaves data null, so nothing is plotted,
					// but the raw text is still stored below.
					data = MinoVioApplication.getInstance().getGson().fromJson(jsonObject, new TypeToken<ArrayList<DataBean>>() {
					}.getType());
				} catch (JsonSyntaxException e) {
					e.printStackTrace();
				}

				// Stored before the emptiness check, so the detail screen receives the response
				// even when the chart gets no points.
				response1 = jsonObject;

				if (data != null && data.size() > 0) {

					// The list is reversed in place before grouping because
					// NetTiDongDataConvertChartBean only merges neighbouring entries.
					Collections.reverse(data);
					NetTiDongDataConvertChartBean(data);
				}
			}
		});
	}

	private void method_StatisticsRecords() {
		RequestParams params = new RequestParams();
		params.put("token", CommonUtil.getToken());
		// putValue sends numbers here, where the other requests use put with strings; this request
		// asks for up to 1000 type-1 records.
		params.putValue("pageSize", 1000);
		params.putValue("pageNo", 1);
		params.putValue("type", 1);
		getRequest1(ApiUrls.STATISTICS_RECORDS, params, new SimpleResponseListener() {
			@Override public void onResponse(String url, String jsonObject) {

				List<DataBean> data = null;

				try {
					data = MinoVioApplication.getInstance().getGson().fromJson(jsonObject, new TypeToken<ArrayList<DataBean>>() {
					}.getType());
				} catch (JsonSyntaxException e) {
					e.printStackTrace();
				}

				response2 = jsonObject;
				if (data != null && data.size() > 0) {

					// The list returned by clearNullFieldsInList replaces data; it is then
					// reversed, and only that result is grouped, while response2 keeps the raw
					// JSON.
					data = ViewHelper.clearNullFieldsInList(data);

					Collections.reverse(data);
					NetWeightFuWeiDataConvertChartBean(data);
				}
			}
		});
	}

	/**
	 * Each chart reports a date as "yyyy-MM-dd" and the matching label shows it reformatted as
	 * "yyyy-MM".
	 */
	private void setUpDataDateCallBack() {
		mViewBinding.taiDongChartLayout.setCallBack(date -> {
			mViewBinding.tvTaiDongDate.setText(CommonUtil.ExchangeTimeformat(date,"yyyy-MM-dd","yyyy-MM"));
		});

		mViewBinding.weightChartLayout.setCallBack(date -> {
			mViewBinding.tvWeightDate.setText(CommonUtil.ExchangeTimeformat(date,"yyyy-MM-dd","yyyy-MM"));
		});

		mViewBinding.fuWeiChartLayout.setCallBack(date -> {
			mViewBinding.tvFuWeiDate.setText(CommonUtil.ExchangeTimeformat(date,"yyyy-MM-dd","yyyy-MM"));
		});

		mViewBinding.xinlvChartLayout.setCallBack(date -> {
			mViewBinding.tvXinlvDate.setText(CommonUtil.ExchangeTimeformat(date,"yyyy-MM-dd","yyyy-MM"));
		});

		mViewBinding.gonggaoChartLayout.setCallBack(date -> {
			mViewBinding.tvGonggaoDate.setText(CommonUtil.ExchangeTimeformat(date,"yyyy-MM-dd","yyyy-MM"));
		});
	}

	@Override public void onClick(View v) {
		// A fresh Bundle per click; keys for StatisticsDetailsActivity are prefixed with this
		// class's simple name, and the int type (0, 1 or 2) selects which series to show from the
		// JSON.
		Bundle bundle = new Bundle();
		if (v == mViewBinding.baseTitle.backView) {
			finish();
		} else if (v == mViewBinding.taiDongDetail) {
			bundle.putInt(this.getClass().getSimpleName() + "_type", 0);
			// response1 may still be null if the request has not answered; the bundle then carries
			// null under this key.
			bundle.putString(this.getClass().getSimpleName() + "_datas", response1);
			launchActivity(StatisticsDetailsActivity.class, bundle);
		} else if (v == mViewBinding.weightDetail) {
			bundle.putInt(this.getClass().getSimpleName() + "_type", 1);
			bundle.putString(this.getClass().getSimpleName() + "_datas", response2);
			launchActivity(StatisticsDetailsActivity.class, bundle);
		} else if (v == mViewBinding.fuWeiDetail) {
			bundle.putInt(this.getClass().getSimpleName() + "_type", 2);
			bundle.putString(this.getClass().getSimpleName() + "_datas", response2);
			launchActivity(StatisticsDetailsActivity.class, bundle);
		} else if (v == mViewBinding.xinlvDetail) {
			// The list screen gets the same type string used for this chart's request, "6" here
			// and "7" below.
			bundle.putString("type", "6");
			launchActivity(RecodXinlvListActivity.class, bundle);
		} else if (v == mViewBinding.gonggaoDetail) {
			bundle.putString("type", "7");
			launchActivity(RecodXinlvListActivity.class, bundle);
		}
	}

}
