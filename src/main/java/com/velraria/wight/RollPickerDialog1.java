/*
 * Shows a bottom-anchored picker dialog with four wheels: year, month and day strings taken from a
 * nested SelectyMdBean, plus a fixed two-entry half-day column. SetDate must be called before the
 * dialog is shown, because onCreate runs initViews, which reads the title and the bean. Turning
 * the year wheel rebuilds the month and day lists, and turning the month wheel rebuilds only the
 * day list. Confirm passes the four selected strings to the callback, and cancel just closes the
 * dialog.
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
import com.minovio.health.widget.timepicker.ArrayWheelAdapter;
import com.minovio.health.widget.timepicker.OnWheelChangedListener;
import com.minovio.health.widget.timepicker.WheelView;

import java.util.ArrayList;
import java.util.List;

public class RollPickerDialog1 extends AlertDialog implements
		View.OnClickListener,OnWheelChangedListener {

	private Context mContext;
	private WheelView mWheelView1,mWheelView2,mWheelView3,mWheelView4;
	private List<String> strdata1;
	private List<String> strdata2;
	private List<String> strdata3;
	private List<String> strdata4;
	private RollCallBack mRollCallBack;
	private TextView tvTitle,cancleBtn,confirmBtn;
	private String title;
	/**
	 * Source tree for the cascade: years, each holding months, each holding a list of day strings.
	 * It must have at least one year with one month, because initViews reads index 0 of each
	 * level.
	 */
	private SelectyMdBean select;
	/**
	 * Applied to the first three wheels and the half-day wheel in initViews, so SetDate must run
	 * before onCreate to change it.
	 */
	private boolean isCyclic=true;//是否循环
	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		if(wheel==mWheelView1 && mWheelView1!=null){
			// strdata2 is refilled in place, so onClick later indexes the same list that the month
			// wheel shows.
			strdata2.clear();
			for (Monthbean mBean : select.list.get(mWheelView1.getCurrentItem()).monthlist) {
				strdata2.add(mBean.month);
			}
			mWheelView2.setAdapter(new ArrayWheelAdapter(strdata2));
			// strdata3 becomes the bean's own dayslist object for the chosen year and month,
			// indexed by the month wheel's position after the rebind above.
			strdata3=select.list.get(mWheelView1.getCurrentItem()).monthlist.get(mWheelView2.getCurrentItem()).dayslist;
			mWheelView3.setAdapter(new ArrayWheelAdapter(strdata3));
		}
		// A month change leaves the year and month lists as they are and swaps only the day
		// column.
		if(wheel==mWheelView2 && mWheelView2!=null){
			strdata3=select.list.get(mWheelView1.getCurrentItem()).monthlist.get(mWheelView2.getCurrentItem()).dayslist;
			mWheelView3.setAdapter(new ArrayWheelAdapter(strdata3));
		}
	}

	public interface RollCallBack {
		void setResaultRoll(int year, int month, int day);
		void setResaultRollString(String l1, String l2, String l3,String l4);
	}
	/**
	 * Stores state that initViews reads, so call this before show(); the bean and isCyclic are not
	 * re-read after that.
	 */
	public void SetDate(String title,SelectyMdBean select,boolean isCyclic){
		this.title=title;
		this.select=select;
		this.isCyclic=isCyclic;
	}
	public RollPickerDialog1(Context context, RollCallBack mRollCallBack) {
		super(context, R.style.pop_dialog);
		mContext = context;
		this.mRollCallBack = mRollCallBack;
	}

	/**
	 * Called from onCreate after setContentView, since findViewById needs the inflated layout.
	 */
	private void initViews() {
		tvTitle=(TextView) findViewById(R.id.tv_roll_title);
		cancleBtn=(TextView) findViewById(R.id.roll_btn_cancle);
		confirmBtn=(TextView) findViewById(R.id.roll_btn_confirm);
		mWheelView1 = (WheelView) findViewById(R.id.roll_time_wheelview_1);
		mWheelView2 = (WheelView) findViewById(R.id.roll_time_wheelview_2);
		mWheelView3 = (WheelView) findViewById(R.id.roll_time_wheelview_3);
		mWheelView4 = (WheelView) findViewById(R.id.roll_time_wheelview_4);
		// Sets an 18dp text size converted to pixels for the device density, applied to each
		// wheel.
		mWheelView1.TEXT_SIZE=CommonUtil.dip2px(18,mContext);
		mWheelView2.TEXT_SIZE=CommonUtil.dip2px(18,mContext);
		mWheelView3.TEXT_SIZE=CommonUtil.dip2px(18,mContext);
		mWheelView4.TEXT_SIZE=CommonUtil.dip2px(18,mContext);
		tvTitle.setText(title);
		cancleBtn.setOnClickListener(this);
		confirmBtn.setOnClickListener(this);
		//添加数据
		strdata1 = new ArrayList<String>();
		strdata2 = new ArrayList<String>();
		strdata3 = new ArrayList<String>();
		strdata4 = new ArrayList<String>();
		// The fourth column does not depend on the bean and always has exactly these two labels.
		strdata4.add("上午");
		strdata4.add("下午");

		for (Yearsbean nian : select.list) {
			strdata1.add(nian.year);
		}
		// The first month and day lists come from year 0 and month 0, matching the
		// setCurrentItem(0) calls below.
		for (Monthbean mBean : select.list.get(0).monthlist) {
			strdata2.add(mBean.month);
		}
		strdata3=select.list.get(0).monthlist.get(0).dayslist;
		if (strdata1 != null) {
			mWheelView1.setVisibility(View.VISIBLE);
			mWheelView1.setAdapter(new ArrayWheelAdapter(strdata1));
			mWheelView1.setCyclic(isCyclic);
			mWheelView1.setCurrentItem(0);
			// Queues a redraw on the wheel's thread so the first wheel repaints once the new
			// adapter and position are in place.
			mWheelView1.post(new Runnable() {
				@Override
				public void run() {
					mWheelView1.postInvalidate();
				}
			});
		}
		
		if (strdata2 != null) {
			mWheelView2.setVisibility(View.VISIBLE);
			mWheelView2.setAdapter(new ArrayWheelAdapter(strdata2));
			mWheelView2.setCyclic(isCyclic);
			mWheelView2.setCurrentItem(0);
		}
		
		if (strdata3 != null) {
			mWheelView3.setVisibility(View.VISIBLE);
			mWheelView3.setAdapter(new ArrayWheelAdapter(strdata3));
			mWheelView3.setCyclic(isCyclic);
			mWheelView3.setCurrentItem(0);
		}
		if (strdata4 != null) {
			mWheelView4.setVisibility(View.VISIBLE);
			mWheelView4.setAdapter(new ArrayWheelAdapter(strdata4));
			// No setCurrentItem here, so the half-day wheel keeps whatever starting position
			// WheelView has by default.
			mWheelView4.setCyclic(isCyclic);
		}
		// Listeners are attached after the initial positions are set, so those setCurrentItem
		// calls do not run onChanged.
		mWheelView1.addChangingListener(this);
		mWheelView2.addChangingListener(this);
		mWheelView3.addChangingListener(this);
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.roll_btn_cancle) {
			dismiss();
		}
		if (view.getId() == R.id.roll_btn_confirm) {
			if (mRollCallBack != null) {
				// Empty strings are sent for any list that is null.
				String l1 = "";
				String l2 ="";
				String l3 ="";
				String l4 ="";
				if(strdata1!=null){
					l1 = strdata1.get(mWheelView1.getCurrentItem());
				}
				if(strdata2!=null){
					l2 = strdata2.get(mWheelView2.getCurrentItem());
				}
				if(strdata3!=null){
					l3 = strdata3.get(mWheelView3.getCurrentItem());
				}
				if(strdata4!=null){
					l4 = strdata4.get(mWheelView4.getCurrentItem());
				}
				mRollCallBack.setResaultRollString(l1, l2, l3, l4);
			}
			// Closes the dialog whether or not a callback was supplied.
			dismiss();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_roll_picker1);
		getWindow().setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL);
		getWindow().setWindowAnimations(R.style.bottom_animation);
		getWindow().setLayout(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		this.setCanceledOnTouchOutside(true);
		initViews();
	}
}
