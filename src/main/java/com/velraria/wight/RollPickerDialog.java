/*
 * Shows a bottom-anchored dialog with up to three scroll wheels and reports the picked values to a
 * RollCallBack when the user confirms. The caller sets content with SetData (numeric ranges) or
 * SetStrDate (string lists), plus optional setExcludeDayPart and setIsBefore, before the dialog is
 * first shown, because onCreate calls initViews, which reads those fields once. The type field
 * picks the behaviour. Type 0 is a year/month/day picker whose day range follows the chosen month.
 * Type 3 removes morning or afternoon entries from the second wheel for excluded days. onChanged
 * keeps the wheels consistent while scrolling.
 */
package com.velraria.wight;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.widget.timepicker.ArrayWheelAdapter;
import com.minovio.health.widget.timepicker.NumericWheelAdapter;
import com.minovio.health.widget.timepicker.OnWheelChangedListener;
import com.minovio.health.widget.timepicker.WheelView;

import java.util.ArrayList;

public class RollPickerDialog extends AlertDialog implements View.OnClickListener, OnWheelChangedListener{

	/**
	 * Called only from onClick on confirm; when it is null, confirm just dismisses the dialog.
	 */
	private RollCallBack mRollCallBack;


	/**
	 * Numeric types receive actual values (range start plus wheel position). String types 2 and 3
	 * receive the selected strings, with an empty string for any wheel that has no list.
	 */
	public interface RollCallBack{
		public void setResaultRoll(int resaultcode1,int resaultcode2,int resaultcode3);
		public void setResaultRollString(String resaultcode1,String resaultcode2,String resaultcode3);
	}
	//不同的类型：0 日期，2 字符串，3 字符串并按日期排除上午或下午，其他为数字
	private int type = 1;

	private Context mContext;
	private TextView tvTitle;
	private TextView cancleBtn;
	private TextView confirmBtn;
	private String title;
	private WheelView mWheelView1,mWheelView2,mWheelView3;
	/**
	 * Initial wheel positions, zero-based into each adapter, not values; for numeric wheels the
	 * shown value is data[0] + position.
	 */
	private int Index1,Index2,Index3;
	/**
	 * Each array is read as an inclusive {min, max} pair for NumericWheelAdapter; a null array
	 * leaves that wheel without an adapter and not made visible here.
	 */
	private int data1[],data2[],data3[];
	/**
	 * In type 3 the second list is cleared and refilled in place, so the list passed to SetStrDate
	 * is modified.
	 */
	private ArrayList<String> strdata1,strdata2,strdata3;

	/**
	 * Each entry is matched with contains against the selected first-wheel string; a matching
	 * entry containing "am" drops the morning label, "pm" drops the afternoon label, both leave
	 * the second wheel empty.
	 */
	private ArrayList<String> mExcludeDayPart = null;//要排除的哪些天和日期部分，上午或下午
	private boolean isCyclic = true;//是否循环滚动?默认为true
	private boolean dateBefore = false;//为true时只能选择今天及之前的日期
	/**
	 * Ignores the theme argument and leaves mContext and mRollCallBack unset.
	 */
	protected RollPickerDialog(Context context, int theme) {
		super(context, R.style.pop_dialog);
	}

	public RollPickerDialog(Context context,RollCallBack mRollCallBack) {
		super(context, R.style.pop_dialog);
		this.mContext = context;
		this.mRollCallBack = mRollCallBack;
	}

