/*
 * Lists hospitals, each row showing a logo loaded from a full URL, the hospital name and the
 * distance text. The constructor stores a selection listener, and setDatas creates rounded display
 * options on its first call.
 */
package com.minovio.health.adapter;

import android.content.Context;
import android.view.View;

import com.android.volley.extra.ImageDisplayOptions;
import com.minovio.health.R;
import com.minovio.health.adapter.viewholder.HospitalViewHolder;
import com.minovio.health.protocol.model.HospitalResult;
import com.minovio.health.utils.ImageUtils;

import java.util.List;

public class HospitalAdapter extends BaseAdapter3<HospitalResult.HospitalData,HospitalViewHolder> {

	public interface HospitalSelectListener {

	}
	HospitalSelectListener selectListener;
	public HospitalAdapter(List<HospitalResult.HospitalData> datas, HospitalSelectListener selectListener) {
		super(datas);
		this.selectListener = selectListener;
	}

	ImageDisplayOptions roundedImageOptions;

	@Override
	protected HospitalViewHolder createHolder(View convertView) {
		return new HospitalViewHolder(convertView);
	}

	@Override
	protected void setDatas(Context mContext, final int position, HospitalViewHolder holder) {
	final 	HospitalResult.HospitalData item=getItem(position);
		if(roundedImageOptions==null){
			// Built once, on the first bind, and kept in the field for later rows.
			roundedImageOptions=new ImageDisplayOptions(-10.0F,ImageDisplayOptions.DisplayShape.Round);
			roundedImageOptions.loadingImage =R.drawable.eate_default;
		}
		// ImageUtils.getFullUrl turns the logo path into a full address, and the image loads into
		// iv_1 with default_large passed as the default image.
		ImageUtils.loadImage(mContext, ImageUtils.getFullUrl(item.getLogo()), holder.iv_1, R.drawable.default_large);
		holder.tv_1.setText(item.getHospitalName());
		// Distance is shown exactly as the text from getDistance; no unit is added here.
		holder.tv_2.setText(item.getDistance());
	}

	@Override
	protected int getItemLayoutId() {
		return R.layout.choose_hospital_item;
	}
}
