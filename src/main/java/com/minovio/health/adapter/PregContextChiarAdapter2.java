/*
 * Binds each item of a session list to a recycled PregChairViewHolder row, filling in the image,
 * title, limit, date, start and end time, hospital, speaker and position. The row is first reset
 * to its default look. It is then greyed out, with the sign-up parts hidden, once the item's date
 * plus start time is earlier than now. A tap on the apply area passes the item's id and start
 * string to MyPregnancyActivity.postApply, but only when an activity was given to the constructor.
 * The date helpers at the end turn dates into yyyyMMdd numbers so that they can be compared.
 */
package com.minovio.health.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.Log;
import android.view.View;

import com.minovio.health.R;
import com.minovio.health.activity.MyPregnancyActivity;
import com.minovio.health.adapter.viewholder.PregChairViewHolder;
import com.minovio.health.protocol.model.PregChairResultInfo;
import com.minovio.health.utils.ImageUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class PregContextChiarAdapter2 extends BaseAdapter3<PregChairResultInfo.PregChairResult.PregChairResultList, PregChairViewHolder>{
	
    /**
     * Stays null when the one-argument constructor is used, and apply taps then do nothing.
     */
    private MyPregnancyActivity activity=null;
    /**
     * Holds the text colour that mTv_ApplyNum had on the first bind, so a recycled row that was
     * greyed for an expired item can get its normal colour back.
     */
    private ColorStateList applyNumColor=null;
	
	public PregContextChiarAdapter2(List<PregChairResultInfo.PregChairResult.PregChairResultList> list) {
		super(list);
	}
	
	public PregContextChiarAdapter2(List<PregChairResultInfo.PregChairResult.PregChairResultList> list,MyPregnancyActivity activity) {
		super(list);
        this.activity=activity;
	}

	@Override
	protected int getItemLayoutId() {
		return R.layout.item_pregnancy_chair;
	}

	@Override
	protected PregChairViewHolder createHolder(View convertView) {
		return new PregChairViewHolder(convertView);
	}

	@Override
	protected void setDatas(Context context, final int position, final PregChairViewHolder holder) {
		
		final PregChairResultInfo.PregChairResult.PregChairResultList data = getItem(position);
		ImageUtils.loadBlurCenterCrop(context, ImageUtils.getFullUrl(data.getSmallImage()), holder.mIv_head, R.drawable.placeholder);
		// Rows are recycled, so visibility and background go back to their defaults here before
		// the expiry check can change them again.
		holder.mTv_Baoming.setVisibility(View.VISIBLE);
		holder.mTv_sLine.setVisibility(View.VISIBLE);
		holder.mTv_Total_Num.setVisibility(View.VISIBLE);	
		holder.ll_pre_appoint_class.setBackgroundResource(R.drawable.shape_item_pregchair);
		// This is captured before any setTextColor call in this adapter, so it is the layout's own
		// colour and not the grey used for expired rows.
		if(applyNumColor==null){
			applyNumColor=holder.mTv_ApplyNum.getTextColors();
		}
		if(data.getisSign()){
			holder.mTv_Baoming.setText("已报名");
		}else{
			holder.mTv_Baoming.setText("报名");
		}
		holder.mTv_Title.setText(data.getChairSubject());
		holder.mTv_Total_Num.setText(data.getPersonLimit());
		holder.mTv_Date.setText(data.getChairDate());
		holder.mTv_TimeStart.setText(data.getChairTimeStart());
		holder.mTv_TimeEnd.setText(data.getChairTimeEnd());
		holder.mTv_Hospital.setText(data.getHospitalName());
		holder.mTv_Name.setText(data.getChairSpeaker());
		holder.mTv_Position.setText(data.getChairSpeakerPosition());
		//如果当前时间已晚于开始时间
		boolean isBefore=isFinish(data.getChairDate()+" "+data.getChairTimeStart());
		if(isBefore){
			holder.ll_pre_appoint_class.setBackgroundResource(R.drawable.radius_greyborder);
			holder.mTv_ApplyNum.setText("已过期");
			holder.mTv_ApplyNum.setTextColor(context.getResources().getColor(R.color.theme_text_gray));
			holder.mTv_Baoming.setVisibility(View.GONE);
			holder.mTv_sLine.setVisibility(View.GONE);
			holder.mTv_Total_Num.setVisibility(View.GONE);	
		}else{
			holder.mTv_ApplyNum.setText(data.getPerson());
			holder.mTv_ApplyNum.setTextColor(applyNumColor);
		}
		
		// A new listener is made on each bind, so a recycled row's tap carries this item's id and
		// start string and not those of an earlier item.
		holder.mLn_Apply.setOnClickListener(
				new ChairApplyClickListener(data.getChairId(),
						data.getChairDate()+" "+data.getChairTimeStart()));
	}

	class ChairApplyClickListener implements View.OnClickListener{

		private String chairId="";
		private String chairTime="";
		public ChairApplyClickListener(String chairId,String chairTime){
			this.chairId=chairId;
			this.chairTime=chairTime;
		}
		@Override
		public void onClick(View v) {
			Log.v("id",chairId);
			if(activity!=null){
			activity.postApply(v, chairId, chairTime);
			}
		}
		
	}
	

	/**
	 * Parses the string in the default time zone and returns true only when the current time is
	 * after it. On a ParseException the stack trace is printed and false is returned, so a row
	 * with a malformed time is shown as not expired.
	 */
	public boolean isFinish(String timeStr) {
		boolean isFinish=false;
		SimpleDateFormat dff = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		java.util.Date d = null;
		try {
			d = dff.parse(timeStr);   //你要判断的时间
			Date date=new Date(System.currentTimeMillis());
		       isFinish=date.after(d);
		       if(isFinish){
            	   isFinish=true;
               }
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return isFinish; 
		
	}


	/**
	 * Today's date as the digits year, month and day, read as a long. Later days give larger
	 * numbers, so dates can be compared with plain number comparison.
	 */
	public   long getSystemCurrentTime()
	{
		Date data = new Date();
		SimpleDateFormat dff1 = new SimpleDateFormat("yyyyMMdd"); // 格式化
		String str = dff1.format(data);

		long returnData = Long.parseLong(str);

		return returnData;
	}
	
	
	/**
	 * Turns a "yyyy-MM-dd" string into the same yyyyMMdd number as getSystemCurrentTime, so the
	 * two results can be compared directly.
	 */
	public  long DateConvertTime(String time)
	{
		SimpleDateFormat dff = new SimpleDateFormat("yyyy-MM-dd"); // 格式化
		SimpleDateFormat dff1 = new SimpleDateFormat("yyyyMMdd"); // 格式化
		Date d = null;
		try
		{
			d = dff.parse(time); // 你要判断的时间
		} catch (ParseException e)
		{
			e.printStackTrace();
		}

		return Long.parseLong(dff1.format(d));
	}

}
