/*
 * Binds policy list entries to rows of the inflater_policy_and_knowledge layout, each showing a
 * title and a dot whose drawable depends on the entry's readed value.
 */
package com.minovio.health.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import com.minovio.health.R;
import com.minovio.health.adapter.viewholder.PWListViewHolder;
import com.minovio.health.bean.PolicyListBean;

import java.util.List;

public class PolicyKnowledgeListAdapter extends BaseAdapter3<PolicyListBean.PolicyData,PWListViewHolder> {

	public PolicyKnowledgeListAdapter(List<PolicyListBean.PolicyData> data) {
		super(data);
	}

	@Override
	protected PWListViewHolder createHolder(View view) {
		return new PWListViewHolder(view);
	}

	@SuppressLint("SetTextI18n")
	@Override
	protected void setDatas(Context context, int position, PWListViewHolder holder) {
		PolicyListBean.PolicyData itemBean = getItem(position);
		// Only readed equal to 0 gets the red dot, and any other value gets the other drawable.
		// Both branches set the background, so a reused row never keeps the previous entry's dot.
		if (itemBean.readed==0){
			holder.dot.setBackgroundResource(R.drawable.shape_red_dot);
		}else {
			holder.dot.setBackgroundResource(R.drawable.shape_red_grren);
		}
		holder.title.setText(itemBean.title);
	}

	@Override
	protected int getItemLayoutId() {
		return R.layout.inflater_policy_and_knowledge;
	}

}
