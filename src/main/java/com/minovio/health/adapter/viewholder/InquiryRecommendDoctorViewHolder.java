/*
 * Caches the views of one recommended doctor row: avatar, name, title, prescription flag,
 * hospital, specialty, score, an attention container, counts, and the picture, video, booking and
 * phone service labels. Every view is found once by id in the constructor. The ids match those
 * used by the other doctor holders, such as InquiryDoctorPhoto_ENIV and InquiryDoctorSore_TV,
 * apart from the container.
 */
package com.minovio.health.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.adapter.ViewBindingHolder;

public class InquiryRecommendDoctorViewHolder extends ViewBindingHolder {
    public ImageView mInquiryDoctorPhoto_ENIV;
    public TextView mInquiryDoctorName_TV;
    public TextView mInquiryDoctorPosition_TV;
    public TextView enablePrescription_TV;
    public TextView mInquiryDoctorHospital_TV;
    public TextView mInquiryDoctorGood_TV;
    public TextView mInquiryDoctorSore_TV;
    /**
     * This is the only LinearLayout in this holder, and among these doctor holders only this one
     * uses the Attention_LL id.
     */
    public LinearLayout mAttention_LL;
    public TextView mCommentCount_TV;
    public TextView mInquiryCount_TV;
    public TextView tp_money_tv;
    public TextView video_tv;
    public TextView gua_hao;
    public TextView phoneInquiryFlagTV;//是否开通电话问诊

    /**
     * The casts fail with ClassCastException at construction if a layout view has another type. A
     * missing id leaves its field null.
     */
    public InquiryRecommendDoctorViewHolder(View view) {
        super(view);
        mInquiryDoctorPhoto_ENIV = (ImageView) view.findViewById(R.id.InquiryDoctorPhoto_ENIV);
        mInquiryDoctorName_TV = (TextView) view.findViewById(R.id.InquiryDoctorName_TV);
        mInquiryDoctorPosition_TV = (TextView) view.findViewById(R.id.InquiryDoctorPosition_TV);
        enablePrescription_TV = (TextView) view.findViewById(R.id.enablePrescription_TV);
        mInquiryDoctorHospital_TV = (TextView) view.findViewById(R.id.InquiryDoctorHospital_TV);
        mInquiryDoctorGood_TV = (TextView) view.findViewById(R.id.InquiryDoctorGood_TV);
        mInquiryDoctorSore_TV = (TextView) view.findViewById(R.id.InquiryDoctorSore_TV);
        mAttention_LL = (LinearLayout) view.findViewById(R.id.Attention_LL);
        mCommentCount_TV = (TextView) view.findViewById(R.id.CommentCount_TV);
        mInquiryCount_TV = (TextView) view.findViewById(R.id.InquiryCount_TV);
        tp_money_tv = (TextView) view.findViewById(R.id.tp_money_tv);
        video_tv = (TextView) view.findViewById(R.id.video_tv);
        gua_hao = (TextView) view.findViewById(R.id.gua_hao);

        phoneInquiryFlagTV = (TextView) view.findViewById(R.id.phoneInquiryFlagTV);

    }
}