	private void initViews() {
		tvTitle = (TextView) findViewById(R.id.tv_roll_title);
		cancleBtn = (TextView) findViewById(R.id.roll_btn_cancle);
		confirmBtn = (TextView) findViewById(R.id.roll_btn_confirm);
		mWheelView1 = (WheelView) findViewById(R.id.roll_time_wheelview_1);
		mWheelView2 = (WheelView) findViewById(R.id.roll_time_wheelview_2);
		mWheelView3 = (WheelView) findViewById(R.id.roll_time_wheelview_3);

		// 18dp converted to pixels for the current screen density.
		mWheelView1.TEXT_SIZE = CommonUtil.dip2px(18, mContext);
		mWheelView2.TEXT_SIZE = CommonUtil.dip2px(18, mContext);
		mWheelView3.TEXT_SIZE = CommonUtil.dip2px(18, mContext);

		tvTitle.setText(title);
		cancleBtn.setOnClickListener(this);
		confirmBtn.setOnClickListener(this);

		if(type == 2){
			if(strdata1!=null){
				mWheelView1.setVisibility(View.VISIBLE);
				mWheelView1.setAdapter(new ArrayWheelAdapter(strdata1));
				mWheelView1.setCyclic(isCyclic);
				mWheelView1.setCurrentItem(Index1);
				// Schedules a redraw on the view's message queue so the first wheel repaints after
				// its initial item is set.
				mWheelView1.post(new Runnable() {
					
					@Override
					public void run() {
						mWheelView1.postInvalidate();
					}
				});
			}
			if(strdata2!=null){
				mWheelView2.setVisibility(View.VISIBLE);
				mWheelView2.setAdapter(new ArrayWheelAdapter(strdata2));
				mWheelView2.setCyclic(isCyclic);
				mWheelView2.setCurrentItem(Index2);
			}
			if(strdata3!=null){
				mWheelView3.setVisibility(View.VISIBLE);
				mWheelView3.setAdapter(new ArrayWheelAdapter(strdata3));
				mWheelView3.setCyclic(isCyclic);
				mWheelView3.setCurrentItem(Index3);
			}
		}
		else if(type == 3){
			if(strdata1!=null){
				mWheelView1.setVisibility(View.VISIBLE);
				mWheelView1.setAdapter(new ArrayWheelAdapter(strdata1));
				mWheelView1.setCyclic(isCyclic);
				mWheelView1.setCurrentItem(Index1);
				mWheelView1.post(new Runnable() {
					
					@Override
					public void run() {
						mWheelView1.postInvalidate();
					}
				});
			}
			if(strdata2!=null){
				mWheelView2.setVisibility(View.VISIBLE);
				mWheelView2.setAdapter(new ArrayWheelAdapter(strdata2));
				mWheelView2.setCyclic(isCyclic);
				mWheelView2.setCurrentItem(Index2);
				// Records whether any exclude entry matched the selected day, so the full
				// morning/afternoon pair can be restored otherwise.
				boolean tag = false;
				//按所选日期排除上午或下午
				if(mExcludeDayPart != null)
				for(int i=0;i<mExcludeDayPart.size();i++){
					// Example: an entry "Mon am" with "Mon" selected matches, so the second wheel
					// is left with only the afternoon label.
					if(mExcludeDayPart.get(i).contains(strdata1.get(mWheelView1.getCurrentItem()))){
						tag = true;
						if(mExcludeDayPart.get(i).contains("am") && mExcludeDayPart.get(i).contains("pm")){//都包含，则直接清空
							strdata2.clear();
							mWheelView2.setAdapter(new ArrayWheelAdapter(strdata2));
						}else if(mExcludeDayPart.get(i).contains("am")){//不显示上午
							strdata2.clear();
							strdata2.add("下午");
							mWheelView2.setAdapter(new ArrayWheelAdapter(strdata2));
						}else if(mExcludeDayPart.get(i).contains("pm")){//不显示下午
							strdata2.clear();
							strdata2.add("上午");
							mWheelView2.setAdapter(new ArrayWheelAdapter(strdata2));
						}
						// Only the first matching entry is applied.
						break;
					}
				}
				if(mExcludeDayPart != null && !tag) {
					strdata2.clear();
					strdata2.add("上午");
					strdata2.add("下午");
					mWheelView2.setAdapter(new ArrayWheelAdapter(strdata2));
				}
			}
			if(strdata3!=null){
				mWheelView3.setVisibility(View.VISIBLE);
				mWheelView3.setAdapter(new ArrayWheelAdapter(strdata3));
				mWheelView3.setCyclic(isCyclic);
				mWheelView3.setCurrentItem(Index3);
			}
			// Type 3 listeners are attached only when an exclude list exists, so without one the
			// wheels scroll independently.
			if(type == 3 && mExcludeDayPart!=null){
				mWheelView1.addChangingListener(this);
				mWheelView2.addChangingListener(this);
			}
		}
		else {
			// Numeric types other than 0 use the caller's ranges as given, with no cross-wheel
			// adjustment.
			if(data1!=null){
				mWheelView1.setVisibility(View.VISIBLE);
				mWheelView1.setAdapter(new NumericWheelAdapter(data1[0], data1[1]));
				mWheelView1.setCyclic(isCyclic);
				mWheelView1.setCurrentItem(Index1);
			}
			if(data2!=null){
				mWheelView2.setVisibility(View.VISIBLE);
				mWheelView2.setAdapter(new NumericWheelAdapter(data2[0], data2[1]));
				mWheelView2.setCyclic(isCyclic);
				mWheelView2.setCurrentItem(Index2);
			}
			if(data3!=null){
				mWheelView3.setVisibility(View.VISIBLE);
				// For type 0 the day range depends on the initial year and month: up to today's
				// day when setIsBefore(true) and that year/month is the current one, otherwise the
				// month length. The month is taken as position + 1; example: position 1 is month
				// 2, giving 28 or 29 days.
				if(type == 0)
					if(dateBefore && data1[0]+mWheelView1.getCurrentItem() == Integer.parseInt(CommonUtil.getTodayYearTime()) && mWheelView2.getCurrentItem()+1 == Integer.parseInt(CommonUtil.getTodayMonthTime()))//表示显示今天之前的日期，即限制条件在今天之前
						mWheelView3.setAdapter(new NumericWheelAdapter(1, Integer.parseInt(CommonUtil.getTodayDayTime())));//改变天数
					else {
						int days = CommonUtil.getDaysByYearMonth(data1[0]+mWheelView1.getCurrentItem(),mWheelView2.getCurrentItem()+1);
						mWheelView3.setAdapter(new NumericWheelAdapter(1,days));
					}
				else
					mWheelView3.setAdapter(new NumericWheelAdapter(data3[0],data3[1]));//初始状态的天数
				mWheelView3.setCyclic(isCyclic);
				mWheelView3.setCurrentItem(Index3);
			}
			// Registering all three listeners means onChanged's date branch runs only for type 0.
			if(type == 0){
				mWheelView1.addChangingListener(this);
				mWheelView2.addChangingListener(this);
				mWheelView3.addChangingListener(this);
			}
		}
	}

