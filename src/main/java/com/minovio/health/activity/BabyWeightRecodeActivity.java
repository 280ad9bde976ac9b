/*
 * Shows a baby's weight records as a row of colored cards and a growth chart with a normal-range
 * band. onResume resets paging and calls getCurrentStateInfo. When the baby details arrive, it
 * counts the days since birth into dateSize, loads the range table (which then loads the record
 * list) and picks an age group for the chart. The age group sets the chart's bounds, loads range
 * points every 30 days, and then loads the chart data. Tapping a card opens a ruler popup through
 * the helper listener classes, which write alterWeight and call saveWeightValue. On success,
 * saveWeightValue reloads the chart group.
 */
package com.minovio.health.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.bean.BabyDetailInfo;
import com.minovio.health.bean.BaseResultInfo;
import com.minovio.health.protocol.model.BabyChartDataInfo;
import com.minovio.health.protocol.model.BabyChartDataInfo.BabyChartData;
import com.minovio.health.protocol.model.BabyWeightRangeInfo;
import com.minovio.health.protocol.model.BabyWeightRangeInfo.WeightRangerBean;
import com.minovio.health.protocol.model.BabyWeightRecodeListInfo;
import com.minovio.health.protocol.model.BabyWeightRecodeListInfo.BabyWeightListBean;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.widget.BabyCommonChartView;
import com.minovio.health.widget.basetools.DateFormatTool;

import app.binding.BabyWeightRecordBinding;

import network.ApiUrls;
import network.HttpUtil;
import network.HttpUtil.ResultCallback;

import network.RequestError;

import app.request.RequestParams;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import popup.CustomPopupWindow;

//宝宝体重记录
public class BabyWeightRecodeActivity extends BaseActivity implements BabyCommonChartView.ChangeStateListener {
	/**
	 * Page of records to request; onResume sets it back to 1, pull-to-refresh adds 1, and a failed
	 * load takes 1 off again but never goes below 1.
	 */
	int pageNo=1;
	int pageSize=30;//默认30条
	/**
	 * Every record loaded since the last onResume; each page is added to the front one item at a
	 * time, so page [A,B,C] before old items X gives [C,B,A,X].
	 */
	LinkedList<BabyWeightListBean> listData= new LinkedList<>();
	/**
	 * Keyed by day count as a decimal string (day+""), filled by getBabyHeightWeightRange, read
	 * per card by the record's days field and for today's suggestion.
	 */
	private HashMap<String, BabyWeightRangeInfo.WeightRangerBean> weightRangerMap= new HashMap<String, BabyWeightRangeInfo.WeightRangerBean>();
	/**
	 * Time of the last chart tap in milliseconds, used to spot a second tap within 500 ms.
	 */
	private long weihgtBackTime = 0;

	/**
	 * Number of dates from the birthday to a reference date, both counted, so the birth day alone
	 * gives 1; given to the chart with its points and set to 0 when the user switches age group.
	 */
	private int dateSize;//选中的相差天数

	/**
	 * Written by RulerValueListener as the ruler moves and read by DetermineClickListener on
	 * confirm.
	 */
	float alterWeight=0;//修改弹窗体重
	/**
	 * Replaced by WeightRulerClickListener on each card tap and dismissed by the cancel and
	 * confirm listeners.
	 */
	CustomPopupWindow popupWindow;

