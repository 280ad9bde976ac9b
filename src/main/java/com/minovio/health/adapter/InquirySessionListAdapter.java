/*
 * Binds one inquiry-session record to each list row. The record's zxType picks the layout: type
 * "8" fills the first container with its voice section, type "12" fills the second container and
 * opens ShareAnswerDetailActivity on tap, and any other value fills the first container with its
 * alternate section. After that branch, fields common to every row are set: avatar, red dot,
 * score, status label and type flag icons. Each path sets visibility and text explicitly, because
 * a holder can still carry values from an earlier item.
 */
package com.minovio.health.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.minovio.health.R;
import com.minovio.health.activity.ShareAnswerDetailActivity;
import com.minovio.health.adapter.viewholder.InquirySessionListViewHolder;
import com.minovio.health.protocol.model.InquirySessionDoctorListResult;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ImageUtils;
import com.minovio.health.widget.basetools.DateFormatTool;

import java.util.List;

/**
 * The item type and holder type given to BaseAdapter3 tie this adapter to SessionDoctorInfo
 * records and the view fields of InquirySessionListViewHolder.
 */
public class InquirySessionListAdapter extends BaseAdapter3<InquirySessionDoctorListResult.SessionDoctorInfo, InquirySessionListViewHolder> {

    /**
     * The list is handed straight to BaseAdapter3; this class keeps no copy of its own.
     */
    public InquirySessionListAdapter(List<InquirySessionDoctorListResult.SessionDoctorInfo> data) {super(data);}

    @Override
    protected int getItemLayoutId() {
        // Layout resource inflated for every row, whatever its zxType; all three variants live in
        // this one layout.
        return R.layout.item_inquiry_session_doctor;
    }

    @Override
    protected InquirySessionListViewHolder createHolder(View view) {
        // Wraps an inflated row view so setDatas can reach its child views through the holder's
        // fields.
        return new InquirySessionListViewHolder(view);
    }

