/*
 * Shows food entries from item_enable_list with a blurred, center-cropped photo, the food name and
 * a nickname. Tapping an entry opens EatableDetailActivity for that food with its name and id as
 * extras.
 */
package com.minovio.health.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.minovio.health.R;
import com.minovio.health.activity.EatableDetailActivity;
import com.minovio.health.adapter.viewholder.EnableListViewHolder;
import com.minovio.health.protocol.model.EnableListResult;
import com.minovio.health.utils.ImageUtils;

import java.util.List;

public class EnableDoAdapter extends
		BaseAdapter3<EnableListResult.RealData, EnableListViewHolder> {
	public EnableDoAdapter(List<EnableListResult.RealData> list) {
		super(list);
	}

	@Override
	protected int getItemLayoutId() {
		return R.layout.item_enable_list;
	}

	@Override
	protected EnableListViewHolder createHolder(View convertView) {
		return new EnableListViewHolder(convertView);
	}

	@Override
	protected void setDatas(final Context mContext, int pos,
			EnableListViewHolder holder) {
		EnableListResult.RealData data = getItem(pos);
		// The URL is completed by getFullUrl, and default_large is passed to ImageUtils along with
		// the target view.
		ImageUtils.loadBlurCenterCrop(mContext,ImageUtils.getFullUrl(data.getFoodPhoto()),holder.iv_enable,R.drawable.default_large);
		final String foodName = data.getFoodName();
		// Despite its name, categoryId holds the food id and is sent as enable_food_id.
		final String categoryId = data.getFoodId();
		holder.tv_1.setText(foodName);
		holder.tv_2.setText(data.getNickName());
		((View) holder.iv_enable.getParent()).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(v.getContext(), EatableDetailActivity.class);
				intent.putExtra("title_id", foodName);
				intent.putExtra("enable_food_id", categoryId);
				v.getContext().startActivity(intent);
				((Activity) mContext).overridePendingTransition(R.anim.push_right_out, R.anim.push_right_in);
			}
		});
	}
}
