/*
 * Binds twenty-five child views of one row by resource id in the constructor and stores them in
 * public fields for the code that fills the row. The fields include the containers typeOneRL,
 * typeTwoRL, voiceInquiryLL and otherLl, three flag images and the quick-prefixed views, and all
 * are found in the single itemView passed in.
 */
package com.minovio.health.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.adapter.ViewBindingHolder;

/**
 * The fields are public and not final, so they can be read or reassigned by any code that holds
 * the holder.
 */
public class InquirySessionListViewHolder extends ViewBindingHolder {
    public RelativeLayout typeOneRL;
    public ImageView mInquiryDoctorPhoto_ENIV;
    public TextView mInquiryDoctorSore_TV;
    public ImageView mRedDot_IV;
    public TextView mInquiryDoctorName_TV;
    public TextView mInquiryDoctorPosition_TV;
    public TextView mInquiryDoctorHospital_TV;
    public TextView mInquiryCreateTime_TV;
    public TextView mInquirySessionStatus_TV;
    public TextView InquirySeeDoctorName_TV;
    public ImageView private_doctor_flag_iv;
    public ImageView video_doctor_flag_iv;
    public ImageView phone_doctor_flag_iv;
    public TextView doctorName;
    public TextView office;
    public TextView unitsName;
    public LinearLayout otherLl;
    public LinearLayout voiceInquiryLL;
    public RelativeLayout typeTwoRL;
    public ImageView quickRedDot_IV;
    public TextView subject;
    public TextView subjectTwo;
    public TextView quickInquiryDoctorHospital_TV;
    public TextView quickInquiryCreateTime_TV;
    public ImageView quickInquiryFlag;

    public InquirySessionListViewHolder(View itemView) {
        super(itemView);
        // typeOneRL and typeTwoRL are both searched in the same itemView, so both ids must exist
        // in the one layout given to this holder, or the missing one stays null.
        typeOneRL = (RelativeLayout) itemView.findViewById(R.id.typeOneRL);
        // The m prefix is only on the field names and the ids drop it; for example, mRedDot_IV
        // reads R.id.RedDot_IV.
        mInquiryDoctorPhoto_ENIV = (ImageView) itemView.findViewById(R.id.InquiryDoctorPhoto_ENIV);
        mInquiryDoctorSore_TV = (TextView) itemView.findViewById(R.id.InquiryDoctorSore_TV);
        mRedDot_IV = (ImageView) itemView.findViewById(R.id.RedDot_IV);
        mInquiryDoctorName_TV = (TextView) itemView.findViewById(R.id.InquiryDoctorName_TV);
        mInquiryDoctorPosition_TV = (TextView) itemView.findViewById(R.id.InquiryDoctorPosition_TV);
        mInquiryDoctorHospital_TV = (TextView) itemView.findViewById(R.id.InquiryDoctorHospital_TV);
        mInquiryCreateTime_TV = (TextView) itemView.findViewById(R.id.InquiryCreateTime_TV);
        mInquirySessionStatus_TV = (TextView) itemView.findViewById(R.id.InquirySessionStatus_TV);
        InquirySeeDoctorName_TV = (TextView) itemView.findViewById(R.id.InquirySeeDoctorName_TV);
        // The three flag images are looked up separately, so any one of them can be null on its
        // own if its id is missing.
        private_doctor_flag_iv = (ImageView)itemView.findViewById(R.id.private_doctor_flag_iv);
        video_doctor_flag_iv= (ImageView) itemView.findViewById(R.id.video_doctor_flag_iv);
        phone_doctor_flag_iv= (ImageView) itemView.findViewById(R.id.phone_doctor_flag_iv);
        doctorName = (TextView) itemView.findViewById(R.id.doctorName);
        office = (TextView) itemView.findViewById(R.id.office);
        unitsName = (TextView) itemView.findViewById(R.id.unitsName);
        // Field otherLl reads the id otherLL; the case differs between the two names.
        otherLl = (LinearLayout) itemView.findViewById(R.id.otherLL);
        // Cast to LinearLayout, unlike InquirySessionIngListViewHolder, which casts the same
        // voiceInquiryLL id to RelativeLayout, so the two holders need layouts that differ in that
        // view's class.
        voiceInquiryLL= (LinearLayout) itemView.findViewById(R.id.voiceInquiryLL);
        typeTwoRL= (RelativeLayout) itemView.findViewById(R.id.typeTwoRL);
        quickRedDot_IV= (ImageView) itemView.findViewById(R.id.quickRedDot_IV);
        subject= (TextView) itemView.findViewById(R.id.subject);
        subjectTwo= (TextView) itemView.findViewById(R.id.subjectTwo);
        quickInquiryDoctorHospital_TV= (TextView) itemView.findViewById(R.id.quickInquiryDoctorHospital_TV);
        // quickInquiryCreateTime_TV has no counterpart in InquirySessionIngListViewHolder, which
        // otherwise uses the same quick-prefixed ids.
        quickInquiryCreateTime_TV = (TextView) itemView.findViewById(R.id.quickInquiryCreateTime_TV);
        quickInquiryFlag= (ImageView) itemView.findViewById(R.id.quickInquiryFlag);
    }
}