	/**
	 * Stores configuration only; the wheels are built later in initViews, so calls made after the
	 * dialog has been created do not change the shown wheels.
	 */
	public void SetData(int type,String title,int data1[],int Index1
			,int data2[],int Index2,int data3[],int Index3){

		this.type = type;
		this.title = title;
		this.Index1 = Index1;
		this.Index2 = Index2;
		this.Index3 = Index3;
		this.data1 = data1;
		this.data2 = data2;
		this.data3 = data3;
	}

	/**
	 * Same as SetData but for string lists, used by types 2 and 3; the lists are kept by
	 * reference, not copied.
	 */
	public void SetStrDate(int type,String title,ArrayList<String> strdata1,int Index1
			,ArrayList<String> strdata2,int Index2,ArrayList<String> strdata3,int Index3){

		this.type = type;
		this.title = title;
		this.strdata1 = strdata1;
		this.strdata2 = strdata2;
		this.strdata3 = strdata3;
		this.Index1 = Index1;
		this.Index2 = Index2;
		this.Index3 = Index3;
	}

	/**
	 * Overload that also sets whether the wheels wrap around; the plain overload leaves the
	 * previous isCyclic value unchanged.
	 */
	public void SetData(int type,String title,int data1[],int Index1
			,int data2[],int Index2,int data3[],int Index3,boolean isCyclic){
		SetData(type, title, data1, Index1, data2, Index2, data3, Index3);
		this.isCyclic = isCyclic;
	}
	public void SetStrDate(int type,String title,ArrayList<String> strdata1,int Index1
			,ArrayList<String> strdata2,int Index2,ArrayList<String> strdata3,int Index3,boolean isCycle){
		SetStrDate(type, title, strdata1, Index1, strdata2, Index2, strdata3, Index3);
		this.isCyclic = isCycle;
	}


