/*
 * Binds consultation-session doctor entries to item_inquiry_session_doctor rows through
 * InquirySessionListViewHolder: avatar with a gender placeholder, score, name, title, hospital and
 * department, specialty line, patient name and at most one consultation-type flag. Because rows
 * are reused, setDatas hides typeTwoRL, the status view and all three flags on each bind before
 * showing what the item calls for. Several fields can hold the literal string "null", which is
 * handled like a missing value.
 */
package com.minovio.health.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.minovio.health.R;
import com.minovio.health.adapter.viewholder.InquirySessionListViewHolder;
import com.minovio.health.protocol.model.InquirySessionDoctorListResult;
import com.minovio.health.utils.ImageUtils;

import java.util.List;

public class InquiryLookListAdapter extends BaseAdapter3<InquirySessionDoctorListResult.SessionDoctorInfo, InquirySessionListViewHolder> {
    @Override
    protected InquirySessionListViewHolder createHolder(View convertView) {
        return new InquirySessionListViewHolder(convertView);
    }

    public InquiryLookListAdapter(List<InquirySessionDoctorListResult.SessionDoctorInfo> list) {
        super(list);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void setDatas(Context context, int position, InquirySessionListViewHolder holder) {
        // typeTwoRL is hidden on every bind; nothing in this adapter shows it.
        holder.typeTwoRL.setVisibility(View.GONE);
        InquirySessionDoctorListResult.SessionDoctorInfo data = getItem(position);
        int defaultHeadRes;
        // A null gender or "1" picks the male placeholder; any other value picks the woman
        // placeholder.
        if(data.gender!=null&&!data.gender.equals("1"))
            defaultHeadRes = R.drawable.icon_woman_doctor;
        else
            defaultHeadRes = R.drawable.icon_male_doctor;//default is male doctor;
        ImageUtils.loadCirclePlaceholder(context, ImageUtils.getFullUrl(data.avatarUrl), defaultHeadRes, holder.mInquiryDoctorPhoto_ENIV);
        // A null or empty avgScore leaves the score view as it was, so a reused row keeps its
        // earlier text; the string "null" shows the default "5.0分".
        if(!TextUtils.isEmpty(data.avgScore)){
            if(data.avgScore.equals("null")){
                holder.mInquiryDoctorSore_TV.setText("5.0分");
            }else{
                holder.mInquiryDoctorSore_TV.setText(data.avgScore +"分");
            }

        }
        if(!TextUtils.isEmpty(data.doctorName))
            holder.mInquiryDoctorName_TV.setText(data.doctorName);

        // A null or empty office skips this whole block, leaving the title view's text and
        // visibility as the last bind left them; inside, only "null" still leads to hiding it.
        if(!TextUtils.isEmpty(data.office)) {
            if(data.office!=null&&!"null".equals(data.office)&&!"".equals(data.office)) {
                holder.mInquiryDoctorPosition_TV.setVisibility(View.VISIBLE);
                holder.mInquiryDoctorPosition_TV.setText(data.office);
            } else
                holder.mInquiryDoctorPosition_TV.setVisibility(View.GONE);
        }
        // The hospital text is set or cleared before the department is appended with a leading
        // space, so hospital "H" and units "U" give "H U", and no hospital gives " U".
        if(!TextUtils.isEmpty(data.hospitalName))
            holder.mInquiryDoctorHospital_TV.setText(data.hospitalName);
        else
            holder.mInquiryDoctorHospital_TV.setText("");
        if(!TextUtils.isEmpty(data.units))
            holder.mInquiryDoctorHospital_TV.append(" " + data.units);

        holder.mInquirySessionStatus_TV.setVisibility(View.GONE);
        // A null good leaves a visible but empty line instead of showing "擅长:null".
        if( data.good == null) {
                holder.mInquiryCreateTime_TV.setVisibility(View.VISIBLE);
                holder.mInquiryCreateTime_TV.setText("");
            }
        else{
                holder.mInquiryCreateTime_TV.setText("擅长:"+data.good);
            }
        // The string "null" counts as no patient name and clears the view.
        if(!TextUtils.isEmpty(data.patientName)&&!TextUtils.equals("null",data.patientName)){
            holder.InquirySeeDoctorName_TV.setText(data.patientName);
        }else{
            holder.InquirySeeDoctorName_TV.setText("");
        }
        // All three flags are hidden first so at most one shows: zxType "11" shows the private
        // flag, "9" the video flag, "8" the phone flag, and any other value shows none.
        holder.video_doctor_flag_iv.setVisibility(View.GONE);
        holder.private_doctor_flag_iv.setVisibility(View.GONE);
        holder.phone_doctor_flag_iv.setVisibility(View.GONE);

            if(!TextUtils.isEmpty(data.zxType)){
                if("11".equals(data.zxType)){
                    holder.private_doctor_flag_iv.setVisibility(View.VISIBLE);
                }else if("9".equals(data.zxType)){
                    holder.video_doctor_flag_iv.setVisibility(View.VISIBLE);
                }else if("8".equals(data.zxType)){
                    holder.phone_doctor_flag_iv.setVisibility(View.VISIBLE);
                }

            }
    }

    @Override
    public void updataDatas(List<InquirySessionDoctorListResult.SessionDoctorInfo> infos) {
        super.updataDatas(infos);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_inquiry_session_doctor;
    }
}
