/*
 * Lists advice survey entries, showing each entry's subject, hospital name and creation date
 * shortened to a month-and-day label.
 */
package com.minovio.health.adapter;

import android.content.Context;
import android.view.View;

import com.minovio.health.R;
import com.minovio.health.adapter.viewholder.AdviceSurveyViewHolder;
import com.minovio.health.protocol.model.AdviceSurveyResultInfo;

import java.util.List;

public class AdviceSurveyAdapter extends BaseAdapter3<AdviceSurveyResultInfo.AdviceResponseData,AdviceSurveyViewHolder> {

	public AdviceSurveyAdapter(List<AdviceSurveyResultInfo.AdviceResponseData> mDatas) {
		super(mDatas);
		notifyDataSetChanged();
	}

	@Override
	protected int getItemLayoutId() {
		return R.layout.item_advice_survey;
	}

	@Override
	protected AdviceSurveyViewHolder createHolder(View view) {
		return new AdviceSurveyViewHolder(view);
	}

	@Override
	protected void setDatas(Context context, int position, final AdviceSurveyViewHolder holder) {
		AdviceSurveyResultInfo.AdviceResponseData bean = getItem(position);

		holder.mTv_advice_survey_content.setText(bean.getSubject());
		holder.mTv_advice_survey_name.setText(bean.getHospitalName());

		String createTime = bean.getCreateDate();
		String month = "";

		// A null or empty date leaves the label blank. Any other value is read as a yyyy-MM-dd
		// prefix: characters 5–6 give the month and 8–9 give the day, so the string must be at
		// least 10 characters long.
		if(createTime != null && createTime.length() > 0) {

		month = createTime.substring(5, 7);
		month = month + "月" + createTime.substring(8, 10) +"日";
		}

		holder.mTv_advice_survey_time.setText(month);
	}
}