	/**
	 * Rebuilds dependent wheels whenever a registered wheel moves; changes to the third wheel fall
	 * through both branches without effect.
	 */
	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		boolean tag = false;
		//按所选日期排除上午或下午
		if(type == 3 && mExcludeDayPart != null){
			// Only a change of the first (day) wheel rebuilds the second wheel, repeating the
			// filtering done in initViews.
			if(wheel == mWheelView1 && mWheelView1!=null){//如果改变的是day，则对其他的数据产生影响
				for(int i=0;i<mExcludeDayPart.size();i++){
					if(mExcludeDayPart.get(i).contains(strdata1.get(mWheelView1.getCurrentItem()))){
						tag = true;
						if(mExcludeDayPart.get(i).contains("am") && mExcludeDayPart.get(i).contains("pm")){//都包含，则直接清空
							strdata2.clear();
							mWheelView2.setAdapter(new ArrayWheelAdapter(strdata2));
						}else if(mExcludeDayPart.get(i).contains("am")){//不显示上午
							strdata2.clear();
							strdata2.add("下午");
							mWheelView2.setAdapter(new ArrayWheelAdapter(strdata2));
						}else if(mExcludeDayPart.get(i).contains("pm")){//不显示下午
							strdata2.clear();
							strdata2.add("上午");
							mWheelView2.setAdapter(new ArrayWheelAdapter(strdata2));
						}
						break;
					}
				}
				if(!tag) {
					strdata2.clear();
					strdata2.add("上午");
					strdata2.add("下午");
					mWheelView2.setAdapter(new ArrayWheelAdapter(strdata2));
				}
			}
		}
		else{//正常情况显示
			// A year change re-limits months (1..current month for past-only dates in the current
			// year) and then recomputes the day range.
			if(wheel == mWheelView1 && mWheelView1!=null){//如果改变的是年份，则重新计算月份和天数
				if(data1[0]+mWheelView1.getCurrentItem() == Integer.parseInt(CommonUtil.getTodayYearTime())){
					if(dateBefore)
						mWheelView2.setAdapter(new NumericWheelAdapter(1, Integer.parseInt(CommonUtil.getTodayMonthTime())));
					else
						mWheelView2.setAdapter(new NumericWheelAdapter(1, 12));
					// In the current year with past-only dates, the month position is capped at the current month.
					if(dateBefore && mWheelView2.getCurrentItem()>Integer.parseInt(CommonUtil.getTodayMonthTime())-1)
						mWheelView2.setCurrentItem(Integer.parseInt(CommonUtil.getTodayMonthTime())-1);
				}
				else {
					mWheelView2.setAdapter(new NumericWheelAdapter(1,12));//不限制月份
				}
				// Days are computed after the month may have been clamped, so they match the month
				// actually shown.
				int days = CommonUtil.getDaysByYearMonth(data1[0]+mWheelView1.getCurrentItem(),mWheelView2.getCurrentItem()+1);
				// Here the month value uses data2[0] + position, while the day count uses position
				// + 1; both agree when the month range starts at 1.
				if(data1[0]+mWheelView1.getCurrentItem() == Integer.parseInt(CommonUtil.getTodayYearTime()) && data2[0]+mWheelView2.getCurrentItem() == Integer.parseInt(CommonUtil.getTodayMonthTime()))
					if(dateBefore)
						mWheelView3.setAdapter(new NumericWheelAdapter(1, Integer.parseInt(CommonUtil.getTodayDayTime())));//改变天数
					else
						mWheelView3.setAdapter(new NumericWheelAdapter(1,days));
				else
					mWheelView3.setAdapter(new NumericWheelAdapter(1,days));
				// Example: the 31st (position 30) with a move to a 30-day month gives days = 30,
				// so the position is clamped to 29.
				if(mWheelView3.getCurrentItem()>days-1)//天的最大值不能大于月份的最大值
					mWheelView3.setCurrentItem(days-1);
			}

			// A month change resets the month adapter (capped in the current year when past-only),
			// then sets the day range to the month length or up to today.
			if(wheel == mWheelView2 && mWheelView2!=null){
				int days = CommonUtil.getDaysByYearMonth(data1[0]+mWheelView1.getCurrentItem(),mWheelView2.getCurrentItem()+1);

				if(data1[0]+mWheelView1.getCurrentItem() == Integer.parseInt(CommonUtil.getTodayYearTime())){
					if(dateBefore){
						mWheelView2.setAdapter(new NumericWheelAdapter(1, Integer.parseInt(CommonUtil.getTodayMonthTime())));
						if(mWheelView2.getCurrentItem()>Integer.parseInt(CommonUtil.getTodayMonthTime())-1)
							mWheelView2.setCurrentItem(Integer.parseInt(CommonUtil.getTodayMonthTime())-1);
					}
					else
						mWheelView2.setAdapter(new NumericWheelAdapter(1,12));//不用变化月份
					if(data2[0]+mWheelView2.getCurrentItem() == Integer.parseInt(CommonUtil.getTodayMonthTime())){
						if(dateBefore)
							mWheelView3.setAdapter(new NumericWheelAdapter(1, Integer.parseInt(CommonUtil.getTodayDayTime())));
						else
							mWheelView3.setAdapter(new NumericWheelAdapter(1,days));
					}else
						mWheelView3.setAdapter(new NumericWheelAdapter(1,days));
				}
				else
					mWheelView3.setAdapter(new NumericWheelAdapter(1,days));
				// Same clamp as for a year change; the clamp uses the month length even when the
				// day range was cut to today's day.
				if(mWheelView3.getCurrentItem()>days-1)
					mWheelView3.setCurrentItem(days-1);
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Cancel only dismisses; the callback is not called.
		if(v.getId() == R.id.roll_btn_cancle){
			dismiss();
		}
		if(v.getId() == R.id.roll_btn_confirm){

			if(mRollCallBack!=null){
				// Each string result is the list item at the wheel's current position.
				if(type == 2){
					mRollCallBack.setResaultRollString(strdata1==null?"":strdata1.get(mWheelView1.getCurrentItem()), 
							strdata2==null?"":strdata2.get(mWheelView2.getCurrentItem()), strdata3==null?"":strdata3.get(mWheelView3.getCurrentItem()));
				}
				else if(type == 3){
					// When every half-day of the selected day is excluded, confirm does nothing
					// and the dialog stays open.
					if(strdata2!=null && strdata2.isEmpty())//所选日期上午下午都已排除，不能确认
						return;
					mRollCallBack.setResaultRollString(strdata1==null?"":strdata1.get(mWheelView1.getCurrentItem()), 
							strdata2==null?"":strdata2.get(mWheelView2.getCurrentItem()), strdata3==null?"":strdata3.get(mWheelView3.getCurrentItem()));
				}
				else {
					if(type == 0){
						StringBuffer timeStr= new StringBuffer();
						timeStr.append(data1==null?0:data1[0]+mWheelView1.getCurrentItem()).append(data2==null?0:(data2[0]+mWheelView2.getCurrentItem()<10)?"0"+(data2[0]+mWheelView2.getCurrentItem()):data2[0]+mWheelView2.getCurrentItem()).append(data3==null?0:(data3[0]+mWheelView3.getCurrentItem()<10)?"0"+(data3[0]+mWheelView3.getCurrentItem()):data3[0]+mWheelView3.getCurrentItem());
					}
					// Example: data2 = {1, 12} at position 4 reports 5; a null range reports 0.
					mRollCallBack.setResaultRoll(data1==null?0:data1[0]+mWheelView1.getCurrentItem(), 
							data2==null?0:data2[0]+mWheelView2.getCurrentItem(), data3==null?0:data3[0]+mWheelView3.getCurrentItem());
				}
			}
			dismiss();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_roll_picker);
		// Anchors the window to the bottom at full width, with height set by content on the
		// following lines.
		getWindow().setGravity(Gravity.BOTTOM|Gravity.FILL_HORIZONTAL);   
		getWindow().setWindowAnimations(R.style.bottom_animation);
		getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
		setCanceledOnTouchOutside(true);
		// Must run after setContentView, since initViews finds its views through findViewById.
		initViews();
	}

	/**
	 * Must be set before the dialog is created for the initial filtering; onChanged reads it again
	 * on each day change.
	 */
	public void setExcludeDayPart(ArrayList<String> data){
		this.mExcludeDayPart = data;
	}
	/* 为true时日期只能选择到今天为止，默认不限制 */
	public void setIsBefore(boolean isBefore){
		// Limits type 0 dates to today or earlier by shrinking the month and day ranges in the
		// current year and month; read in initViews and onChanged.
		this.dateBefore = isBefore;
	}

}
