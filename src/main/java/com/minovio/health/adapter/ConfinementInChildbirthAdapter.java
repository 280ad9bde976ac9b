/*
 * Lists guide entries, each labelled with an age in months and days, and flags with a red marker
 * the entry that matches the user's baby age. The baby age is read once, when the adapter is
 * built. The noMatchYet flag carries state from one setDatas call to the next.
 */
package com.minovio.health.adapter;

import android.content.Context;
import android.view.View;

import com.minovio.health.R;
import com.minovio.health.adapter.viewholder.CICListViewHolder;
import com.minovio.health.protocol.model.MustCICListResultInfo.CICData;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class ConfinementInChildbirthAdapter  extends BaseAdapter3<CICData,CICListViewHolder> {

	private String[]  userBabyAge;
	private boolean noMatchYet=true;

	public ConfinementInChildbirthAdapter(ArrayList<CICData> datas) {
		super(datas);
		// The age string is split on ':'. For example "a:3:12" gives index 1 "3", which is
		// compared with months, and index 2 "12", which is compared with days.
		userBabyAge = CommonUtil.getUserBabiAge().split(":");
	}


	@Override
	protected CICListViewHolder createHolder(View item) {
		return new CICListViewHolder(item);
	}
	
	@Override
	protected void setDatas(final Context context, int position, CICListViewHolder holder) {
		
		CICData item = getItem(position);

		// An entry with months "0" and days "0" shows 出生 instead of 0月0天.
		if("0".equals(item.months) && "0".equals(item.days)){
			holder.TVTime.setText("出生");
		}else {
			holder.TVTime.setText(item.months+"月"+item.days+"天");
		}
		holder.TVTitle.setText(item.title);
		
		// The marker is set to gray first so that a reused row does not keep a red marker from
		// another position.
		holder.IVCurrentFlag.setImageResource(R.drawable.small_gray);
		// This is exact string equality, so "03" does not match "3"; item.months must not be null.
		if(userBabyAge.length>1&&item.months.equals(userBabyAge[1])&&item.days.equals(userBabyAge[2])){
			holder.IVCurrentFlag.setImageResource(R.drawable.loops_red);
			noMatchYet = false;
		}
		// If no row matched the baby's age by the time the last row binds, the last row is marked
		// red. noMatchYet is reset whenever the data changes.
		if(noMatchYet && position==getCount()-1){
			holder.IVCurrentFlag.setImageResource(R.drawable.loops_red);
		}
		ImageUtils.loadCirclePlaceholder(context,ImageUtils.getFullUrl(item.logo),R.drawable.must_read_default_img,holder.EIVLogo);

	}
	@Override
	public void notifyDataSetChanged() {
		// The flag is reset before the base refresh so that the rows bound next look for a match
		// again.
		noMatchYet = true;
		super.notifyDataSetChanged();
	}

	@Override
	protected int getItemLayoutId()
	{
		return R.layout.item_zuoyuezi_guide;
	}
}
