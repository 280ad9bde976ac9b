/*
 * Caches the views of one doctor booking row: avatar, name, score, hospital, title, specialty,
 * visit-time block, counts, and the booking, picture and video labels. The constructor finds each
 * view once. It also records the text that the picture and video price labels held straight after
 * inflation, before any binding changes them.
 */
package com.minovio.health.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.adapter.ViewBindingHolder;

public class GuaHaoViewHolder extends ViewBindingHolder {
    public ImageView mInquiryDoctorPhoto_ENIV;//头像
    public TextView mInquiryDoctorName_TV;//姓名
    public TextView mInquiryDoctorSore_TV;//积分
    public TextView mInquiryDoctorHospital_TV;//医院
    public TextView mInquiryDoctorPosition_TV;//职位
    public TextView mInquiryDoctorGood_TV;//擅长治疗
    public LinearLayout NetworkClinicTimes_ll;
    public TextView NetworkClinicTimes_tv;//医生出诊时间
    public TextView mCommentCount_TV;//评论数量
    public TextView mInquiryCount_TV;//问诊数量
    public TextView gua_hao;//挂号
    public TextView tp_money_tv;//医生图片问诊钱数
    /**
     * This is read during construction, so it reflects the layout's text and not any value bound
     * later.
     */
    public CharSequence tp_money_default;
    public TextView video_tv;//视频问诊
    public CharSequence video_default;

    public GuaHaoViewHolder(View view) {
        super(view);
        mInquiryDoctorPhoto_ENIV = (ImageView) view.findViewById(R.id.InquiryDoctorPhoto_ENIV);
        mInquiryDoctorSore_TV = (TextView) view.findViewById(R.id.InquiryDoctorSore_TV);
        mInquiryDoctorHospital_TV = (TextView) view.findViewById(R.id.InquiryDoctorHospital_TV);
        mInquiryDoctorName_TV = (TextView) view.findViewById(R.id.InquiryDoctorName_TV);
        mInquiryDoctorPosition_TV = (TextView) view.findViewById(R.id.InquiryDoctorPosition_TV);
        mInquiryDoctorGood_TV = (TextView) view.findViewById(R.id.InquiryDoctorGood_TV);//擅长治疗
        NetworkClinicTimes_ll = (LinearLayout) view.findViewById(R.id.NetworkClinicTimes_ll);
        NetworkClinicTimes_tv = (TextView) view.findViewById(R.id.NetworkClinicTimes_tv);//医生出诊时间
        mCommentCount_TV = (TextView) view.findViewById(R.id.CommentCount_TV);//评论数量
        mInquiryCount_TV = (TextView) view.findViewById(R.id.InquiryCount_TV);//问诊数量
        gua_hao = (TextView) view.findViewById(R.id.gua_hao);
        tp_money_tv = (TextView) view.findViewById(R.id.tp_money_tv);
        // This has to run after tp_money_tv is found. If that id is absent, the view is null,
        // getText throws NullPointerException and creating the holder fails. getText returns the
        // widget's current CharSequence.
        tp_money_default = tp_money_tv.getText();
        video_tv = (TextView) view.findViewById(R.id.video_tv);
        // This does the same capture for video_tv and has the same ordering requirement.
        video_default = video_tv.getText();
    }

}
