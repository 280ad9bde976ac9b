/*
 * Binds doctor entries on an order confirmation list. Each row shows a red or gray selected marker
 * taken from isSelected, a circular avatar with a placeholder chosen by gender, and the name,
 * office, hospital, first department and specialty. It also shows a monthly price taken from the
 * priceList string. Optional text fields that are empty or the literal "null" are hidden.
 */
package com.minovio.health.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.minovio.health.R;
import com.minovio.health.adapter.viewholder.PDROrderConfirmationViewHolder;
import com.minovio.health.protocol.model.InquiryDoctorListResult;
import com.minovio.health.utils.ImageUtils;

import java.util.List;

/**
 *订单确定的医生列表展示
 */

public class PDROrderConfirmationAdapter extends BaseAdapter3<InquiryDoctorListResult.DoctorInfo,PDROrderConfirmationViewHolder> {
	/**
	 * Stored from the constructor and not read by any binding code here.
	 */
	private Activity activity;
	public PDROrderConfirmationAdapter(Activity activity , List<InquiryDoctorListResult.DoctorInfo> datas) {
		super(datas);
		this.activity = activity;
	}

	@Override
	protected int getItemLayoutId() {
		return R.layout.item_private_doctor_confirmation;
	}

	@Override
	protected PDROrderConfirmationViewHolder createHolder(View view) {
		return new PDROrderConfirmationViewHolder(view);
	}

	@SuppressLint("SetTextI18n")
	@Override
	protected void setDatas(Context mContext, int position, PDROrderConfirmationViewHolder holder) {
		InquiryDoctorListResult.DoctorInfo card = getItem(position);
		if(card.isSelected){
			holder.selected_img.setBackgroundResource(R.drawable.icon_private_doctor_comfirm_red);
		}else {
			holder.selected_img.setBackgroundResource(R.drawable.icon_private_doctor_comfirm_gray);
		}
		// Gender "1" or null gives the male placeholder. Any other value gives the female one.
		int def = R.drawable.icon_woman_doctor;
		if (card.gender==null || card.gender.equals("1")) {
			def = R.drawable.icon_male_doctor;
		}
		ImageUtils.loadCirclePlaceholder(mContext, ImageUtils.getFullUrl(card.avatarUrl),def, holder.private_doctor_head);
		// 医生姓名
		holder.doctor_name.setText(card.doctorName);
		// 职称科室
		if (TextUtils.isEmpty(card.office)||"null".equals(card.office)) {
			holder.doctor_office.setVisibility(View.GONE);
		} else {//(主任医师)
			holder.doctor_office.setVisibility(View.VISIBLE);
			holder.doctor_office.setText(card.office);
		}
		// 医院
		if (TextUtils.isEmpty(card.hospitalName)||"null".equals(card.hospitalName)) {
			holder.doctor_hospital.setVisibility(View.GONE);
		} else {
			holder.doctor_hospital.setVisibility(View.VISIBLE);
			holder.doctor_hospital.setText(card.hospitalName);
		}
		// The text is cleared and then set to the first department name plus a space. When
		// unitsName is null, the view keeps whatever text it had.
		if(card.unitsName!=null) {
			holder.doctor_service.setText("");
			if (card.unitsName.size() > 0) {
				holder.doctor_service.append(card.unitsName.get(0).departmentName + " ");
			}
		}
		if (TextUtils.isEmpty(card.good)||"null".equals(card.good)) {
			holder.doctor_good.setVisibility(View.GONE);
		} else {
			holder.doctor_good.setVisibility(View.VISIBLE);
			holder.doctor_good.setText(card.good);
		}
		// For a priceList of "a:300,b:500", the first entry "a:300" is split at the colon, and
		// "300/月" is shown. If that entry has no colon, the price text is left unchanged.
		if(card.priceList!=null&&!"null".equals(card.priceList)) {
			String priceList = card.priceList.split(",")[0];
			String[] split = priceList.split(":");
			if(split.length>1){
				holder.doctor_money_moth.setText(split[1]+"/月");
			}
		}
	}

	/**
	 * Only passes the call to the base class.
	 */
	@Override
	public void updataDatas(List<InquiryDoctorListResult.DoctorInfo> datas) {
		super.updataDatas(datas);
	}
}
