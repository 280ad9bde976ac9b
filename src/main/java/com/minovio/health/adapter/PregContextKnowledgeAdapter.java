/*
 * Binds knowledge items to rows: a blurred, center-cropped image from the attachment's web address
 * (or the placeholder), the subject, the summary, and a source label. A small icon is shown only
 * when the item has a non-empty list of attachments.
 */
package com.minovio.health.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.minovio.health.R;
import com.minovio.health.adapter.viewholder.PregKnowledgeViewHolder;
import com.minovio.health.protocol.model.PregKnowledgeResultInfo;
import com.minovio.health.utils.ImageUtils;

import java.util.List;

public class PregContextKnowledgeAdapter extends BaseAdapter3<PregKnowledgeResultInfo.PregKnowledgeResult, PregKnowledgeViewHolder>{

	public PregContextKnowledgeAdapter(List<PregKnowledgeResultInfo.PregKnowledgeResult> list) {
		super(list);
		
	}

	@Override
	protected int getItemLayoutId() {
		return R.layout.item_pregnancy_knowledge;
	}

	@Override
	protected PregKnowledgeViewHolder createHolder(View convertView) {
		return new PregKnowledgeViewHolder(convertView);
	}

	

	@Override
	protected void setDatas(Context context, int position, PregKnowledgeViewHolder holder) {
		PregKnowledgeResultInfo.PregKnowledgeResult pregKnowledgeInfo = getItem(position);
		// With no attachment, the placeholder is set directly so that a recycled row does not keep
		// the previous item's image.
		if (pregKnowledgeInfo.getAttachment() != null) {
			ImageUtils.loadBlurCenterCrop(context, ImageUtils.getFullUrl(pregKnowledgeInfo.getAttachment().getWebAddr()), holder.mIv_head, R.drawable.placeholder);
		} else {
			holder.mIv_head.setImageResource(R.drawable.placeholder);
		}
		holder.mTv_title.setText(pregKnowledgeInfo.getSubject());
		holder.mTv_description.setText(pregKnowledgeInfo.getSummary());
		// A hospital name whose text is the four letters "null" is shown as the fixed default
		// source label.
		holder.mTv_from.setText(pregKnowledgeInfo.getHospitalName().equals("null")?"孕宝":pregKnowledgeInfo.getHospitalName());
		
		if(pregKnowledgeInfo.getKnowledgeAttachsList()!=null && pregKnowledgeInfo.getKnowledgeAttachsList().size()>0){
			// These sizes are raw pixels, 30 by 30 with a 6-pixel right margin, not dp. The params
			// are applied again on each bind that shows the icon.
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(30, 30);
			layoutParams.setMargins(0, 0, 6, 0);
			holder.mIv_source.setLayoutParams(layoutParams);
			holder.mIv_source.setVisibility(View.VISIBLE);
		}else{
				holder.mIv_source.setVisibility(View.GONE);
		}
			
		
	}

	

	
}
