/*
 * Shows a bottom-anchored date-and-time picker with five numeric wheels: year, month, day, hour
 * 0–23 and minute 0–59. Before showing it, the caller supplies {first, last} ranges and starting
 * positions through SetData. Changing the year or month recalculates the day range from the month
 * length. When the selected year is the current year, months stop at today's month. When the
 * selected month is also the current month, days stop at today's day. Confirm turns each wheel
 * index into a value by adding the range start, then calls setResaultRoll.
 */
package com.velraria.wight;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.widget.timepicker.NumericWheelAdapter;
import com.minovio.health.widget.timepicker.OnWheelChangedListener;
import com.minovio.health.widget.timepicker.WheelView;

public class RollPickerDialog3 extends AlertDialog implements
		View.OnClickListener,OnWheelChangedListener {

	private Context mContext;
	private WheelView mWheelView1,mWheelView2,mWheelView3,mWheelView4,mWheelView5;
	/**
	 * Each is a two-element {first, last} range passed to NumericWheelAdapter; the shown value is
	 * data[0] plus the wheel index.
	 */
	private int[] data1;
	private int[] data2;
	private int[] data3;
	private RollCallBack mRollCallBack;
	private TextView tvTitle,cancleBtn,confirmBtn;
	private String title;
	private SelectyMdBean select;
	/**
	 * Index1 is a zero-based year index. Index2 and Index3 are one-based month and day numbers,
	 * reduced by 1 at setCurrentItem. Index4 and Index5 are used directly because those wheels
	 * start at 0.
	 */
	private int Index1,Index2,Index3,Index4,Index5;
	private boolean isCyclic=true;//是否循环
	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		if(wheel==mWheelView1 && mWheelView1!=null){
			// The year value is the range start plus the index. For example, a start of 50 and
			// index 3 give 53, which is compared with today's year parsed from CommonUtil.
			if(data1[0]+mWheelView1.getCurrentItem()==Integer.parseInt(CommonUtil.getTodayYearTime())){
				mWheelView2.setAdapter(new NumericWheelAdapter(1, Integer.parseInt(CommonUtil.getTodayMonthTime())));
				// This clamps the month index into the shortened range. For example, if today's
				// month is 4 and the index is 7, the index becomes 3.
				if(mWheelView2.getCurrentItem()>Integer.parseInt(CommonUtil.getTodayMonthTime())-1){
					mWheelView2.setCurrentItem(Integer.parseInt(CommonUtil.getTodayMonthTime())-1);
				}
			}else{
				mWheelView2.setAdapter(new NumericWheelAdapter(1, 12));	
			}
			// The month number is the index plus 1, so this assumes the month wheel starts at 1.
			int lastDay=CommonUtil.getDaysByYearMonth(data1[0]+mWheelView1.getCurrentItem(), mWheelView2.getCurrentItem()+1);
			if(data1[0]+mWheelView1.getCurrentItem()==Integer.parseInt(CommonUtil.getTodayYearTime()) && data2[0]+mWheelView2.getCurrentItem()==Integer.parseInt(CommonUtil.getTodayMonthTime()) ){
				mWheelView3.setAdapter(new NumericWheelAdapter(1,Integer.parseInt(CommonUtil.getTodayDayTime())));
			}else{
				mWheelView3.setAdapter(new NumericWheelAdapter(1, lastDay));
			}
			// This keeps the day index within the month length. For example, with a 28-day month
			// and index 30, the index becomes 27.
			if (mWheelView3.getCurrentItem() > (lastDay-1)) {
				mWheelView3.setCurrentItem(lastDay-1);
			}
		}
		
		if(wheel==mWheelView2 && mWheelView2!=null){
			// The month length comes from the current year and month positions, read before the
			// month wheel is re-ranged below.
			int lastDay=CommonUtil.getDaysByYearMonth(data1[0]+mWheelView1.getCurrentItem(), mWheelView2.getCurrentItem()+1);
			if(data1[0]+mWheelView1.getCurrentItem()==Integer.parseInt(CommonUtil.getTodayYearTime())){
				mWheelView2.setAdapter(new NumericWheelAdapter(1, Integer.parseInt(CommonUtil.getTodayMonthTime())));
				if(mWheelView2.getCurrentItem()>Integer.parseInt(CommonUtil.getTodayMonthTime())-1){
					mWheelView2.setCurrentItem(Integer.parseInt(CommonUtil.getTodayMonthTime())-1);
				}
				if(data2[0]+mWheelView2.getCurrentItem()==Integer.parseInt(CommonUtil.getTodayMonthTime())){
					mWheelView3.setAdapter(new NumericWheelAdapter(1,Integer.parseInt(CommonUtil.getTodayDayTime())));
				}else{
					mWheelView3.setAdapter(new NumericWheelAdapter(1, lastDay));
				}
			}else{
				mWheelView3.setAdapter(new NumericWheelAdapter(1, lastDay));	
			}
			
			if (mWheelView3.getCurrentItem() > (lastDay-1)) {
				mWheelView3.setCurrentItem(lastDay-1);
			}
		}
	}

	public interface RollCallBack {
		void setResaultRoll(int year, int month, int day,int hour,int min);
		void setResaultRollString(String l1, String l2, String l3,String l4,String l5);
	}
	/**
	 * Must be called before show(), since initViews builds every range from these values; data1 is
	 * also read while setting up the day wheel.
	 */
	public void SetData(String title,int[] data1,int Index1,int[] data2,int Index2,int[] data3,int Index3,int Index4,int Index5){
		this.title=title;
		this.Index1=Index1;
		this.Index2=Index2;
		this.Index3=Index3;
		this.Index4=Index4;
		this.Index5=Index5;
		this.data1=data1;
		this.data2=data2;
		this.data3=data3;
	}
	/**
	 * Only the title and isCyclic affect this dialog's wheels; isCyclic is applied to all five
	 * wheels in initViews.
	 */
	public void SetDate(String title,SelectyMdBean select,boolean isCyclic){
		this.title=title;
		this.select=select;
		this.isCyclic=isCyclic;
	}
	public RollPickerDialog3(Context context, RollCallBack mRollCallBack) {
		super(context, R.style.pop_dialog);
		mContext = context;
		this.mRollCallBack = mRollCallBack;
	}

	private void initViews() {
		tvTitle=(TextView) findViewById(R.id.tv_roll_title);
		cancleBtn=(TextView) findViewById(R.id.roll_btn_cancle);
		confirmBtn=(TextView) findViewById(R.id.roll_btn_confirm);
		mWheelView1 = (WheelView) findViewById(R.id.roll_time_wheelview_1);
		mWheelView2 = (WheelView) findViewById(R.id.roll_time_wheelview_2);
		mWheelView3 = (WheelView) findViewById(R.id.roll_time_wheelview_3);
		mWheelView4 = (WheelView) findViewById(R.id.roll_time_wheelview_4);
		mWheelView5 = (WheelView) findViewById(R.id.roll_time_wheelview_5);
		mWheelView1.TEXT_SIZE=CommonUtil.dip2px(18,mContext);
		mWheelView2.TEXT_SIZE=CommonUtil.dip2px(18,mContext);
		mWheelView3.TEXT_SIZE=CommonUtil.dip2px(18,mContext);
		mWheelView4.TEXT_SIZE=CommonUtil.dip2px(18,mContext);
		mWheelView5.TEXT_SIZE=CommonUtil.dip2px(18,mContext);
		tvTitle.setText(title);
		cancleBtn.setOnClickListener(this);
		confirmBtn.setOnClickListener(this);
		if (data1 != null) {
			mWheelView1.setVisibility(View.VISIBLE);
			mWheelView1.setAdapter(new NumericWheelAdapter(data1[0], data1[1]));
			mWheelView1.setCyclic(isCyclic);
			mWheelView1.setCurrentItem(Index1);
		}
		if (data2 != null) {
			mWheelView2.setVisibility(View.VISIBLE);
			mWheelView2.setAdapter(new NumericWheelAdapter(data2[0], data2[1]));
			mWheelView2.setCyclic(isCyclic);
			mWheelView2.setCurrentItem(Index2-1);
		}
		if (data3 != null) {
			mWheelView3.setVisibility(View.VISIBLE);
			// The starting day range comes from the chosen year and month, not from data3. data3
			// only controls whether the day wheel is set up, and it supplies the offset added in
			// onClick.
			int lastDay=CommonUtil.getDaysByYearMonth(data1[0]+mWheelView1.getCurrentItem(), mWheelView2.getCurrentItem()+1);
			mWheelView3.setAdapter(new NumericWheelAdapter(1, lastDay));
			mWheelView3.setCyclic(isCyclic);
			mWheelView3.setCurrentItem(Index3-1);
		}
		// The hour and minute wheels are always shown, with fixed ranges independent of SetData.
		mWheelView4.setVisibility(View.VISIBLE);
		mWheelView4.setAdapter(new NumericWheelAdapter(0, 23));
		mWheelView4.setCyclic(isCyclic);
		mWheelView4.setCurrentItem(Index4);

		mWheelView5.setVisibility(View.VISIBLE);
		mWheelView5.setAdapter(new NumericWheelAdapter(0, 59));
		mWheelView5.setCyclic(isCyclic);
		mWheelView5.setCurrentItem(Index5);
		// Listeners are attached after the initial positions are set, so opening the dialog does
		// not run onChanged's caps.
		mWheelView1.addChangingListener(this);
		mWheelView2.addChangingListener(this);
		mWheelView3.addChangingListener(this);
		mWheelView4.addChangingListener(this);
		mWheelView5.addChangingListener(this);
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.roll_btn_cancle) {
			dismiss();
		}
		if (view.getId() == R.id.roll_btn_confirm) {
			if (mRollCallBack != null) {
				// Zero is reported for any range that was not supplied.
				int l1 = 0;
				int l2 =0;
				int l3 =0;
				int l4 =0;
				int l5=0;
				if(data1!=null){
					l1 = data1[0]+ mWheelView1.getCurrentItem();
				}
				if(data2!=null){
					l2 = data2[0]+mWheelView2.getCurrentItem();
				}
				if(data3!=null){
					// The day value is the data3 start plus the index.
					l3 = data3[0]+mWheelView3.getCurrentItem();
				}
				// The hour and minute wheels start at 0, so their indices are already the values.
				l4 = mWheelView4.getCurrentItem();
				l5=mWheelView5.getCurrentItem();
				mRollCallBack.setResaultRoll(l1, l2, l3, l4, l5);
			}
			dismiss();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_roll_picker3);
		getWindow().setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL);
		getWindow().setWindowAnimations(R.style.bottom_animation);
		getWindow().setLayout(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		this.setCanceledOnTouchOutside(true);
		initViews();
	}
}
