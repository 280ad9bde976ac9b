/*
 * Shows pinned posts as rows inflated from item_top_letter, and fills only the subject text of the
 * post at each position. The constructor hands the list to BaseAdapter3, and getItem reads items
 * by position.
 */
package com.minovio.health.adapter;

import android.content.Context;
import android.view.View;

import com.minovio.health.R;
import com.minovio.health.adapter.viewholder.CircleTopLetterViewHolder;
import com.minovio.health.protocol.model.CircleTopLetterResult.TopLetterData;

import java.util.List;

public class CircleTopBbsAdapter extends BaseAdapter3<TopLetterData, CircleTopLetterViewHolder>
{

	public CircleTopBbsAdapter(List<TopLetterData> datas) {
		super(datas);
	}



	@Override
	protected CircleTopLetterViewHolder createHolder(View item) {
		return new CircleTopLetterViewHolder(item);
	}
	
	@Override
	protected void setDatas(Context context,  int position, CircleTopLetterViewHolder holder) {
		TopLetterData topLetterData = getItem(position);
		holder.mTv_subject.setText(topLetterData.getSubject());

	}

	@Override
	protected int getItemLayoutId()
	{
		return R.layout.item_top_letter;
	}

	
}
