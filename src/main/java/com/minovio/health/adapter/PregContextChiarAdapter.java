/*
 * Binds each lecture (chair) row in the pregnancy class list. Each row shows the sign-up state,
 * schedule, hospital and speaker. A start date plus time that has already passed marks the row as
 * expired. Expired rows get a grey border and a grey expired label, and the sign-up text,
 * separator and limit views are hidden. Other rows get the normal look back and show the applicant
 * count. Tapping the apply area forwards the chair id and the start date-time to
 * PregnancyListFragment.openWithLogin. This happens only when the adapter was built with the
 * constructor that takes the fragment.
 */
package com.minovio.health.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.Log;
import android.view.View;

import com.minovio.health.R;
import com.minovio.health.adapter.viewholder.PregChairViewHolder;
import com.minovio.health.fragment.PregnancyListFragment;
import com.minovio.health.protocol.model.PregChairResultInfo.PregChairResult.PregChairResultList;
import com.minovio.health.utils.ImageUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/** 
 * @ClassName: PregContextChiarAdapter
 * @Description: 上课适配器 
 */ 
public class PregContextChiarAdapter extends BaseAdapter3<PregChairResultList, PregChairViewHolder> {
	
	/**
	 * Stays null with the list-only constructor, and then apply taps do nothing.
	 */
	private PregnancyListFragment fragment = null;

	/**
	 * Apply count colours from the layout, read before any row is bound.
	 */
	private ColorStateList applyNumColors = null;

	public PregContextChiarAdapter(List<PregChairResultList> list) {
		super(list);
	}

	/**
	 * Parses a yyyy-MM-dd string and returns the same day as a yyyyMMdd number. Two days then
	 * compare in calendar order as plain longs.
	 */
	public long DateConvertTime(String time) {
		SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		Date date=null;
		try {
			date = sf.parse(time);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		long day = Long.parseLong(sdf.format(date));
		return day;
	}
	
	@Override
	protected int getItemLayoutId() {
		return R.layout.item_pregnancy_chair;
	}

	@Override
	protected PregChairViewHolder createHolder(View rootView) {
		return new PregChairViewHolder(rootView);
	}

	@Override
	protected void setDatas(Context context, int position,
			PregChairViewHolder holder) {
		final PregChairResultList item = getItem(position);
		if (applyNumColors == null) {
			applyNumColors = holder.mTv_ApplyNum.getTextColors();
		}
		
		ImageUtils.loadRoundedCornersWithPlaceholder(context,ImageUtils.getFullUrl(item.getSmallImage()),holder.mIv_head,R.drawable.pregnancy_chair_default_image);
		// Visibility and background are reset on every bind because the expired branch hides these
		// views and swaps the background on reused holders.
		holder.mTv_Baoming.setVisibility(View.VISIBLE);
		holder.mTv_sLine.setVisibility(View.VISIBLE);
		holder.mTv_Total_Num.setVisibility(View.VISIBLE);
		holder.ll_pre_appoint_class.setBackgroundResource(R.drawable.shape_item_pregchair);
		if(item.getisSign()){
			holder.mTv_Baoming.setText("已报名");
		}else{
			holder.mTv_Baoming.setText("报名");
		}
		holder.mTv_Title.setText(item.getChairSubject());
		holder.mTv_Total_Num.setText(item.getPersonLimit());
		holder.mTv_Date.setText(item.getChairDate());
		holder.mTv_TimeStart.setText(item.getChairTimeStart());
		holder.mTv_TimeEnd.setText(item.getChairTimeEnd());
		holder.mTv_Hospital.setText(item.getHospitalName());
		holder.mTv_Name.setText(item.getChairSpeaker());
		holder.mTv_Position.setText(item.getChairSpeakerPosition());
		// 开课时间已过，显示已过期
		if(isFinish(item.getChairDate()+" "+item.getChairTimeStart())){
			holder.ll_pre_appoint_class.setBackgroundResource(R.drawable.radius_greyborder);
			holder.mTv_ApplyNum.setText("已过期");
			holder.mTv_ApplyNum.setTextColor(context.getResources().getColor(R.color.theme_text_gray));
			holder.mTv_Baoming.setVisibility(View.GONE);
			holder.mTv_sLine.setVisibility(View.GONE);
			holder.mTv_Total_Num.setVisibility(View.GONE);
		}else {
			holder.mTv_ApplyNum.setText(item.getPerson());
			holder.mTv_ApplyNum.setTextColor(applyNumColors);
		}
		// The listener gets the same joined date-time string that the expiry check used.
		holder.mLn_Apply.setOnClickListener(new ApplyClickListener(item.getChairId(),item.getChairDate()+" "+item.getChairTimeStart()));//点击报名
	}
	/**
	 * 得到系统当前时间
	 */
	public long getSystemCurrentTime(){
		// Today's date as a yyyyMMdd number, the same form as DateConvertTime, so the two can be
		// compared.
		Date dt=new Date();
		SimpleDateFormat sdf2 = new SimpleDateFormat("yyyyMMdd");
		return  Long.parseLong(sdf2.format(dt));
	}
		
	/** 
	 * @ClassName: ApplyClickListener 
	 * @Description: 返回当前课堂id和日期
	 */ 
	class ApplyClickListener implements View.OnClickListener
	{
		private String chairId;
		private String chairDate;
		public ApplyClickListener(String chairId, String chairDate) {
			this.chairId = chairId;
			this.chairDate = chairDate;
		}
		@Override
		public void onClick(View v) {
			Log.v("id", chairId);
			if (fragment!=null){
				fragment.openWithLogin(v, chairId,chairDate);
			}
			
		}
	}
	//判断时间是否已过
	public boolean isFinish(String current){
		// Returns true only when the current time is strictly after the parsed start. A string
		// that cannot be parsed returns false, so that row shows as not expired.
		SimpleDateFormat dateFormat2=new SimpleDateFormat("yyyy-MM-dd HH:mm");
		try {
			Date date1 = dateFormat2.parse(current);
			Date date2 = new Date(System.currentTimeMillis());
			boolean isFinish = date2.after(date1);
			if(isFinish){
				return true;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * 构造适配器并初始化fragment示例
	 */
	public PregContextChiarAdapter(List<PregChairResultList> list, PregnancyListFragment fragment) {
		super(list);
		this.fragment = fragment;
	}
	

}