	private BabyWeightRecodeListInfo babyWeightRecodeListInfo; //最近记录
	private BabyWeightRangeInfo babyWeightRangeInfo; //宝宝体重范围 用于计算建议体重
	private BabyWeightRangeInfo babyWeightAddGroupRangeInfo; //宝宝体重范围 用于计算加载范值图
	/**
	 * Range points sampled every 30 days for the current age group; cleared and refilled on each
	 * successful range response.
	 */
	private List<WeightRangerBean> mRangerList=new ArrayList<>();//记录经过处理后的数据
	private BabyDetailInfo babyDetailInfo; //宝宝信息
	/**
	 * The inner view of the pull-to-refresh wrapper, set in initView; its single child is
	 * linearLayout, which holds the cards.
	 */
	HorizontalScrollView horizontalScrollView;
    private	LinearLayout linearLayout;
	private BabyWeightRecordBinding mViewBinding;
	@SuppressLint("SimpleDateFormat")
	private List<Date> calculatorHorizontalData(String currentDateTime){
		String babyCreateTime=babyDetailInfo.data.birthday; //  出生时间
		Date starthDate,endDate;
		try {
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
			starthDate = simpleDateFormat.parse(babyCreateTime);
			endDate = simpleDateFormat.parse(currentDateTime);
			return dateSplit(starthDate, endDate);
		}catch (Exception e){
			return null;
		}

	}

	//按天拆分起止日期之间的每一天
	private static List<Date> dateSplit(Date startDate, Date endDate) {
		// Integer division drops any part day; if the end is before the start, days is zero or
		// negative, so the loop does not run and the list holds only startDate.
		long days = (endDate.getTime() - startDate.getTime()) / 86400000L;//相差天数
		List<Date> dates = new ArrayList<>();
		dates.add(startDate);
		// Each date is the previous one plus one day, so the size is days+1; for example, starts
		// three days apart give four dates.
		for (int i = 1; i <= days; i++) {
			dates.add(new Date(dates.get(i - 1).getTime() + 86400000L));
		}
		return dates;
	}

    private void compareceData(List<BabyChartData> data){
    	// dateSize is 0 here after a manual group switch, because the click and state handlers
    	// reset it before reloading.
    	mViewBinding.weightChartView.calculateCoordinate(data, dateSize);
    }

