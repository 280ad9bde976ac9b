/*
 * Binds one recommended-doctor row from a DoctorInfo item. The adapter overrides three
 * BaseAdapter3 hooks: a row layout id, a factory that wraps a row view in an
 * InquiryRecommendDoctorViewHolder, and setDatas, which copies the item at a position into that
 * holder's views. setDatas reads only the item and the passed Context. Every view it touches is
 * set in every branch, so a row never keeps text, colour or visibility from the item shown in it
 * before. Throughout, a server string equal to the literal "null" is treated the same as a missing
 * value.
 */
package com.minovio.health.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.minovio.health.R;
import com.minovio.health.adapter.viewholder.InquiryRecommendDoctorViewHolder;
import com.minovio.health.protocol.model.InquiryDoctorListResult;
import com.minovio.health.utils.ImageUtils;

import java.util.List;

/**
 * Holds no fields of its own; all row data comes from the item list handed to BaseAdapter3.
 */
public class InquiryRecommendDoctorAdapter extends BaseAdapter3<InquiryDoctorListResult.DoctorInfo, InquiryRecommendDoctorViewHolder> {

    public InquiryRecommendDoctorAdapter(Activity context, List<InquiryDoctorListResult.DoctorInfo> mDatas) {
        super(mDatas);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_inquiry_home_recommand_doctor;
    }

    @Override
    protected InquiryRecommendDoctorViewHolder createHolder(View itemView) {
        return new InquiryRecommendDoctorViewHolder(itemView);
    }

