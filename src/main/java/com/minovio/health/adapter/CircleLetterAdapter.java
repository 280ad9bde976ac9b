/*
 * Lists circles, showing each circle's icon, attention count and name. Tapping a row opens
 * GroupDetailActivity for that circle, passing its id under the extra key "text".
 */
package com.minovio.health.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.minovio.health.R;
import com.minovio.health.activity.GroupDetailActivity;
import com.minovio.health.adapter.viewholder.CircleHomeViewHolder;
import com.minovio.health.protocol.model.CircleDataResult.CircleRealData;
import com.minovio.health.utils.ImageUtils;

import network.ApiUrls;

import java.util.List;

public class CircleLetterAdapter extends BaseAdapter3<CircleRealData, CircleHomeViewHolder>
{

	

	public CircleLetterAdapter(List<CircleRealData> datas) {
		super(datas);
	}



	@Override
	protected CircleHomeViewHolder createHolder(View item) {
		return new CircleHomeViewHolder(item);
	}
	
	@Override
	protected void setDatas(final Context context,  int position, CircleHomeViewHolder holder) {
		final CircleRealData circle = getItem(position);
		// The icon URL is CIRCLE_PHOTO_BASE followed directly by the photo path, drawn as a circle
		// with default_mother_head as placeholder.
		ImageUtils.loadCirclePlaceholder(context,ApiUrls.CIRCLE_PHOTO_BASE+circle.getPhotoUrl(),R.drawable.default_mother_head,holder.mEnIv_icon);

        // The count is turned into a String so that setText shows the number instead of treating
        // an int as a resource id.
        String count=circle.getAttentionCount()+"";
        holder.mTv_attention_count.setText(count);

        String circleName=circle.getCircleName();
        holder.mTv_circle_name.setText(circleName);

		holder.mLl.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Context context = v.getContext();
				Intent intent=new Intent(context,GroupDetailActivity.class);
				// The detail screen must read the circle id from the key "text".
				intent.putExtra("text", circle.getCircleId());
				context.startActivity(intent);

			}
		});

	}

	@Override
	protected int getItemLayoutId()
	{
		return R.layout.item_circle_letter;
	}

	
}
