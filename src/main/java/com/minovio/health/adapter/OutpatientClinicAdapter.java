/*
 * Binds outpatient clinic entries to rows: a circular avatar, the weekday worked out from the
 * jobtime date, the name, title, major, a half-day label with an icon, and the clinic kind.
 * Partition codes and clinic codes are turned into Chinese labels by switch statements. getWeek
 * and strToDate are static helpers that turn a "yyyy-MM-dd" string into a weekday character.
 */
package com.minovio.health.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.minovio.health.R;
import com.minovio.health.adapter.viewholder.OutpatientClinicViewHolder;
import com.minovio.health.protocol.model.OutpatentClinicResult;
import com.minovio.health.utils.ImageUtils;
import com.minovio.health.utils.ToastHelper2;

import network.ApiUrls;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class OutpatientClinicAdapter extends BaseAdapter3<OutpatentClinicResult.OutpatentClinicData,OutpatientClinicViewHolder>{

	public OutpatientClinicAdapter(List<OutpatentClinicResult.OutpatentClinicData> datas) {
		super(datas);
	}

	@Override
	protected int getItemLayoutId() {
		return R.layout.outpatient_clinic_item;
	}

	@Override
	protected void setDatas(Context mContext, int position, OutpatientClinicViewHolder holder) {
		// Runs every time the last row is bound, so scrolling back to the end shows the toast
		// again.
		if(position == (getCount()-1)){
			ToastHelper2.showString(mContext, "没有更多数据");
		}
		OutpatentClinicResult.OutpatentClinicData data = getItem(position);
		// The head path from the data is appended to the base address, and the result then goes
		// through getFullUrl.
		String link = ApiUrls.BASE_URL+data.getHeadurl();
		Log.v("link", link);
		ImageUtils.loadCirclePlaceholder(mContext, ImageUtils.getFullUrl(link), R.drawable.expertintroduction_default, holder.outpatient_clinic_icon);
		holder.week_day.setText("星期"+getWeek(data.getJobtime()));
		holder.out_clinic_name.setText(data.getName());
		holder.jobtime.setText(data.getJobtime());
		holder.clinic.setText(data.getClinic());
		// Made visible first because the codes "0" and "null" below hide it again, and the view
		// may still be hidden from earlier data.
		holder.clinic.setVisibility(View.VISIBLE);
		holder.professionalTitle.setText(data.getProfessionalTitle());
		holder.major.setText(data.getMajor());
		// A switch on a String requires a non-null value. Codes other than 1, 2 and 3 leave the
		// label and icon untouched.
		switch (data.getPartition()) {
			case "1":
				holder.partition.setText("上午");
				holder.clinic_wushi.setImageResource(R.drawable.morning);
				break;

			case "2":
				holder.partition.setText("下午");
				holder.clinic_wushi.setImageResource(R.drawable.afternoon);
				break;
			case "3":
				holder.partition.setText("全天");
				holder.clinic_wushi.setImageResource(R.drawable.one_day);
				break;
			default:
				break;
		}
		// "null" here matches the literal text "null". That case has no break, so it falls through
		// to "0", and both hide the view. Any other code keeps the raw clinic text set above.
		switch (data.getClinic()) {
			case "1":
				holder.clinic.setText("普通");
				break;
			case "2":
				holder.clinic.setText("专科");
				break;
			case "3":
				holder.clinic.setText("专家");
				break;
			case "4":
				holder.clinic.setText("特需");
				break;
			case "null":
				holder.clinic.setVisibility(View.GONE);
			case "0":
				holder.clinic.setVisibility(View.GONE);
				break;
			default:
				break;
		}
	}
	@Override
	protected OutpatientClinicViewHolder createHolder(View view) {
		return new OutpatientClinicViewHolder(view);
	}



	/**
	 * Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday. For a Sunday date, 1 becomes
	 * "天", which the caller shows as "星期天".
	 */
	public static String getWeek(String dateStr)
	{
		String week;
		Calendar cal;
		int iWeek;
		Date date = strToDate(dateStr);
		cal = Calendar.getInstance();
		cal.setTime(date);
		iWeek = cal.get(Calendar.DAY_OF_WEEK);
		week = String.valueOf(iWeek);
		if ("1".equals(week))
		{
			week = "天";
		}else if ("2".equals(week))
		{
			week = "一";
		}else if ("3".equals(week))
		{
			week = "二";
		}else if ("4".equals(week))
		{
			week = "三";
		}else if ("5".equals(week))
		{
			week = "四";
		}else if ("6".equals(week))
		{
			week = "五";
		}else if ("7".equals(week))
		{
			week = "六";
		}
		return week;
	}


	/**
	 * Parsing with a ParsePosition returns null on failure instead of throwing. It reads only the
	 * leading "yyyy-MM-dd" part, so any text after the date is ignored.
	 */
	public static Date strToDate(String strDate)
	{
		String str = strDate;
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		ParsePosition pos = new ParsePosition(0);
		Date strtodate = formatter.parse(str, pos);
		return strtodate;
	}
	
}
