/*
 * Shows report images, one cell per ImageData, using the report_commiti_img_item layout. Each cell
 * loads REPORT_IMAGE_BASE followed by the item's phoneUrl through CommonUtil.loadImgByImageLoad.
 */
package com.minovio.health.adapter;

import android.content.Context;
import android.view.View;

import com.minovio.health.R;
import com.minovio.health.adapter.viewholder.ReportCommitImageViewHolder;
import com.minovio.health.protocol.model.ImageData;
import com.minovio.health.utils.CommonUtil;

import network.ApiUrls;

import java.util.List;

public class CommitForImageUrlAdapter extends BaseAdapter3<ImageData, ReportCommitImageViewHolder>
{

	public CommitForImageUrlAdapter(List<ImageData> datas) {
		super(datas);
	}



	@Override
	protected ReportCommitImageViewHolder createHolder(View item) {
		return new ReportCommitImageViewHolder(item);
	}
	
	@Override
	protected void setDatas(final Context context,  int position, ReportCommitImageViewHolder holder) {
		ImageData imageUrl = getItem(position);
		// The URL is plain concatenation, so phoneUrl must be a path relative to the base; a null
		// phoneUrl becomes the text "null".
		CommonUtil.loadImgByImageLoad(context, ApiUrls.REPORT_IMAGE_BASE+imageUrl.phoneUrl, holder.reportCommitGvItemIv);
	}

	@Override
	public void updataDatas(List<ImageData> datas) {
		super.updataDatas(datas);
	}


	@Override
	protected int getItemLayoutId()
	{
		return R.layout.report_commiti_img_item;
	}
}
