/*
 * Shows a full-screen chart of a baby's weight for one of three age groups, drawn against a
 * reference range. On each resume (when a section id exists) it loads the baby detail, then the
 * reference range for the current group, then the recorded points, and each request starts only
 * after the previous one returns an OK response. Group changes come from the radio group or from
 * the chart's own state callback; both restyle the three buttons and restart the chain from the
 * range request. mRequestSeq tags each range request and its point request, so answers for an
 * older group are dropped.
 */
package com.minovio.health.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;

import androidx.core.content.ContextCompat;

import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.bean.BabyDetailInfo;
import com.minovio.health.protocol.model.BabyChartDataInfo;
import com.minovio.health.protocol.model.BabyWeightRangeInfo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.widget.BabyWeightBigChartView;

import binding.ActivityBabyWeightBigChartBinding;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * 宝宝体重全屏显示曲线
 */

public class BabyWeightBigChartActivity extends BaseActivity implements BabyWeightBigChartView.ChangeStateListener{

	/**
	 * Reference range rows for the current group, stored in reverse of the server's order; cleared
	 * and refilled only when a range response has rows, then handed to the chart.
	 */
	private List<BabyWeightRangeInfo.WeightRangerBean> mRangerList = new ArrayList<>();;
	private BabyDetailInfo babyDetailInfo;
	private BabyWeightRangeInfo babyWeightAddGroupRangeInfo;
	private ActivityBabyWeightBigChartBinding mViewBinding;
	/**
	 * Selected age group, 1 to 3, defaulting to 1; getCurrentStateInfo reuses it, so a reload on
	 * resume keeps the group the user picked.
	 */
	private int mCurrentGroup = 1;
	/**
	 * Incremented once per range request; callbacks compare their captured copy with it and ignore
	 * the response when a newer request has started.
	 */
	private int mRequestSeq;
	/**
	 * Returns one Date per day from the baby's birthday through today, both parsed as yyyy-MM-dd.
	 * Any exception, such as an unset babyDetailInfo or an unparsable birthday, returns null,
	 * which stops the range request.
	 */
	@SuppressLint("SimpleDateFormat")
	private List<Date> calculatorHorizontalData(){
		try{
			String birthday = babyDetailInfo.data.birthday;
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
			return dateSplit(format.parse(birthday), format.parse(CommonUtil.getCurrentDate("yyyy-MM-dd")));
		}catch (Exception e){
			return null;
		}
	}

	/**
	 * Counts whole days between the two dates (integer division truncates) and lists start plus
	 * one Date per day. For 2020-01-01 to 2020-01-04, spi is 3 and the list holds 4 dates; if end
	 * is before start, spi is negative and only startDate is returned.
	 */
	private static List<Date> dateSplit(Date startDate, Date endDate) {  
	   // 86,400,000 ms, the length of one day in milliseconds; the l suffix makes the product a
	   // long.
	   final Long secondsForADay = (1000 * 60 * 60 * 24l);
       Long spi = (endDate.getTime() - startDate.getTime())/secondsForADay;
       List<Date> list =new ArrayList<Date>();
      
       list.add(startDate);  
       for (int i = 1; i <= spi ; i++) {  
           // Each entry is built from the previous one, so the list stays one day apart
           // throughout.
           list.add(new Date(list.get(i-1).getTime()+secondsForADay));  
       }
       return list;  
   }

