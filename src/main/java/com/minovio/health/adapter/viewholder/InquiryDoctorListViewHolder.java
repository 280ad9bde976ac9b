/*
 * Caches the views of one doctor row in the inquiry list. These are the avatar, score, name,
 * title, prescription flag, hospital, specialty, a label for price and free times, comment and
 * answer counts, and the picture, video, booking and phone service labels. Every view is found
 * once in the constructor, so rebinding a recycled row only changes contents. Unlike the booking
 * holder, it keeps no default label text.
 */
package com.minovio.health.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.adapter.ViewBindingHolder;

public class InquiryDoctorListViewHolder extends ViewBindingHolder {
    public ImageView mInquiryDoctorPhoto_ENIV;//头像
    public TextView mInquiryDoctorSore_TV;//分数
    public TextView mInquiryDoctorName_TV;//名称
    public TextView mInquiryDoctorPosition_TV;//职位
    public TextView enablePrescription_TV;//是否能开处方
    public TextView mInquiryDoctorHospital_TV;//医院
    public TextView mInquiryDoctorGood_TV;//擅长
    public TextView mPriceAndFreeTimes;//咨询价格和免费次数
    public TextView mCommentCount_TV;//评论数量
    public TextView mInquiryCount_TV;//回答数量
    public TextView tp_money_tv;//价格
    public TextView video_tv;
    public TextView gua_hao;
    public TextView phoneInquiryFlagTV;//是否开通电话问诊


    /**
     * Each lookup casts to the declared widget type, so an id bound to another type throws
     * ClassCastException when the holder is created. An absent id leaves its field null, and the
     * failure only appears when a binder touches that field.
     */
    public InquiryDoctorListViewHolder(View view) {
        super(view);

        mInquiryDoctorPhoto_ENIV = (ImageView) view.findViewById(R.id.InquiryDoctorPhoto_ENIV);
        mInquiryDoctorSore_TV = (TextView) view.findViewById(R.id.InquiryDoctorSore_TV);
        mInquiryDoctorName_TV = (TextView) view.findViewById(R.id.InquiryDoctorName_TV);
        mInquiryDoctorPosition_TV = (TextView) view.findViewById(R.id.InquiryDoctorPosition_TV);
        enablePrescription_TV = (TextView) view.findViewById(R.id.enablePrescription_TV);
        mInquiryDoctorHospital_TV = (TextView) view.findViewById(R.id.InquiryDoctorHospital_TV);
        mInquiryDoctorGood_TV = (TextView) view.findViewById(R.id.InquiryDoctorGood_TV);

        mPriceAndFreeTimes = (TextView) view.findViewById(R.id.PriceAndFreeTimes);

        mCommentCount_TV = (TextView) view.findViewById(R.id.CommentCount_TV);
        mInquiryCount_TV = (TextView) view.findViewById(R.id.InquiryCount_TV);
        tp_money_tv = (TextView) view.findViewById(R.id.tp_money_tv);
        video_tv = (TextView) view.findViewById(R.id.video_tv);
        gua_hao = (TextView) view.findViewById(R.id.gua_hao);

        phoneInquiryFlagTV = (TextView) view.findViewById(R.id.phoneInquiryFlagTV);

    }
}
