/*
 * Binds doctor search results onto rows of item_gua_hao_doctor through the BaseAdapter3 base,
 * which supplies getItem and the list that updataDatas replaces. For each row, setDatas picks a
 * drawable by gender and loads it with the avatar URL. It then fills the score, office, name,
 * hospital with departments, and the consultation and comment counts, substituting defaults when a
 * field is empty. Fields arrive as strings, and most checks treat the literal text "null" the same
 * as an empty value. Three service views follow: text consultation, video consultation and
 * appointment. Each is switched between a highlighted state in second_color with a colored icon
 * and a grayed state in tips_color with a gray icon.
 */
package com.minovio.health.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.minovio.health.R;
import com.minovio.health.adapter.viewholder.GuaHaoViewHolder;
import com.minovio.health.protocol.model.DoctorInfo;
import com.minovio.health.utils.ImageUtils;

import java.util.List;

/**
 * Supplies the BaseAdapter3 hooks: the holder factory, the row binder and the layout id.
 */
public class GuaHaoSearchAdapter extends BaseAdapter3<DoctorInfo, GuaHaoViewHolder> {

    public GuaHaoSearchAdapter(Activity activity,List<DoctorInfo>doctorInfos) {
        super(doctorInfos);
    }

    @Override
    protected GuaHaoViewHolder createHolder(View view) {
        return new GuaHaoViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void setDatas(Context context, int position, GuaHaoViewHolder holder) {
        DoctorInfo doctorInfo=getItem(position);
        int resId;
        // A null gender or "1" selects the male doctor drawable; any other value, including an
        // empty string, selects the female one.
        if (doctorInfo.gender==null ||doctorInfo.gender.equals("1")) {
            resId = R.drawable.icon_male_doctor;
        } else {
            resId = R.drawable.icon_woman_doctor;
        }
        ImageUtils.loadImage(context, ImageUtils.getImageUrl(doctorInfo.avatarUrl), resId, holder.mInquiryDoctorPhoto_ENIV);
        // An empty score or the text "null" shows a default of 5.0; otherwise the raw string is
        // shown with the suffix, so "4.8" becomes "4.8分".
        if(!TextUtils.isEmpty(doctorInfo.avgScore)&& !TextUtils.equals(doctorInfo.avgScore,"null")) {
            holder.mInquiryDoctorSore_TV.setText(doctorInfo.avgScore + "分");
        }else{
            holder.mInquiryDoctorSore_TV.setText("5.0"+"分");
        }
        // Visibility is reset to VISIBLE before the check because the holder may come from a row
        // whose office was hidden; without this reset, a later doctor with an office would stay
        // GONE.
        holder.mInquiryDoctorPosition_TV.setVisibility(View.VISIBLE);
        if(null==doctorInfo.office||"null".equals(doctorInfo.office)||"".equals(doctorInfo.office)){
            holder.mInquiryDoctorPosition_TV.setVisibility(View.GONE);
        }else{
            holder.mInquiryDoctorPosition_TV.setText(doctorInfo.office);
        }

        holder.mInquiryDoctorName_TV.setText(doctorInfo.doctorName);
        holder.mInquiryDoctorGood_TV.setText(doctorInfo.good);
        // The hospital line is the hospital name followed by each department name, every part
        // ending in a space; for hospital "H" with departments "A" and "B" it reads "H A B ". A
        // null unitsName list leaves only "H ".
        holder.mInquiryDoctorHospital_TV.setText(doctorInfo.hospitalName+" ");
        if(null!=doctorInfo.unitsName){
            for(int i=0;i<doctorInfo.unitsName.size();i++){
                holder.mInquiryDoctorHospital_TV.append(doctorInfo.unitsName.get(i).departmentName+" ");
            }
        }

        holder.mInquiryDoctorGood_TV.setText(doctorInfo.good);

        // Consultation and comment counts fall back to 0 when empty or "null", so the label never
        // ends bare after the colon.
        if(!TextUtils.isEmpty(doctorInfo.advisoryCount)&& !TextUtils.equals("null",doctorInfo.advisoryCount)) {
            holder.mInquiryCount_TV.setText("咨询:" + doctorInfo.advisoryCount);
        }else{
            holder.mInquiryCount_TV.setText("咨询:0");
        }

        if(!TextUtils.isEmpty(doctorInfo.commentCount)&& !TextUtils.equals("null",doctorInfo.commentCount)) {
            holder.mCommentCount_TV.setText("评论:" + doctorInfo.commentCount);
        }else{
            holder.mCommentCount_TV.setText("评论:0");
        }
        // zxTw of "0" grays the price view and restores its layout text; otherwise a non-empty
        // price is shown in second_color with the consultation icon, and an empty or "null" price
        // is grayed the same way.
        if(TextUtils.equals("0",doctorInfo.zxTw)){
            holder.tp_money_tv.setText(holder.tp_money_default);
            holder.tp_money_tv.setTextColor(ContextCompat.getColor(context,R.color.tips_color));
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.icon_graphic_gray);
            // setCompoundDrawables draws nothing unless bounds are set, so each icon is first
            // sized to its intrinsic width and height; the same step recurs in every branch below.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            holder.tp_money_tv.setCompoundDrawables(drawable, null, null, null);//设置左图标
        }else{
            if(!TextUtils.isEmpty(doctorInfo.twPrice)&& !TextUtils.equals("null",doctorInfo.twPrice)) {
                holder.tp_money_tv.setText(doctorInfo.twPrice+"元");
                holder.tp_money_tv.setTextColor(ContextCompat.getColor(context,R.color.second_color));
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.icon_consultation);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                holder.tp_money_tv.setCompoundDrawables(drawable, null, null, null);//设置左图标
            }else{
                holder.tp_money_tv.setText(holder.tp_money_default);
                holder.tp_money_tv.setTextColor(ContextCompat.getColor(context,R.color.tips_color));
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.icon_graphic_gray);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                holder.tp_money_tv.setCompoundDrawables(drawable, null, null, null);//设置左图标
            }
        }
        // zxVideo of "0" or a literal "null" price grays the video view; an empty price reaches
        // the inner else and is grayed too. A set price is shown with "元".
        if(TextUtils.equals("0",doctorInfo.zxVideo)||TextUtils.equals("null",doctorInfo.videoPrice)){
            holder.video_tv.setText(holder.video_default);
            holder.video_tv.setTextColor(ContextCompat.getColor(context,R.color.tips_color));
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.icon_video_gray);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            holder.video_tv.setCompoundDrawables(drawable, null, null, null);//设置左图标
        }else{
            if(!TextUtils.isEmpty(doctorInfo.videoPrice)&& !TextUtils.equals("null",doctorInfo.videoPrice)) {
                holder.video_tv.setText(doctorInfo.videoPrice+"元");
                holder.video_tv.setTextColor(ContextCompat.getColor(context,R.color.second_color));
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.icon_op);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                holder.video_tv.setCompoundDrawables(drawable, null, null, null);//设置左图标
            }else{
                holder.video_tv.setText(holder.video_default);
                holder.video_tv.setTextColor(ContextCompat.getColor(context,R.color.tips_color));
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.icon_video_gray);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                holder.video_tv.setCompoundDrawables(drawable, null, null, null);//设置左图标
            }
        }
        // When appointments are enabled, the label is highlighted, and the remaining-count row
        // appears only for a non-empty count other than "0"; "3" shows "剩余:3". When disabled, the
        // label is grayed and the count row is hidden whatever reaminNum holds.
        if(doctorInfo.appointmentEnabled){
            holder.gua_hao.setTextColor(ContextCompat.getColor(context,R.color.second_color));
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.icon_gua_hao_yeelow);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            holder.gua_hao.setCompoundDrawables(drawable, null, null, null);//设置左图标
            if(!TextUtils.isEmpty(doctorInfo.reaminNum)&& !TextUtils.equals("0",doctorInfo.reaminNum)) {
                holder.NetworkClinicTimes_tv.setText("剩余:" + doctorInfo.reaminNum);
                holder.NetworkClinicTimes_tv.setVisibility(View.VISIBLE);
                holder.NetworkClinicTimes_ll.setVisibility(View.VISIBLE);
            }else{
                holder.NetworkClinicTimes_tv.setVisibility(View.GONE);
                holder.NetworkClinicTimes_ll.setVisibility(View.GONE);
            }
        }else{
            holder.gua_hao.setTextColor(ContextCompat.getColor(context,R.color.tips_color));
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.icon_consultation_small_gary);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            holder.gua_hao.setCompoundDrawables(drawable, null, null, null);//设置左图标
            holder.NetworkClinicTimes_tv.setVisibility(View.GONE);
            holder.NetworkClinicTimes_ll.setVisibility(View.GONE);
        }

    }

    @Override
    public void updataDatas(List<DoctorInfo> lists) {
        super.updataDatas(lists);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_gua_hao_doctor;
    }
}