	/**
	 * The sequence number is taken before anything else, so even a call that returns early makes
	 * older pending responses stale. The y axis is fixed at 0 to 30 for every group.
	 */
	private void getBabyHeightAddGroupRange(final int i){
		final int seq = ++mRequestSeq;
		mCurrentGroup = i;
		mViewBinding.weightChart.setCurrentState(i);
		mViewBinding.weightChart.setmMaxValue(30);
		mViewBinding.weightChart.setmMinValue(0);
		List<Date> list = calculatorHorizontalData();
		// The day list is used only as a guard here: null means the baby detail or birthday is
		// unusable, so no request is sent.
		if (list == null){
			return;
		}
		RequestParams params = new RequestParams();
		params.putString("token", CommonUtil.getToken());
		params.putString("gender", babyDetailInfo.data.gender);
		// Day spans sent per group: 1 gives 0 to 365, 2 gives 365 to 1095, 3 gives 1095 to 2555.
		// Any other value sends no day parameters.
		switch (i){
			case 1:
				params.putInt("day1", 0);
				params.putInt("day2", 365 * i);
				break;
			case 2:
				params.putInt("day1", 365);
				params.putInt("day2", 365 * 3);
				break;
			case 3:
				params.putInt("day1", 365*i);
				params.putInt("day2", 365 * 7);
				break;
		}

		getRequest(ApiUrls.BABY_WEIGHT_RANGE, params, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String tag, String json) {
                Log.v("WeightRange", tag + json);
				// Drops the response if the user switched group after this request went out.
				if (seq != mRequestSeq) {
					return;
				}
				babyWeightAddGroupRangeInfo = MinoVioApplication.getInstance().getGson().fromJson(json, BabyWeightRangeInfo.class);
				if (BabyWeightBigChartActivity.this.babyWeightAddGroupRangeInfo.isResponseOk()){
					if (BabyWeightBigChartActivity.this.babyWeightAddGroupRangeInfo.data != null && BabyWeightBigChartActivity.this.babyWeightAddGroupRangeInfo.data.size() > 0){
						mRangerList.clear();
                        List<BabyWeightRangeInfo.WeightRangerBean> listBo = BabyWeightBigChartActivity.this.babyWeightAddGroupRangeInfo.data;
						// Reverses the deserialized list in place before copying it, so
						// mRangerList holds the rows in reverse server order.
						Collections.reverse(listBo);
						mRangerList.addAll(listBo);
						mViewBinding.weightChart.calculateNormalAange(mRangerList);
					}
					// Point data is requested whenever the range response is OK, even if it
					// carried no rows.
					getChartBabyHeight(i);
				}
			}

            // Failures are ignored, which ends the chain; the chart stays as it was cleared.
            @Override
            public void onErrorResponse(String tag, RequestError error) {

            }
        });
	}

	/**
	 * Fetches the recorded points (type 2) for the group. It reads mRequestSeq without
	 * incrementing, so it shares the number of the range request that called it.
	 */
	private void getChartBabyHeight(int i) {
		RequestParams params = new RequestParams();
		params.putString("token", CommonUtil.getToken());
		params.putInt("ageGroup", i);
		params.putString("sectionId", CommonUtil.getUserInfo().getMothersData().sectionId);
		params.putInt("type", 2);
		final int seq = mRequestSeq;
		getRequest(ApiUrls.BABY_CHART_DATA, params, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String tag, String json) {
                Log.v("BabyHeightWeight", json);
				if (seq != mRequestSeq) {
					return;
				}
				BabyChartDataInfo infoTemp = MinoVioApplication.getInstance().getGson().fromJson(json, BabyChartDataInfo.class);
				if (infoTemp.isResponseOk()) {
					if (null != infoTemp.data && infoTemp.data.size() > 0){
						// Only a non-empty list is drawn; otherwise the chart keeps just the
						// range.
						mViewBinding.weightChart.calculateCoordinate(infoTemp.data);
					}
				}
			}

            @Override
            public void onErrorResponse(String tag, RequestError error) {

            }
        });
	}

	/**
	 * Start of the loading chain: baby detail, then the range of the current group, then the points.
	 * babyDetailInfo must be set first, because the range request reads its birthday and gender.
	 */
	private void getCurrentStateInfo(){
		RequestParams params = new RequestParams();
		params.putString("token", CommonUtil.getToken());
		params.putString("sectionId", CommonUtil.getUserInfo().getMothersData().sectionId);
		getRequest(ApiUrls.BABY_DETAIL_INFO, params, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String tag, String json) {
                Log.v("link", json);
				babyDetailInfo = MinoVioApplication.getInstance().getGson().fromJson(json,BabyDetailInfo.class);
				if (BabyWeightBigChartActivity.this.babyDetailInfo.isResponseOk()){
					// Clears the old drawing before the range and points for the current group are
					// reloaded.
					mViewBinding.weightChart.clearData();
					getBabyHeightAddGroupRange(mCurrentGroup);
				}
			}

            @Override
            public void onErrorResponse(String tag, RequestError error) {

            }
        });
	}

	private void initView() {
		setCommonBackListener(mViewBinding.backButton);
		mViewBinding.weightChart.setChangeStateCallBackListener(this);
		// Each case resets the chart's isBack flag and clears its data before highlighting the
		// chosen button and loading that group.
		mViewBinding.heightGroup.setOnCheckedChangeListener((group, checkedId) -> {
			// Resets all three buttons first so that only the chosen one ends up highlighted.
			setHeightRadioGroupDefalut();
			switch (checkedId) {
				case R.id.heightRbOne:
					mViewBinding.weightChart.isBack = false;
					mViewBinding.weightChart.clearData();
					mViewBinding.heightOneButton.setBackgroundResource(R.drawable.shape_border_with_red_background);
					mViewBinding.heightOneButton.setTextColor(ContextCompat.getColor(BabyWeightBigChartActivity.this, R.color.white));
					getBabyHeightAddGroupRange(1);
					break;
				case R.id.heightRbTwo:
					mViewBinding.weightChart.isBack = false;
					mViewBinding.weightChart.clearData();
					mViewBinding.heightTwoButton.setBackgroundResource(R.drawable.shape_border_with_red_background);
					mViewBinding.heightTwoButton.setTextColor(ContextCompat.getColor(BabyWeightBigChartActivity.this, R.color.white));
					getBabyHeightAddGroupRange(2);
					break;
				case R.id.heightRbThree:
					mViewBinding.weightChart.isBack = false;
					mViewBinding.weightChart.clearData();
					mViewBinding.heightThreeButton.setBackgroundResource(R.drawable.shape_border_with_red_background);
					mViewBinding.heightThreeButton.setTextColor(ContextCompat.getColor(BabyWeightBigChartActivity.this, R.color.white));
					getBabyHeightAddGroupRange(3);
					break;
			}
		});
	}

	/**
	 * Puts all three group buttons back to the no-stroke background with theme-red text.
	 */
	private void setHeightRadioGroupDefalut(){

        mViewBinding.heightOneButton.setBackgroundResource(R.drawable.shape_border_no_stroke);
        mViewBinding.heightTwoButton.setBackgroundResource(R.drawable.shape_border_no_stroke);
        mViewBinding.heightThreeButton.setBackgroundResource(R.drawable.shape_border_no_stroke);

        mViewBinding.heightOneButton.setTextColor(ContextCompat.getColor(BabyWeightBigChartActivity.this,R.color.theme_red));
        mViewBinding.heightTwoButton.setTextColor(ContextCompat.getColor(BabyWeightBigChartActivity.this,R.color.theme_red));
        mViewBinding.heightThreeButton.setTextColor(ContextCompat.getColor(BabyWeightBigChartActivity.this,R.color.theme_red));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mViewBinding = ActivityBabyWeightBigChartBinding.inflate(LayoutInflater.from(this));
		setContentView(mViewBinding.getRoot());
		setStatusBar(Color.WHITE);
		// initView needs mViewBinding, so it must run after the binding is inflated and set.
		initView();
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		// getCurrentStateInfo and the point request read sectionId without checks, so loading is
		// skipped unless the user, mother data and a non-empty section id all exist. Because this
		// runs on every resume, returning to the screen reloads the chart.
		if (null != CommonUtil.getUserInfo() && null != CommonUtil.getUserInfo().getMothersData()&& 
				!TextUtils.isEmpty(CommonUtil.getUserInfo().getMothersData().sectionId)  ) {
			getCurrentStateInfo();
		}
	}

	/**
	 * Called by the chart when it changes group itself. Unlike the radio listener it does not
	 * clear the chart or reset isBack; a value outside 1 to 3 only resets the buttons.
	 */
	@Override
	public void changeHeightStateCallBack(int currentState) {
		setHeightRadioGroupDefalut();
		switch (currentState){
			case 1:
				mViewBinding.heightOneButton.setBackgroundResource(R.drawable.shape_border_with_red_background);
				mViewBinding.heightOneButton.setTextColor(ContextCompat.getColor(BabyWeightBigChartActivity.this, R.color.white));
				getBabyHeightAddGroupRange(1);
				break;
			case 2:
				mViewBinding.heightTwoButton.setBackgroundResource(R.drawable.shape_border_with_red_background);
				mViewBinding.heightTwoButton.setTextColor(ContextCompat.getColor(BabyWeightBigChartActivity.this, R.color.white));
				getBabyHeightAddGroupRange(2);
				break;
			case 3:
				mViewBinding.heightThreeButton.setBackgroundResource(R.drawable.shape_border_with_red_background);
				mViewBinding.heightThreeButton.setTextColor(ContextCompat.getColor(BabyWeightBigChartActivity.this, R.color.white));
				getBabyHeightAddGroupRange(3);
				break;
		}
	}
}
