/*
 * BaseAdapter3 subclass that fills item_inquiry_doctor rows with a followed doctor's avatar,
 * score, title, name, hospital, first department and speciality. For each position, setDatas maps
 * the DoctorInfo fields onto an InquiryRecommendDoctorViewHolder. It always hides the holder's
 * attention area. The Activity given to the constructor is not stored.
 */
package com.minovio.health.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.minovio.health.R;
import com.minovio.health.adapter.viewholder.InquiryRecommendDoctorViewHolder;
import com.minovio.health.protocol.model.InquiryDoctorListResult;
import com.minovio.health.utils.ImageUtils;

import java.util.List;

public class InquiryAttentionDoctorAdapter extends BaseAdapter3<InquiryDoctorListResult.DoctorInfo, InquiryRecommendDoctorViewHolder> {

    public InquiryAttentionDoctorAdapter(Activity activity, List<InquiryDoctorListResult.DoctorInfo> list) {
        super(list);
    }

    @Override
    protected InquiryRecommendDoctorViewHolder createHolder(View convertView) {
        return new InquiryRecommendDoctorViewHolder(convertView);
    }

    @Override
    protected void setDatas(Context context, int position, InquiryRecommendDoctorViewHolder mHolder) {
        InquiryDoctorListResult.DoctorInfo doctorInfo = getItem(position);
        int defUrl = R.drawable.icon_woman_doctor;
        // A null gender, or exactly "1", picks the male placeholder; any other value picks the
        // female one. For example, "2" gives icon_woman_doctor.
        if (doctorInfo.gender != null && !doctorInfo.gender.equals("1")) {
            defUrl = R.drawable.icon_woman_doctor;
        } else {
            defUrl = R.drawable.icon_male_doctor;
        }
        ImageUtils.loadCirclePlaceholder(context, ImageUtils.getFullUrl(doctorInfo.avatarUrl), defUrl, mHolder.mInquiryDoctorPhoto_ENIV);
        // An empty or null score leaves the text unchanged. The literal "null" shows 4.5, and any
        // other value gets "分" appended, so "4.8" reads "4.8分".
        if (!TextUtils.isEmpty(doctorInfo.avgScore)) {
            if (doctorInfo.avgScore.equals("null")) {
                mHolder.mInquiryDoctorSore_TV.setText("4.5分");
            } else {
                mHolder.mInquiryDoctorSore_TV.setText(doctorInfo.avgScore + "分");
            }
        }
        // The title view is hidden for null, the literal "null" or an empty string, and is made
        // visible again otherwise, since rows are recycled.
        if (doctorInfo.office == null || "null".equals(doctorInfo.office) || "".equals(doctorInfo.office)) {
            mHolder.mInquiryDoctorPosition_TV.setVisibility(View.GONE);
        } else {
            mHolder.mInquiryDoctorPosition_TV.setVisibility(View.VISIBLE);
            mHolder.mInquiryDoctorPosition_TV.setText(doctorInfo.office);
        }
        if (!TextUtils.isEmpty(doctorInfo.doctorName)) {
            mHolder.mInquiryDoctorName_TV.setText(doctorInfo.doctorName);
        }
        // The hospital line is reset on every bind, then only the first department is appended.
        // For example, "Central Hospital" with departments [Cardiology, ...] reads "Central
        // Hospital Cardiology ".
        if (!TextUtils.isEmpty(doctorInfo.hospitalName)) {
            mHolder.mInquiryDoctorHospital_TV.setText(doctorInfo.hospitalName + " ");
        } else {
            mHolder.mInquiryDoctorHospital_TV.setText("");
        }
        if (doctorInfo.unitsName != null && doctorInfo.unitsName.size() > 0) {
            InquiryDoctorListResult.DoctorDepartments departments = doctorInfo.unitsName.get(0);
            mHolder.mInquiryDoctorHospital_TV.append(departments.departmentName + " ");
        }
        if (!TextUtils.isEmpty(doctorInfo.good)) {
            mHolder.mInquiryDoctorGood_TV.setText(doctorInfo.good);
        }
        mHolder.mAttention_LL.setVisibility(View.GONE);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_inquiry_doctor;
    }

    @Override
    public void updataDatas(List<InquiryDoctorListResult.DoctorInfo> list) {
        super.updataDatas(list);
    }
}
