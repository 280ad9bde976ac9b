/*
 * Lists policy-knowledge titles, one item_policy_knowledge row each, with an optional status dot.
 * The holder finds the dot and text views once. When an item's flag is "0", initWeight shows the
 * dot in a color chosen by the item's readed field. setData swaps the list and then notifies the
 * view to redraw.
 */
package com.minovio.health.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.minovio.health.R;
import com.minovio.health.bean.manualPolicyKnowledgeBean;
import com.minovio.health.widget.basetools.FinalBaseAdapter;
import com.minovio.health.widget.basetools.WeightInitListener;

import java.util.List;

public class ManualPolicyKlgAdapter extends
		FinalBaseAdapter<manualPolicyKnowledgeBean, ManualPolicyKlgAdapter.PolicyViewHolder> {
	private Context context;

	public ManualPolicyKlgAdapter(FragmentActivity fragment,
			List<manualPolicyKnowledgeBean> list) {
		super(fragment, list, R.layout.item_policy_knowledge);
		context = fragment;
	}

	@Override
	protected void beforSetTag(int position, View convertView, ViewGroup parent,
			PolicyViewHolder holder) {

	}

	@Override
	public void setData(List<manualPolicyKnowledgeBean> data) {
		super.setData(data);
		this.notifyDataSetChanged();
	}

	@Override
	public PolicyViewHolder getViewHolder(int position, View convertView,
			ViewGroup parent) {
		return new PolicyViewHolder(convertView);
	}

	/**
	 * Binds one row and looks up its two views only once, when the row layout is created.
	 */
	public class PolicyViewHolder implements WeightInitListener {

		ImageView dotImage;
		TextView contentText;

		public PolicyViewHolder(View parentView) {
			dotImage = (ImageView) parentView.findViewById(R.id.item_img_dot);
			contentText = (TextView) parentView
					.findViewById(R.id.item_tv_content);
		}

		@Override
		public void initWeight(int position) {
			manualPolicyKnowledgeBean item = getItem(position);
			// A null item leaves every view in the row as it was.
			if (item != null) {
				contentText.setText(item.getTitle());
				// Only flag "0" shows the dot; any other flag, null included, hides it.
				if (TextUtils.equals("0", item.getFlag())) {
					dotImage.setVisibility(View.VISIBLE);
					// readed "0" gets red_circle, and any other value, null included, gets
					// shape_red_grren.
					if (TextUtils.equals(item.getReaded(), "0")) {
						dotImage.setImageDrawable(ContextCompat.getDrawable(
								context, R.drawable.red_circle));
					} else {
						dotImage.setImageDrawable(ContextCompat.getDrawable(
								context, R.drawable.shape_red_grren));
					}
				} else {
					dotImage.setVisibility(View.GONE);
				}
			}
		}

	}
}
