/*
 * Lists pregnancy week titles for choosing a week. Each row shows getTitile and is drawn in
 * "#fe787f" when isIschecked is true and in "#323232" otherwise.
 */
package com.minovio.health.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.minovio.health.R;
import com.minovio.health.adapter.viewholder.NewsWeeksTitleViewHolder;
import com.minovio.health.protocol.model.PregWeeksInfo;

import java.util.List;

/**
 * 选择周数列表
 *
 */
public class NewsWeekTitleListAdapter extends BaseAdapter3<PregWeeksInfo, NewsWeeksTitleViewHolder> {

	public NewsWeekTitleListAdapter(List<PregWeeksInfo> datas) {
		super(datas);
	}

	@Override
	protected NewsWeeksTitleViewHolder createHolder(View view) {
		return new NewsWeeksTitleViewHolder(view);
	}

	@Override
	protected void setDatas(Context context, int position, NewsWeeksTitleViewHolder holder) {
		PregWeeksInfo pregWeeksInfo = getItem(position);
		holder.mTv_weeks.setText(pregWeeksInfo.getTitile());
		if (pregWeeksInfo.isIschecked()) {
			holder.mTv_weeks.setTextColor(Color.parseColor("#fe787f"));
		} else {
			holder.mTv_weeks.setTextColor(Color.parseColor("#323232"));
		}
	}

	@Override
	protected int getItemLayoutId() {
		return R.layout.item_news_weeks_titile;
	}

}