    @Override
    protected void setDatas(final Context context, int position, InquirySessionListViewHolder holder) {
        // Both containers start hidden so that exactly one is shown after the zxType branch,
        // whichever container the reused row showed before.
        holder.typeOneRL.setVisibility(View.GONE);
        holder.typeTwoRL.setVisibility(View.GONE);
        final InquirySessionDoctorListResult.SessionDoctorInfo info = getItem(position);
        // zxType: "8" phone, "9" video, "11" private doctor, "12" quick inquiry
        if (TextUtils.equals("8",info.zxType)){
            // Phone branch: the first container is shown with the voice section, and the section
            // used by other types is hidden.
            holder.typeOneRL.setVisibility(View.VISIBLE);
            holder.voiceInquiryLL.setVisibility(View.VISIBLE);
            holder.otherLl.setVisibility(View.GONE);
            // Office is shown only when present; hiding it on empty keeps a reused row from
            // showing an earlier doctor's office.
            if (!TextUtils.isEmpty(info.office)){
                holder.office.setText(info.office);
                holder.office.setVisibility(View.VISIBLE);
            }else
                holder.office.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(info.doctorName)){
                holder.doctorName.setText(info.doctorName);
            }
            // The hospital line is built as hospital name, then a space and units if present. For
            // example, hospital "A" and units "B" give "A B", while an empty hospital with units
            // "B" gives " B".
            if (!TextUtils.isEmpty(info.hospitalName)){
                holder.unitsName.setText(info.hospitalName);
            } else {
                holder.unitsName.setText("");
            }
            if (!TextUtils.isEmpty(info.units)){
                holder.unitsName.append(
                        " "+info.units);
            }
        }else if (TextUtils.equals("12",info.zxType)){
            // Quick-inquiry branch: both subject views are hidden first, then exactly one is shown
            // depending on sessionStatus.
            holder.typeTwoRL.setVisibility(View.VISIBLE);
            holder.subject.setVisibility(View.GONE);
            holder.subjectTwo.setVisibility(View.GONE);
            // Status "1" and "2" use the first subject view and show the hospital line, differing
            // only in flag icon. Any other status, including empty or null, uses the second
            // subject view and hides the hospital line.
            if (TextUtils.equals("1",info.sessionStatus)){
                holder.quickInquiryFlag.setImageResource(R.drawable.icon_have_to_solve);
                holder.subject.setText(info.quickInterrogationContent);
                holder.subject.setVisibility(View.VISIBLE);
                holder.quickInquiryDoctorHospital_TV.setVisibility(View.VISIBLE);
            }else if (TextUtils.equals("2",info.sessionStatus)){
                holder.quickInquiryFlag.setImageResource(R.mipmap.icon_invalid);
                holder.subject.setText(info.quickInterrogationContent);
                holder.subject.setVisibility(View.VISIBLE);
                holder.quickInquiryDoctorHospital_TV.setVisibility(View.VISIBLE);
            }else {
                holder.quickInquiryFlag.setImageResource(R.drawable.icon_answer_gray);
                holder.subjectTwo.setText(info.quickInterrogationContent);
                holder.subjectTwo.setVisibility(View.VISIBLE);
                holder.quickInquiryDoctorHospital_TV.setVisibility(View.GONE);
            }
            // The same hospital-plus-units text is built here as in the other branches, but into
            // the quick-inquiry hospital view.
            if (!TextUtils.isEmpty(info.hospitalName)){
                holder.quickInquiryDoctorHospital_TV.setText(info.hospitalName);
            } else {
                holder.quickInquiryDoctorHospital_TV.setText("");
            }
            if (!TextUtils.isEmpty(info.units)){
                holder.quickInquiryDoctorHospital_TV.append(
                        " "+info.units);
            }
            // A new listener is set on each bind. It captures the final info and context, so a tap
            // always opens the record bound last to this row.
            holder.typeTwoRL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // The session id is passed under the key "quickInterrogationId", and
                    // isShareAnswer is false. The receiving activity reads these extras.
                    bundle.putString("quickInterrogationId",info.sessionId);
                    bundle.putBoolean("isShareAnswer", false);
                    Intent intent = new Intent(context, ShareAnswerDetailActivity.class);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });
        } else {
            // Every zxType other than "8" and "12" lands here, including "9", "11", empty and
            // null, and shows the first container with its alternate section.
            holder.voiceInquiryLL.setVisibility(View.GONE);
            holder.otherLl.setVisibility(View.VISIBLE);
            holder.typeOneRL.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(info.office)){
                holder.mInquiryDoctorPosition_TV.setText(info.office);
                holder.mInquiryDoctorPosition_TV.setVisibility(View.VISIBLE);
            }else {
                holder.mInquiryDoctorPosition_TV.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(info.doctorName)){
                holder.mInquiryDoctorName_TV.setText(info.doctorName);
            }
            if (!TextUtils.isEmpty(info.hospitalName)){
                holder.mInquiryDoctorHospital_TV.setText(info.hospitalName);
            } else {
                holder.mInquiryDoctorHospital_TV.setText("");
            }
            if (!TextUtils.isEmpty(info.units)){
                holder.mInquiryDoctorHospital_TV.append(
                        " "+info.units);
            }

            // A literal "null" string counts as missing, the same as an empty name.
            if (!TextUtils.isEmpty(info.patientName) && !TextUtils.equals("null",info.patientName)) {
                holder.InquirySeeDoctorName_TV.setText(info.patientName);
            } else {
                // Falls back to the mother's name from the stored user info. If that info or its
                // mother data is absent, the view keeps whatever text it had.
                if (CommonUtil.getUserInfo() != null && CommonUtil.getUserInfo().getMothersData() != null) {
                    holder.InquirySeeDoctorName_TV.setText(CommonUtil.getUserInfo().getMothersData().getMotherName());
                }
            }
            if (!TextUtils.isEmpty(info.createDate)){
                // Only the first 16 characters of createDate (to the minute) are passed on, so a
                // non-empty value shorter than 16 characters makes substring throw
                // StringIndexOutOfBoundsException.
                String srcStr = info.createDate.substring(0,16);
                // The pattern "yyyy-MM-dd HH:mm" is exactly 16 characters, which matches the
                // length of the substring cut above.
                String tarPattern = "yyyy-MM-dd HH:mm";
                String result = DateFormatTool.srcFormat(srcStr,tarPattern);
                holder.mInquiryCreateTime_TV.setText(result);
            }

        }

        int defDrawable = R.drawable.icon_male_doctor;
        // A null gender or "1" keeps the male placeholder; any other non-null value switches to
        // the female placeholder.
        if (null != info.gender && !info.gender.equals("1")) {
            defDrawable = R.drawable.icon_woman_doctor;
        }
        // The avatar path goes through getFullUrl before loading, and the chosen placeholder
        // drawable is passed along with it.
        ImageUtils.loadCirclePlaceholder(context, ImageUtils.getFullUrl(info.avatarUrl), defDrawable, holder.mInquiryDoctorPhoto_ENIV);
        // The dot is set both ways on every bind, so a reused row never keeps an earlier item's
        // dot.
        if (info.mRedDot){
            holder.mRedDot_IV.setVisibility(View.VISIBLE);
        }else {
            holder.mRedDot_IV.setVisibility(View.GONE);
        }

        // Any other non-empty score is shown as given, followed by the "分" suffix.
        if (!TextUtils.isEmpty(info.avgScore)){

            // A literal "null" score is shown as "5.0分"; an empty score clears the view's
            // text.
            if(info.avgScore.equals("null")){
                holder.mInquiryDoctorSore_TV.setText("5.0"+"分");
            }else {
                holder.mInquiryDoctorSore_TV.setText(info.avgScore + "分");
            }

        } else {
            holder.mInquiryDoctorSore_TV.setText("");
        }
        // The status label is made visible before the checks because the video type with status
        // "0" hides it and the row may be reused. When sessionStatus is empty, the label is
        // hidden.
        holder.mInquirySessionStatus_TV.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(info.sessionStatus)) {
            // Video type: status "0" hides the label; "2" and any other status both get the grey
            // background with different text.
            if (TextUtils.equals("9",info.zxType)){
                if ("0".equals(info.sessionStatus)) {
                    holder.mInquirySessionStatus_TV.setVisibility(View.GONE);
                } else if ("2".equals(info.sessionStatus)) {
                    holder.mInquirySessionStatus_TV.setBackgroundResource(R.drawable.shape_inquriy_home_646464_button_bg);
                    holder.mInquirySessionStatus_TV.setTextColor(ContextCompat.getColor(context, R.color.second_color));
                    holder.mInquirySessionStatus_TV.setText("已失效");
                } else {
                    holder.mInquirySessionStatus_TV.setBackgroundResource(R.drawable.shape_inquriy_home_646464_button_bg);
                    holder.mInquirySessionStatus_TV.setTextColor(ContextCompat.getColor(context, R.color.second_color));
                    holder.mInquirySessionStatus_TV.setText("已结束");
                }
            }else if (TextUtils.equals("8",info.zxType)){
                // Phone type: status "0" gets the red button style; "2" and any other status get
                // the grey style with their own text.
                if ("0".equals(info.sessionStatus)) {
                    holder.mInquirySessionStatus_TV.setBackgroundResource(R.drawable.shape_inquriy_button_bg);
                    holder.mInquirySessionStatus_TV.setTextColor(ContextCompat.getColor(context, R.color.theme_red));
                    holder.mInquirySessionStatus_TV.setText("待问诊");
                } else if ("2".equals(info.sessionStatus)) {
                    holder.mInquirySessionStatus_TV.setBackgroundResource(R.drawable.shape_inquriy_home_646464_button_bg);
                    holder.mInquirySessionStatus_TV.setTextColor(ContextCompat.getColor(context, R.color.second_color));
                    holder.mInquirySessionStatus_TV.setText("无效");
                } else {
                    holder.mInquirySessionStatus_TV.setBackgroundResource(R.drawable.shape_inquriy_home_646464_button_bg);
                    holder.mInquirySessionStatus_TV.setTextColor(ContextCompat.getColor(context, R.color.second_color));
                    holder.mInquirySessionStatus_TV.setText("已结束");
                }
            }else {
                // This covers every other zxType, including "12" and "11". Status "0" gets the red
                // style with its own in-progress text.
                if ("0".equals(info.sessionStatus)) {
                    holder.mInquirySessionStatus_TV.setBackgroundResource(R.drawable.shape_inquriy_button_bg);
                    holder.mInquirySessionStatus_TV.setTextColor(ContextCompat.getColor(context, R.color.theme_red));
                    holder.mInquirySessionStatus_TV.setText("进行中");
                } else if ("2".equals(info.sessionStatus)) {
                    holder.mInquirySessionStatus_TV.setBackgroundResource(R.drawable.shape_inquriy_home_646464_button_bg);
                    holder.mInquirySessionStatus_TV.setTextColor(ContextCompat.getColor(context, R.color.second_color));
                    holder.mInquirySessionStatus_TV.setText("无效");
                } else {
                    holder.mInquirySessionStatus_TV.setBackgroundResource(R.drawable.shape_inquriy_home_646464_button_bg);
                    holder.mInquirySessionStatus_TV.setTextColor(ContextCompat.getColor(context, R.color.second_color));
                    holder.mInquirySessionStatus_TV.setText("已结束");
                }
            }

        } else {
            holder.mInquirySessionStatus_TV.setVisibility(View.GONE);
        }
        // All three flags are cleared before at most one is shown. Types "12", other unlisted
        // values, empty and null show no flag.
        holder.private_doctor_flag_iv.setVisibility(View.GONE);
        holder.video_doctor_flag_iv.setVisibility(View.GONE);
        holder.phone_doctor_flag_iv.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(info.zxType)) {
            if ("11".equals(info.zxType)) {
                holder.private_doctor_flag_iv.setVisibility(View.VISIBLE);
            } else if ("9".equals(info.zxType)) {
                holder.video_doctor_flag_iv.setVisibility(View.VISIBLE);
            }else if ("8".equals(info.zxType)){
                holder.phone_doctor_flag_iv.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void updataDatas(List<InquirySessionDoctorListResult.SessionDoctorInfo> list) {
        // This override only calls the base implementation and adds no behaviour of its own.
        super.updataDatas(list);
    }
}