	@SuppressLint("SetTextI18n")
	private void fillAllDataWithRanderView(final List<BabyWeightListBean> list) {

    	mViewBinding.emptyLayout.setVisibility(View.GONE);
		mViewBinding.horizontalScrollView.setVisibility(View.VISIBLE);

    	// Every card is cleared, because the loop below redraws all of listData and not only the
    	// new page.
    	linearLayout.removeAllViews();

		for (int i=0;i < list.size(); i++) {
			listData.addFirst(list.get(i));
		}

		for (int i=0;i < listData.size(); i++) {
			final  BabyWeightListBean babyWeightListBean = listData.get(i);
        	View view = View.inflate(this, R.layout.item_mother_weight, null);

        	FrameLayout top = (FrameLayout)view.findViewById(R.id.backgroundFL);
            TextView date = (TextView)view.findViewById(R.id.todayDate);
            TextView gestation = (TextView)view.findViewById(R.id.gestationTV);
            TextView weight = (TextView)view.findViewById(R.id.weightTv);
            TextView arrowFlag = (TextView)view.findViewById(R.id.arrowFlagTV);
        	TextView addWeight = (TextView)view.findViewById(R.id.addWeightTv);
        	TextView addWeightSuoMi = (TextView)view.findViewById(R.id.addWeightSuoMi);
			// The tag carries the record back to WeightRulerClickListener, and the card's weight
			// text is handed over so that confirming the popup can update it in place.
			view.setTag(babyWeightListBean);
			view.setOnClickListener(new WeightRulerClickListener(this, weight));
        	date.setText(DateFormatTool.parseStr(babyWeightListBean.measuredTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));// 日期
 			// If the date split or age formatting throws, the error is only logged and the age
 			// text keeps its layout value.
 			try {
 				List<Date> dates=CommonUtil.calculatorHorizontalData(babyWeightListBean.measuredTime);
				gestation.setText("出生" + DateFormatTool.getBabyAgeByBrithday(babyDetailInfo.data.birthday, "yyyy-MM-dd", -dates.size()+1));// 真实年龄
 			} catch (Exception e) {
 				e.printStackTrace();
 			}
        	weight.setText(String.valueOf(babyWeightListBean.weight));//重量
        	// The gain is the record weight in kg minus babyWeight divided by 1000; for example,
        	// 5.5 minus "3200" gives 2.3.
        	float w = babyWeightListBean.weight - Float.parseFloat(babyDetailInfo.data.babyWeight)/1000;//增加重量
        	// Uses the default locale's separators; with at most two fraction digits, a float
        	// result such as 2.3000002 prints as "2.3".
        	NumberFormat numberFormat = NumberFormat.getNumberInstance();  
        	// 设置精确到小数点后2位  
			numberFormat.setMaximumFractionDigits(2);
        	String result = numberFormat.format(w);
        	// Span indices 3 to 3+alen cover exactly the digits after the three-character prefix,
        	// so "kg" keeps the default color.
        	int alen=result.length();
        	SpannableStringBuilder builder = new SpannableStringBuilder("已增重"+result+"kg");
 			WeightRangerBean weightRangerBean = new BabyWeightRangeInfo().new WeightRangerBean();
 			// If there is no range for this record's day, start and end both equal the record's
 			// weight, so the inclusive check below falls into the normal branch.
 			if(weightRangerMap!=null&&weightRangerMap.get(babyWeightListBean.days)!=null){
				weightRangerBean.weightStart = weightRangerMap.get(babyWeightListBean.days).weightStart;
				weightRangerBean.weightEnd = weightRangerMap.get(babyWeightListBean.days).weightEnd;
 			}else{
				weightRangerBean.weightStart = babyWeightListBean.weight;//没有范围数据时按正常处理
				weightRangerBean.weightEnd = babyWeightListBean.weight;
 			}
 				float rangerStart = weightRangerBean.weightStart;//范围低值
				float rangerEnd = weightRangerBean.weightEnd;//范围高值
				// Weights inside the range, ends included, count as normal, weights above the end
				// as too fast, and weights below the start as low.
				if(rangerStart<=babyWeightListBean.weight && babyWeightListBean.weight<=rangerEnd){//正常
					top.setBackgroundResource(R.drawable.icon_round_cyan);//正常背景
        		ForegroundColorSpan whiteSpan = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.tv00B0E8));//正常字颜色
					builder.setSpan(whiteSpan, 3, 3+alen, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        		weight.setTextColor(ContextCompat.getColor(this, R.color.tv00B0E8));
        		arrowFlag.setTextColor(ContextCompat.getColor(this, R.color.tv00B0E8));
        		addWeightSuoMi.setText("体重增长正常");
				}else if(babyWeightListBean.weight > rangerEnd){//过快
					top.setBackgroundResource(R.drawable.icon_round_red);
        		ForegroundColorSpan whiteSpan = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.vred));
					builder.setSpan(whiteSpan, 3, 3+alen, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        		weight.setTextColor(ContextCompat.getColor(this, R.color.vred));
        		arrowFlag.setTextColor(ContextCompat.getColor(this, R.color.vred));
				Drawable drawable = ContextCompat.getDrawable(this,R.drawable.icon_arrow_red);
				// setCompoundDrawables draws using the drawable's own bounds, so they must be set
				// first or the arrow has no size.
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());  //这里设置图片的大小。
				arrowFlag.setCompoundDrawables(null, null, drawable , null);//画到右侧，画左侧也类似
        		addWeightSuoMi.setText("体重增长过快");
				}else if(babyWeightListBean.weight < rangerStart){//偏低
					top.setBackgroundResource(R.drawable.icon_round_blue);
        		ForegroundColorSpan whiteSpan = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.tv00B0E8));//已增重数字变色
					builder.setSpan(whiteSpan, 3, 3+alen, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        		weight.setTextColor(ContextCompat.getColor(this, R.color.tv00B0E8));
        		arrowFlag.setTextColor(ContextCompat.getColor(this, R.color.tv00B0E8));
				Drawable drawable = ContextCompat.getDrawable(this,R.drawable.icon_arrow_blue);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());  //这里设置图片的大小。
				arrowFlag.setCompoundDrawables(null, null, drawable , null);
        		addWeightSuoMi.setText("体重增长偏低");
				}
        		addWeight.setText(builder);//已增重

			linearLayout.addView(view);
			
		}
		// Waits for layout so the row has a real width, and removes itself first so it runs once
		// per rebuild.
		horizontalScrollView.getViewTreeObserver()
				.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						horizontalScrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
						int width=horizontalScrollView.getChildAt(0).getWidth();
						if(list.size()!=0?true:false){
							// The target x is the page size times the full row width, which is
							// past the end, and HorizontalScrollView clamps scrollTo to its range,
							// so the row ends up scrolled fully right.
							horizontalScrollView.scrollTo(list.size()*width,0);
						}
					}
				});
     }
	private void getBabyHeightWeightRange(){
		// The range spans day 0 to the number of dates up to today; if the birthday cannot be
		// parsed, nothing loads, including the record list.
		List<Date> dates=calculatorHorizontalData(CommonUtil.getCurrentDate("yyyy-MM-dd"));
		if(dates==null)
			return;
		RequestParams params = new RequestParams();
		params.putString("token", CommonUtil.getToken());
		params.putString("gender", babyDetailInfo.data.gender);
		params.putString("day1", "0");//开始天数
		params.putNumber("day2", dates.size());//结束天数
		getRequest(ApiUrls.BABY_WEIGHT_RANGE, params, new ResultCallback() {
			@Override
			public void onResponse(String tag, String response) {
				Log.v("WeightRange", response);
				babyWeightRangeInfo = MinoVioApplication.getInstance().getGson()
						.fromJson(response, BabyWeightRangeInfo.class);
				if (babyWeightRangeInfo.isResponseOk()) {
					for ( int i=0;i < babyWeightRangeInfo.data.size(); i++) {
						    		weightRangerMap.put(babyWeightRangeInfo.data.get(i).day+"", babyWeightRangeInfo.data.get(i));
					}
			        // Looks up today's entry by date count; a baby born 9 days ago has 10 dates,
			        // so the key is "10".
			        WeightRangerBean weightRangerBean = weightRangerMap.get(dates.size()+"");
					if (weightRangerBean!=null&&!TextUtils.isEmpty(weightRangerBean.weightStart+"")) {
							mViewBinding.suggestWeightText.setText("本周建议体重范围:"+weightRangerBean.weightStart+"-"+weightRangerBean.weightEnd+"kg");

					}
					// The record list is requested only after the map is filled, so the cards are
					// colored against real ranges; a failed or non-OK range reply loads no cards.
					getBabyheightweightList();//获取最近几次的记录
					return;
				}
			}
			@Override
			public void onErrorResponse(String tag, RequestError error) {
				return;
			}
		});
	}
	private void getBabyWeightAddGroupRange(final int ageGroup){
		// Sets the chart's state and y-axis bounds for the group (16/1, 21/6, 50/10); any other
		// group leaves the bounds as they were.
		mViewBinding.weightChartView.setCurrentState(ageGroup);
		switch (ageGroup) {
		case 1://1表示0-1岁
			mViewBinding.weightChartView.setmMaxValue(16);//设置最大值
			mViewBinding.weightChartView.setmMinValue(1);//设置最小值
			break;
		case 2://2表示大于1岁到3岁
			mViewBinding.weightChartView.setmMaxValue(21);//设置最大值
			mViewBinding.weightChartView.setmMinValue(6);
			break;
		case 3://大于等于3岁 小于等于7岁
			mViewBinding.weightChartView.setmMaxValue(50);//设置最大值
			mViewBinding.weightChartView.setmMinValue(10);
			break;

		default:
			break;
		}
		RequestParams params = new RequestParams();
		params.putString("token", CommonUtil.getToken());
		params.putString("gender", babyDetailInfo.data.gender);
		// Day windows are 0–365, 365–1095 and 1095–2555 for groups 1 to 3; any other group sends
		// no day bounds.
		switch (ageGroup) {
		case 1://1表示0-1岁
			params.putNumber("day1", 0);//开始天数
			params.putNumber("day2", ageGroup*365);//结束天数
			break;
		case 2://2表示大于1岁到3岁
			params.putNumber("day1", 365);//开始天数
			params.putNumber("day2", 3*365);//结束天数
			break;
		case 3://大于等于3岁 小于等于7岁
			params.putNumber("day1", ageGroup*365);//开始天数
			params.putNumber("day2", 7*365);//结束天数
			break;

		default:
			break;
		}
		getRequest(ApiUrls.BABY_WEIGHT_RANGE, params, new ResultCallback() {
			@Override
			public void onResponse(String tag, String response) {
				Log.v("WeightRange", tag+response);
				babyWeightAddGroupRangeInfo = MinoVioApplication.getInstance().getGson()
						.fromJson(response, BabyWeightRangeInfo.class);
				if (babyWeightAddGroupRangeInfo.isResponseOk()) {
					if (babyWeightAddGroupRangeInfo.data!=null&&babyWeightAddGroupRangeInfo.data.size()>0) {
						mRangerList.clear();
							List<WeightRangerBean> datas=babyWeightAddGroupRangeInfo.data;
							// Reverses the server list in place, and the loop starts at index 1,
							// so the first element after reversal is never sampled.
							Collections.reverse(datas);
							for (int i = 1; i < datas.size(); i++) {//用反转降序
								WeightRangerBean rangerBean = datas.get(i);
								switch (ageGroup) {//1表示0-1岁
								case 1:
									// Keeps one point per 30 days counted from the group's start
									// day; for example, day 395 is kept in group 2 (395-365=30)
									// and day 1125 in group 3.
									if (rangerBean.day%30==0) {//取每隔30天取一数据,表示一个月
										mRangerList.add(rangerBean);
									}
									break;
								case 2://2表示大于1岁到3岁
									if ((rangerBean.day-365)%30==0) {//表示已经过了1岁的天数
										mRangerList.add(rangerBean);
									}
									break;
								case 3:
									if ((rangerBean.day-3*365)%30==0) {
										mRangerList.add(rangerBean);
									}
									break;
								default:
									break;
								}
							}
						// The chart gets a new band only when data came back, but the chart points
						// below are requested after any OK reply.
						mViewBinding.weightChartView.calculateNormalAange(mRangerList);
						}
					getChartBabyHeightWeight(ageGroup);
					return;
				}
			}
			@Override
			public void onErrorResponse(String tag, RequestError error) {
				return;
			}
		});
	}

	/**
	 * 最近记录
	 */
	private void getBabyheightweightList(){
		RequestParams params=new RequestParams();
		params.putString("token", CommonUtil.getToken());
		params.putNumber("pageNo", pageNo);
		params.putNumber("pageSize", pageSize);
		params.putString("type", "2");//2 表示体重
		params.putString("sectionId", CommonUtil.getUserInfo().getMothersData().sectionId);
		getRequest(ApiUrls.BABY_HEIGHT_WEIGHT_LIST, params, new HttpUtil.ResultCallback() {
			@Override
			public void onResponse(String tag, String response) {
				Log.v("babyheight", tag+response);
				babyWeightRecodeListInfo = MinoVioApplication.getInstance().getGson()
						.fromJson(response, BabyWeightRecodeListInfo.class);
				if (babyWeightRecodeListInfo.isResponseOk()) {
					// The pull-to-refresh spinner stops on every response.
					mViewBinding.horizontalScrollView.onRefreshComplete();
					// Only a non-empty page triggers a re-render; an empty page leaves the cards,
					// or the empty layout from initView, as they are.
					if (babyWeightRecodeListInfo.data!=null&&babyWeightRecodeListInfo.data.list!=null&&babyWeightRecodeListInfo.data.list.size()>0) {
						fillAllDataWithRanderView(babyWeightRecodeListInfo.data.list);
						return;
					}
				} else {
					mViewBinding.horizontalScrollView.onRefreshComplete();
					// Rolling back the page lets the next pull ask for the same page again.
					if (pageNo>1)
						pageNo--;
				}
			}
			@Override
			public void onErrorResponse(String tag, RequestError error) {
				mViewBinding.horizontalScrollView.onRefreshComplete();
				if (pageNo>1)
					pageNo--;
				return;
			}
		});
	}
	/**
	 * Loads the plotted weight points for the age group; an empty or non-OK reply leaves the
	 * chart's points unchanged.
	 */
	private void getChartBabyHeightWeight(final int ageGroup){
		RequestParams params = new RequestParams();
		params.putString("token", CommonUtil.getToken());
		params.putNumber("ageGroup", ageGroup);
		params.putString("sectionId", CommonUtil.getUserInfo().getMothersData().sectionId);
		params.putNumber("type", 2);//2表示体重
		getRequest(ApiUrls.BABY_CHART_DATA, params, new ResultCallback() {
			@Override
			public void onResponse(String tag, String response) {
				Log.v("BabyHeightWeight", response);
				BabyChartDataInfo babyChartDataInfo = MinoVioApplication.getInstance().getGson()
						.fromJson(response, BabyChartDataInfo.class);
				if (babyChartDataInfo.isResponseOk()) {
					if (babyChartDataInfo.data!=null&&babyChartDataInfo.data.size()>0) {
						compareceData(babyChartDataInfo.data);
						return;
					}
				}
			}
			@Override
			public void onErrorResponse(String tag, RequestError error) {
				return;
			}
		});
	}
	//宝宝信息
	private void getCurrentStateInfo(){
		RequestParams params = new RequestParams();
		params.putString("token", CommonUtil.getToken());
		params.putString("sectionId", CommonUtil.getUserInfo().getMothersData().sectionId);
		getRequest(ApiUrls.BABY_DETAIL_INFO, params, new ResultCallback() {
			@Override
			public void onResponse(String tag, String response) {
				Log.v("link", response);
				babyDetailInfo = MinoVioApplication.getInstance().getGson().fromJson(response, BabyDetailInfo.class);
				if (babyDetailInfo.isResponseOk()) {
					// If the birthday cannot be parsed, dateSize keeps its previous value and the
					// age group below is chosen from that.
					List<Date> dates=calculatorHorizontalData(CommonUtil.getCurrentDate("yyyy-MM-dd"));
					if(dates!=null)
						dateSize=dates.size();
					// The range/list chain and the chart chain below are both asynchronous and run
					// side by side.
					getBabyHeightWeightRange();//体重范围
					// Hides all group indicators, including the default one shown in onResume,
					// before the chosen one is shown.
					setDefault();

					// (dateSize-1)/365 is whole years since birth; 365 dates gives 0 (group 1),
					// 366 gives 1 (group 2), and any 3 or more gives group 3.
					if ((dateSize-1)/365==0?true:false) {
						mViewBinding.lineOne.setVisibility(View.VISIBLE);
						getBabyWeightAddGroupRange(1);//0-1岁
					}else if ((dateSize-1)/365>=1&&(dateSize-1)/365<=2) {
						mViewBinding.lineTwo.setVisibility(View.VISIBLE);
						getBabyWeightAddGroupRange(2);//大于1岁到3岁
					}else {
						mViewBinding.lineThree.setVisibility(View.VISIBLE);
						getBabyWeightAddGroupRange(3);//大于等于3岁小等于7岁
					}
				}
			}

			@Override
			public void onErrorResponse(String tag, RequestError error) {
				return;
			}
		});
	}
	  private void initView() {
			setCommonBackListener(mViewBinding.baseTitle.backView);
			mViewBinding.baseTitle.titleView.setText("体重记录");
			mViewBinding.baseTitle.rightImage.setVisibility(View.VISIBLE);
			mViewBinding.baseTitle.rightImage.setImageResource(R.mipmap.nav_add_white);
			mViewBinding.baseTitle.rightImage.setOnClickListener(this);
			mViewBinding.oneText.setOnClickListener(this);
			mViewBinding.twoText.setOnClickListener(this);
			mViewBinding.threeText.setOnClickListener(this);
			mViewBinding.lookHistoryRecord.setOnClickListener(this);//点击查看历史记录
			mViewBinding.addWeightImage.setOnClickListener(this);
			mViewBinding.weightChartView.setChangeStateCallBackListener(this);//currentState变化监听接口
			mViewBinding.weightChartView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					long temp = System.currentTimeMillis();
					// A first tap, or any tap more than 500 ms after the last hint, shows the hint
					// and records the time; a second tap inside 500 ms opens the large chart.
					if(temp - weihgtBackTime > 500){
						showToast("连续点击两次可看大图");
						weihgtBackTime = temp;
					}else{
						launchActivity(BabyWeightBigChartActivity.class);
					}
				}
			});
			// The empty layout stays visible until the first non-empty page is drawn.
			mViewBinding.emptyLayout.setVisibility(View.VISIBLE);
			mViewBinding.horizontalScrollView.setVisibility(View.GONE);
			mViewBinding.horizontalScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<HorizontalScrollView >() {
				@Override
				public void onRefresh(PullToRefreshBase<HorizontalScrollView > refreshView) {
					// Pulling asks for the next page; older pages stay in listData and are redrawn
					// with it.
					pageNo++;
					getBabyheightweightList();
				}
			});
			// HorizontalScrollView accepts only one direct child, so the cards go into this
			// LinearLayout rather than straight into the scroll view.
			horizontalScrollView = mViewBinding.horizontalScrollView.getRefreshableView();
		    linearLayout = new LinearLayout(this);
    		linearLayout.setOrientation(LinearLayout.HORIZONTAL);
    		linearLayout.setGravity( Gravity.CENTER );//使view居中
					LinearLayout.LayoutParams params =new  LinearLayout.LayoutParams(LinearLayout.LayoutParams. MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
    		linearLayout.setLayoutParams(params);
    		horizontalScrollView.addView(linearLayout);
	    }
  	  /**
  	   * Posts the edited weight with its date only; on success it recomputes dateSize from the
  	   * record's own date, not today's, and reloads that age group's chart, while the card list is
  	   * not reloaded.
  	   */
  	  void saveWeightValue(final String measuredTime, final float weight){
  		RequestParams params = new RequestParams();
  		params.putString("token", CommonUtil.getToken());
  		params.putString("measuredTime", DateFormatTool.parseStr(measuredTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
  		params.putNumber("weight", weight);// 体重
  		postRequest(ApiUrls.SAVE_BABY_HEIGHT_WEIGHT, params, new ResultCallback() {
  			@Override
  			public void onResponse(String tag, String response) {
  				Log.v("SaveBabyHeight", response);
  				BaseResultInfo result = MinoVioApplication.getInstance().getGson().fromJson(response, BaseResultInfo.class);
  				if (result.isResponseOk()) {
					// measuredTime still carries its time part, which the yyyy-MM-dd parse
					// ignores.
					List<Date> dates=calculatorHorizontalData(measuredTime);
					if(dates!=null) {
						dateSize = dates.size();//传递给绘制控件用
						// Years here are dateSize/365 without subtracting 1, so 365 dates gives 1
						// and selects group 2, while the same count gives group 1 in
						// getCurrentStateInfo.
						if (dateSize / 365 == 0 ? true : false) {
							getBabyWeightAddGroupRange(1);
						} else if (dateSize / 365 >= 1 && dateSize / 365 <= 2) {
							getBabyWeightAddGroupRange(2);
						} else {
							getBabyWeightAddGroupRange(3);
						}
						return;
					}
  				}
  			}
  			@Override
  			public void onErrorResponse(String tag, RequestError error) {
  				return;
  			}
  		});
  	}
	/**
	 * Hides all three group indicators and resets all three group texts to the default color.
	 */
	private void setDefault() {
		mViewBinding.lineOne.setVisibility(View.GONE);
		mViewBinding.lineTwo.setVisibility(View.GONE);
		mViewBinding.lineThree.setVisibility(View.GONE);

		mViewBinding.oneText.setTextColor(ContextCompat.getColor(this, R.color.onet_color));
		mViewBinding.twoText.setTextColor(ContextCompat.getColor(this, R.color.onet_color));
		mViewBinding.threeText.setTextColor(ContextCompat.getColor(this, R.color.onet_color));
	}

	@Override
	public void changeStateCallBack(int currentState) {
		dateSize = 0;
		setDefault();
		switch (currentState) {
		case 1:
			mViewBinding.lineOne.setVisibility(View.VISIBLE);
			Log.v("state", "changeStateCallBack:"+currentState);
			getBabyWeightAddGroupRange(1);
			break;
		case 2:
			mViewBinding.lineTwo.setVisibility(View.VISIBLE);
			Log.v("state", "changeStateCallBack:"+currentState);
			getBabyWeightAddGroupRange(2);
			break;
		case 3:
			mViewBinding.lineThree.setVisibility(View.VISIBLE);
			Log.v("state", "changeStateCallBack:"+currentState);
			getBabyWeightAddGroupRange(3);
			break;
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if( v==mViewBinding.baseTitle.rightImage) {
			launchActivity(BabyWeightAddRecodeActivity.class);
		}
		else if( v==mViewBinding.oneText) {
			// The chart's isBack flag and data are cleared before the new group loads, so old
			// points are not drawn against the new bounds.
			mViewBinding.weightChartView.isBack=false;
			mViewBinding.weightChartView.clearData();
			dateSize = 0;
			setDefault();
			mViewBinding.lineOne.setVisibility(View.VISIBLE);
			getBabyWeightAddGroupRange(1);
		}
		else if( v==mViewBinding.twoText) {
			mViewBinding.weightChartView.isBack=false;
			mViewBinding.weightChartView.clearData();
			setDefault();
			dateSize = 0;
			mViewBinding.lineTwo.setVisibility(View.VISIBLE);
			getBabyWeightAddGroupRange(2);
		}
		else if( v==mViewBinding.threeText) {
			mViewBinding.weightChartView.isBack=false;
			mViewBinding.weightChartView.clearData();
			dateSize = 0;
			setDefault();
			mViewBinding.lineThree.setVisibility(View.VISIBLE);
			getBabyWeightAddGroupRange(3);
		}
		else if( v==mViewBinding.addWeightImage) {
			launchActivity(BabyWeightAddRecodeActivity.class);
		}
		else if( v==mViewBinding.lookHistoryRecord) {
			Bundle bundle=new Bundle();
			// History needs the loaded baby details; until they arrive, the tap does nothing. The
			// birth weight string is passed under the key "text".
			if (babyDetailInfo==null||babyDetailInfo.data==null)
				return;
			bundle.putString("text",babyDetailInfo.data.babyWeight);
			launchActivity(BabyWeightRecodeForHistoryActivity.class,bundle);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The binding must exist before initView, which reads every view from it.
		mViewBinding = BabyWeightRecordBinding.inflate(LayoutInflater.from(this));
		setContentView(mViewBinding.getRoot());
		setStatusBar(Color.WHITE);
		initView();
	}
	@Override
	protected void onResume() {
		super.onResume();
		setDefault();
		mViewBinding.lineOne.setVisibility(View.VISIBLE);
		if(CommonUtil.getUserInfo()!=null&&CommonUtil.getUserInfo().getMothersData()!=null&&!TextUtils.isEmpty(CommonUtil.getUserInfo().getMothersData().sectionId)){
			// Clearing the list and resetting the page makes the reload start from page one, not
			// add to the old cards.
			listData.clear();
			pageNo=1;
			getCurrentStateInfo();
		}
	}
}
