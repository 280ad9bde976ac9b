/*
 * Caches the views of one doctor row in the network clinic list. It covers the same avatar, score,
 * name, title, hospital, specialty, count, prescription and service label views as the inquiry
 * list holder, plus a label under at_line_state_tv and a visit-time block. Everything is found
 * once in the constructor, so rebinding a recycled row never repeats a lookup.
 */
package com.minovio.health.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.adapter.ViewBindingHolder;

public class InquiryDoctorNetworkListViewHolder extends ViewBindingHolder {
    public ImageView mInquiryDoctorPhoto_ENIV;//头像
    public TextView mInquiryDoctorSore_TV;//分数
    public TextView mInquiryDoctorName_TV;//名称
    public TextView mInquiryDoctorPosition_TV;//职位
    public TextView at_line_state_tv;
    public TextView mInquiryDoctorHospital_TV;//医院
    public TextView mInquiryDoctorGood_TV;//擅长
    public TextView mCommentCount_TV;//评论数量
    public TextView mInquiryCount_TV;//回答数量
    /**
     * The visit time is split into a LinearLayout container and a TextView, so the block can be
     * hidden as a whole or just have its text changed.
     */
    public LinearLayout NetworkClinicTimes_ll;
    public TextView NetworkClinicTimes_tv;//医生出诊时间
    public TextView gua_hao;
    public TextView tp_money_tv;
    public TextView video_tv;
    public TextView enablePrescription_TV;
    public TextView phoneInquiryFlagTV;//是否开通电话问诊

    /**
     * Each cast must match the widget type in the layout, or ClassCastException is thrown while
     * the holder is created. A missing id leaves its field null until a binder uses it.
     */
    public InquiryDoctorNetworkListViewHolder(View view) {
        super(view);
        mInquiryDoctorPhoto_ENIV = (ImageView) view.findViewById(R.id.InquiryDoctorPhoto_ENIV);
        mInquiryDoctorSore_TV = (TextView) view.findViewById(R.id.InquiryDoctorSore_TV);
        mInquiryDoctorName_TV = (TextView) view.findViewById(R.id.InquiryDoctorName_TV);
        mInquiryDoctorPosition_TV = (TextView) view.findViewById(R.id.InquiryDoctorPosition_TV);
        at_line_state_tv = (TextView) view.findViewById(R.id.at_line_state_tv);
        mInquiryDoctorHospital_TV = (TextView) view.findViewById(R.id.InquiryDoctorHospital_TV);
        mInquiryDoctorGood_TV = (TextView) view.findViewById(R.id.InquiryDoctorGood_TV);
        mCommentCount_TV = (TextView) view.findViewById(R.id.CommentCount_TV);
        mInquiryCount_TV = (TextView) view.findViewById(R.id.InquiryCount_TV);
        NetworkClinicTimes_ll = (LinearLayout) view.findViewById(R.id.NetworkClinicTimes_ll);
        NetworkClinicTimes_tv = (TextView) view.findViewById(R.id.NetworkClinicTimes_tv);
        gua_hao = (TextView) view.findViewById(R.id.gua_hao);
        tp_money_tv = (TextView) view.findViewById(R.id.tp_money_tv);
        video_tv = (TextView) view.findViewById(R.id.video_tv);
        enablePrescription_TV = (TextView) view.findViewById(R.id.enablePrescription_TV);
        phoneInquiryFlagTV = (TextView) view.findViewById(R.id.phoneInquiryFlagTV);

    }
}