    /**
     * Fills the holder in a fixed order: avatar, score, title, name, hospital and department,
     * prescription badge, specialty, counts. It then sets four service indicators (graphic, video,
     * registration, phone), each switching its text colour and left icon between an enabled and a
     * disabled look.
     */
    @Override
    protected void setDatas(Context context, int currentPosition, InquiryRecommendDoctorViewHolder holder) {
        final InquiryDoctorListResult.DoctorInfo item = getItem(currentPosition);
        // 头像
        int headOfPortraitID = (item.gender != null && !item.gender.equals("1")) ? R.drawable.icon_woman_doctor :
                R.drawable.icon_male_doctor;

        // Gender "1" or null picks the male placeholder and any other value the female one, e.g.
        // "2" gives icon_woman_doctor. That placeholder goes with the circular avatar loaded from
        // the full URL built from avatarUrl.
        ImageUtils.loadCirclePlaceholder(context,ImageUtils.getFullUrl(item.avatarUrl),headOfPortraitID, holder.mInquiryDoctorPhoto_ENIV);
        // 评分
        if (!item.avgScore.equals("null")) {
            // A score is shown as received with the 分 suffix, e.g. "4.8" becomes "4.8分". Only the
            // literal string "null" falls back to 5.0.
            holder.mInquiryDoctorSore_TV.setText(item.avgScore + "分");
        } else {
            holder.mInquiryDoctorSore_TV.setText("5.0分");// 没有评分则显示满分
        }
        // 职称
        holder.mInquiryDoctorPosition_TV.setVisibility(View.VISIBLE);
        // Null, "null" and empty all hide the title. The view is made visible just before, so a
        // row that hid it for an earlier item shows it again when this item has a title.
        if (item.office != null && !"null".equals(item.office) &&  !"".equals(item.office)) {
            holder.mInquiryDoctorPosition_TV.setText(item.office);
        } else {
            holder.mInquiryDoctorPosition_TV.setVisibility(View.GONE);// 无职称则不显示
        }
        // 名字
        holder.mInquiryDoctorName_TV.setText(item.doctorName);

        // 医院 科室
        holder.mInquiryDoctorHospital_TV.setText(item.hospitalName + " ");
        // Only the first department is appended, e.g. hospital "A" with departments [X, Y] gives
        // "A X ". A null or empty list leaves the hospital name and one trailing space.
        if (item.unitsName != null && item.unitsName.size() > 0) {
            holder.mInquiryDoctorHospital_TV
                    .append(item.unitsName.get(0).departmentName + " ");
        }
        // The prescription badge shows only when ext1 holds a real value; empty, null or "null"
        // hides it.
        if(TextUtils.isEmpty(item.ext1) || TextUtils.equals("null",item.ext1)){
            holder.enablePrescription_TV.setVisibility(View.GONE);
        }else{
            holder.enablePrescription_TV.setVisibility(View.VISIBLE);
        }
        // 擅长
        holder.mInquiryDoctorGood_TV.setText(item.good);
        // Only the literal "null" becomes 0, giving "咨询:0". Any other string, including an empty
        // one, is shown as received, e.g. "" gives "咨询:".
        if (!item.advisoryCount.equals("null")) {
            holder.mInquiryCount_TV.setText("咨询:" + item.advisoryCount);
        } else {
            holder.mInquiryCount_TV.setText("咨询:0"); // 没有咨询数则显示0
        }
        if (!item.commentCount.equals("null")) {
            holder.mCommentCount_TV.setText("评论:" + item.commentCount);
        } else {
            holder.mCommentCount_TV.setText("评论:0");
        }
        // The graphic indicator uses second_color and the green icon only when zxTw is "1" and
        // twPrice is non-empty, not "null" and not "0". Every other case falls to the grey look,
        // including zxTw "1" with price "0".
        if(TextUtils.equals("1",item.zxTw)){
            if(!TextUtils.isEmpty(item.twPrice) && !TextUtils.equals("null",item.twPrice) && !TextUtils.equals("0",item.twPrice)){
                holder.tp_money_tv.setTextColor(ContextCompat.getColor(context, R.color.second_color));
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.icon_graphic_green);
                // setCompoundDrawables draws nothing for a drawable without bounds, so each icon
                // is sized to its intrinsic width and height first.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                holder.tp_money_tv.setCompoundDrawables(drawable, null, null, null);
            }else{
                holder.tp_money_tv.setTextColor(ContextCompat.getColor(context, R.color.tips_color));
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.icon_graphic_gray);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                holder.tp_money_tv.setCompoundDrawables(drawable, null, null, null);
            }
        }else{
            holder.tp_money_tv.setTextColor(ContextCompat.getColor(context, R.color.tips_color));
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.icon_graphic_gray);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            holder.tp_money_tv.setCompoundDrawables(drawable, null, null, null);
        }
        //视频是否开启
        if(TextUtils.equals("1", item.zxVideo)){
            if (!TextUtils.isEmpty(item.videoPrice) && !TextUtils.equals("null", item.videoPrice) && !TextUtils.equals("0",item.videoPrice)) {
                holder.video_tv.setTextColor(ContextCompat.getColor(context, R.color.second_color));
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.icon_video_red);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                holder.video_tv.setCompoundDrawables(drawable, null, null, null);
            }else{
                holder.video_tv.setTextColor(ContextCompat.getColor(context, R.color.tips_color));
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.icon_video_gray);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                holder.video_tv.setCompoundDrawables(drawable, null, null, null);
            }
        }else{
            holder.video_tv.setTextColor(ContextCompat.getColor(context, R.color.tips_color));
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.icon_video_gray);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            holder.video_tv.setCompoundDrawables(drawable, null, null, null);
        }
        //挂号是否开启
        if(!item.appointmentEnabled){
            holder.gua_hao.setTextColor(ContextCompat.getColor(context, R.color.tips_color));
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.icon_registered_gray);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            holder.gua_hao.setCompoundDrawables(drawable,null,null,null);
        }else{
            holder.gua_hao.setTextColor(ContextCompat.getColor(context, R.color.second_color));
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.icon_registered_yellow);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            holder.gua_hao.setCompoundDrawables(drawable,null,null,null);
        }
        //电话问诊
        if(TextUtils.equals("0", item.zxAudio) || TextUtils.isEmpty(item.audioPrice) || TextUtils.equals("null", item.audioPrice) || TextUtils.equals("0",item.audioPrice)){
            holder.phoneInquiryFlagTV.setTextColor(ContextCompat.getColor(context, R.color.tips_color));
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.icon_phone_gray);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            holder.phoneInquiryFlagTV.setCompoundDrawables(drawable, null, null, null);
        }else{
            holder.phoneInquiryFlagTV.setTextColor(ContextCompat.getColor(context, R.color.second_color));
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.icon_phone_green);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            holder.phoneInquiryFlagTV.setCompoundDrawables(drawable, null, null, null);
        }
    }


    @Override
    public void updataDatas(List<InquiryDoctorListResult.DoctorInfo> mDatas) {
        super.updataDatas(mDatas);
    }
}
