/*
 * Binds must-read items to rows in the same way as HomeOneToadyMustListAdapter and uses the same
 * holder and layout. Here there are eight categories, drawable icons, and colors from color
 * resources. setDatas first shows or hides the title and summary lines, then styles the badge from
 * categoryId.
 */
package com.minovio.health.adapter;

import android.content.Context;
import android.view.View;

import com.minovio.health.R;
import com.minovio.health.adapter.viewholder.HomeToadyMustListViewHolder;
import com.minovio.health.protocol.model.HomeToadyMustListResultInfo;

import java.util.List;

public class HomeToadyMustListAdapter extends BaseAdapter3<HomeToadyMustListResultInfo.ToadyMustData, HomeToadyMustListViewHolder>{
	
	public HomeToadyMustListAdapter(List<HomeToadyMustListResultInfo.ToadyMustData> dates) {
		super(dates);
	}

	@Override
	protected HomeToadyMustListViewHolder createHolder(View contentView) {
		return new HomeToadyMustListViewHolder(contentView);
	}

	@Override
	protected void setDatas(Context mContext, int position, HomeToadyMustListViewHolder holder) {
		HomeToadyMustListResultInfo.ToadyMustData data = getDatas().get(position);
		// The title fills toadyMustSummary. A null value, an empty string or the text "null" hides
		// it, and setting VISIBLE in the other branch restores a view hidden by an earlier
		// binding.
		if (data.title==null|| "".equals(data.title)|| "null".equals(data.title)){
			holder.toadyMustSummary.setVisibility(View.GONE);
		}else {
			holder.toadyMustSummary.setVisibility(View.VISIBLE);
			holder.toadyMustSummary.setText(data.title);
		}
		// The summary fills toadyMustContent and follows the same three blank cases.
		if (data.summary==null|| "".equals(data.summary)|| "null".equals(data.summary)){
			holder.toadyMustContent.setVisibility(View.GONE);
		}else {
			holder.toadyMustContent.setVisibility(View.VISIBLE);
			holder.toadyMustContent.setText(data.summary);
		}
		// Ids 1 to 8 are mapped. An unmapped id keeps the icon, color and label from the holder's
		// previous binding, and a null id throws NullPointerException from the String switch.
		switch (data.categoryId) {
			case "1":
				holder.toadyMustLogo.setImageResource(R.drawable.must_yuezi);
				// Label colors are resolved from mContext's resources on every bind, unlike the
				// literal ARGB values used by HomeOneToadyMustListAdapter.
				holder.toadyMustTitle.setTextColor(mContext.getResources().getColor(R.color.blue));
				holder.toadyMustTitle.setText("坐月子指南");
				break;
			case "2":
				holder.toadyMustLogo.setImageResource(R.drawable.must_shenti);
				holder.toadyMustTitle.setTextColor(mContext.getResources().getColor(R.color.yellow));
				holder.toadyMustTitle.setText("身体发育");
				break;
			case "3":
				holder.toadyMustLogo.setImageResource(R.drawable.must_fushi);
				holder.toadyMustTitle.setTextColor(mContext.getResources().getColor(R.color.tvColor_green));
				holder.toadyMustTitle.setText("喂养指南");
				break;
			case "4":
				holder.toadyMustLogo.setImageResource(R.drawable.must_guanzhu);
				holder.toadyMustTitle.setTextColor(mContext.getResources().getColor(R.color.vermilion));
				holder.toadyMustTitle.setText("今日关注");
				break;
			case "5":
				holder.toadyMustLogo.setImageResource(R.drawable.must_zaojiao);
				holder.toadyMustTitle.setTextColor(mContext.getResources().getColor(R.color.pink));
				holder.toadyMustTitle.setText("每日早教");
				break;
			case "6":
				holder.toadyMustLogo.setImageResource(R.drawable.must_yingyang);
				holder.toadyMustTitle.setTextColor(mContext.getResources().getColor(R.color.sapphireblue));
				holder.toadyMustTitle.setText("营养中心");
				break;
			case "7":
				holder.toadyMustLogo.setImageResource(R.drawable.must_qinzi);
				holder.toadyMustTitle.setTextColor(mContext.getResources().getColor(R.color.purplishred));
				holder.toadyMustTitle.setText("亲子游戏");
				break;
			// Category 8 exists only in this adapter's mapping.
			case "8":
				holder.toadyMustLogo.setImageResource(R.drawable.must_weiyang);
				holder.toadyMustTitle.setTextColor(mContext.getResources().getColor(R.color.orang));
				holder.toadyMustTitle.setText("宝宝辅食");
				break;
		}
	}
	@Override
	public void updataDatas(List<HomeToadyMustListResultInfo.ToadyMustData> data) {
		super.updataDatas(data);
	}
	
	@Override
	protected int getItemLayoutId() {
		// Same row layout as HomeOneToadyMustListAdapter, which lets both bind through
		// HomeToadyMustListViewHolder.
		return R.layout.item_hf_toady_must;
	}
}
