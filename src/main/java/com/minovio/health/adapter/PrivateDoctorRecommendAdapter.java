/*
 * Shows recommended doctors as rows with a round avatar and a name, loading each avatar from its
 * full URL with a placeholder picked by gender.
 */
package com.minovio.health.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.minovio.health.R;
import com.minovio.health.adapter.viewholder.RecommendPrivteDoctorViewHolder;
import com.minovio.health.protocol.model.InquiryDoctorListResult.DoctorInfo;
import com.minovio.health.utils.ImageUtils;

import java.util.List;

public class PrivateDoctorRecommendAdapter extends BaseAdapter3<DoctorInfo, RecommendPrivteDoctorViewHolder> {

	private Activity activity;

	public PrivateDoctorRecommendAdapter(Activity activity, List<DoctorInfo> userFollowsList) {
		super(userFollowsList);
		this.activity = activity;
	}

	@Override
	protected int getItemLayoutId() {
		return R.layout.item_private_doctor_recommend;
	}

	@Override
	protected RecommendPrivteDoctorViewHolder createHolder(View view) {
		return new RecommendPrivteDoctorViewHolder(view);
	}

	@Override
	protected void setDatas(Context context, int position, RecommendPrivteDoctorViewHolder holder) {
		DoctorInfo item = getItem(position);
		int defaultIconId = R.drawable.icon_male_doctor;
		// A null gender or "1" keeps the male icon. Any other non-null value, such as "2" or "",
		// uses the female one.
		if(item.gender!=null && !item.gender.equals("1")) {
			defaultIconId = R.drawable.icon_woman_doctor;
		}
		ImageUtils.loadCirclePlaceholder(context, ImageUtils.getFullUrl(item.avatarUrl), defaultIconId, holder.private_doctor_head);
		holder.doctor_name.setText(item.doctorName);
	}

	/**
	 * Only delegates to the base class, adding no behaviour of its own.
	 */
	@Override
	public void updataDatas(List<DoctorInfo> userFollowsList) {
		super.updataDatas(userFollowsList);
	}

}
