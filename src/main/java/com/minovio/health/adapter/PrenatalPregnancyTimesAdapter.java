/*
 * Shows numbered circles, one per NoticeAntWeekResultInfo. An item whose isSelected flag is set
 * gets a red filled circle with white text; every other item gets a grey border and grey text. The
 * caller sets the flags and refreshes the list to change the selection.
 */
package com.minovio.health.adapter;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.minovio.health.R;
import com.minovio.health.adapter.viewholder.PPViewHolder;
import com.minovio.health.protocol.model.NoticeAntWeekResultInfo;

import java.util.List;

public class PrenatalPregnancyTimesAdapter extends BaseAdapter3<NoticeAntWeekResultInfo, PPViewHolder> {

	public PrenatalPregnancyTimesAdapter(List<NoticeAntWeekResultInfo> list) {
		super(list);
	}

	@Override
	protected int getItemLayoutId() {
		return R.layout.item_p_p_text;
	}

	@Override
	protected PPViewHolder createHolder(View convertView) {
		return new PPViewHolder(convertView);
	}

	@Override
	protected void setDatas(Context context, final int position, PPViewHolder mViewHolder) {
		final NoticeAntWeekResultInfo data=getItem(position);
		// Numbers are 1-based, so position 0 shows "1".
		mViewHolder.numberTv.setText(""+(position+1));
		// Both branches set the background and the colour, because recycled rows keep their
		// previous look.
		if(data.isSelected)
		{
			//当前选中的背景框
			mViewHolder.numberTv.setBackgroundResource(R.drawable.shape_red_circle);
			mViewHolder.numberTv.setTextColor(ContextCompat.getColor(context, R.color.white));
		}
		else
		{
			//默认非选中的背景框
			mViewHolder.numberTv.setBackgroundResource(R.drawable.shape_gray_border);
			mViewHolder.numberTv.setTextColor(ContextCompat.getColor(context, R.color.theme_text_gray));
		}
	}

}
