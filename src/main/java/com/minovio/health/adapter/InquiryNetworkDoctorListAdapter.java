/*
 * Binds doctor entries to item_inquiry_network_doctor rows: avatar, score, title, name, hospital
 * and departments, prescription badge, online label, specialty, consultation and comment counts, a
 * used/total ticket counter and four service labels, each drawn in an active or gray style. Most
 * views whose look depends on data are set in both branches, or reset first, because the holder
 * can come from an earlier row. Several fields use the literal string "null" for a missing value.
 * The class overrides BaseAdapter3's createHolder, setDatas and getItemLayoutId hooks.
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
import com.minovio.health.adapter.viewholder.InquiryDoctorNetworkListViewHolder;
import com.minovio.health.protocol.model.InquiryDoctorListResult;
import com.minovio.health.utils.ImageUtils;

import java.util.List;

public class InquiryNetworkDoctorListAdapter extends BaseAdapter3<InquiryDoctorListResult.DoctorInfo, InquiryDoctorNetworkListViewHolder> {
    private Activity activity;
    @Override
    protected InquiryDoctorNetworkListViewHolder createHolder(View convertView) {
        return new InquiryDoctorNetworkListViewHolder(convertView);
    }
    public InquiryNetworkDoctorListAdapter(Activity activity,List<InquiryDoctorListResult.DoctorInfo> list){
        super(list);
        this.activity = activity;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void setDatas(Context context, int position, InquiryDoctorNetworkListViewHolder holder) {
        InquiryDoctorListResult.DoctorInfo data = getItem(position);
        int defaultHeadRes;
        // A null gender or "1" picks the male placeholder; any other value picks the woman
        // placeholder.
        if(data.gender!=null&&!data.gender.equals("1"))
            defaultHeadRes = R.drawable.icon_woman_doctor;
        else
            defaultHeadRes = R.drawable.icon_male_doctor;//default is male doctor;
        ImageUtils.loadCirclePlaceholder(context, ImageUtils.getFullUrl(data.avatarUrl),defaultHeadRes,holder.mInquiryDoctorPhoto_ENIV);
        // The string "null" marks a missing score and shows the default "5.0分"; otherwise "分" is
        // appended, so "4.5" gives "4.5分".
        if (!data.avgScore.equals("null")) {
            holder.mInquiryDoctorSore_TV.setText((data.avgScore)+"分");
        }else{
            holder.mInquiryDoctorSore_TV.setText("5.0分");
        }
        // Made visible first so a reused row that hid it shows the title again; it is hidden when
        // office is null, "null" or empty.
        holder.mInquiryDoctorPosition_TV.setVisibility(View.VISIBLE);
        if(data.office!=null&&!"null".equals(data.office)&&!"".equals(data.office))
            holder.mInquiryDoctorPosition_TV.setText(data.office);
        else
            holder.mInquiryDoctorPosition_TV.setVisibility(View.GONE);
        holder.mInquiryDoctorName_TV.setText(data.doctorName);
        // Hospital name and each department are each followed by a space, so "H" with departments
        // ["A", "B"] gives "H A B ".
        holder.mInquiryDoctorHospital_TV.setText(data.hospitalName+" ");
        if(data.unitsName!=null){
            for ( int i = 0 ; i<data.unitsName.size();i++) {
                holder.mInquiryDoctorHospital_TV.append((data.unitsName.get(i).departmentName)+" ");
            }
        }
        // Hidden by default and shown only when ext1 is non-empty and not "null".
        holder.enablePrescription_TV.setVisibility(View.GONE);
        if(!TextUtils.isEmpty(data.ext1)&&!TextUtils.equals("null",data.ext1)){
            holder.enablePrescription_TV.setVisibility(View.VISIBLE);
        }
        /** 在线情况*/
        switch (data.ext5){
            // Value "2" shows the red "在线" label; "1" and any other value hide it while still
            // resetting its color and background to the gray style.
            case "2"://在线
                holder.at_line_state_tv.setVisibility(View.VISIBLE);
                holder.at_line_state_tv.setText("在线");
                holder.at_line_state_tv.setTextColor(context.getResources().getColor(R.color.theme_red));
                holder.at_line_state_tv.setBackgroundResource(R.drawable.shape_border_with_red_stroke);
                break;
            case "1":
            default:
                holder.at_line_state_tv.setVisibility(View.GONE);
                holder.at_line_state_tv.setTextColor(context.getResources().getColor(R.color.second_color));
                holder.at_line_state_tv.setBackgroundResource(R.drawable.shape_doctor_not_line_646464_bg);
                break;
        }

        holder.mInquiryDoctorGood_TV.setText(data.good);
        // The string "null" shows "咨询:0"; otherwise the raw count follows the prefix, so "12"
        // shows "咨询:12".
        if (!data.advisoryCount.equals("null")) {
            holder.mInquiryCount_TV.setText("咨询:"+data.advisoryCount);
        }else{
            holder.mInquiryCount_TV.setText("咨询:0");
        }
        if (!data.commentCount.equals("null")) {
            holder.mCommentCount_TV.setText("评论:"+ data.commentCount);
        }else{
            // String concatenation turns the int 0 into "评论:0".
            holder.mCommentCount_TV.setText("评论:"+0);
        }
        // With a total present the counter reads "used/total", for example "3/10"; the strings are
        // compared as text, so "10/10" switches to the gray style while "3/10" uses the
        // chooseHospitalItem_borderColor text and the shape_00ab4b_border background.
        if(!TextUtils.isEmpty(data.totalTikets)){
            holder.NetworkClinicTimes_tv.setText(data.useTickets+"/"+data.totalTikets);
            if(TextUtils.equals(data.useTickets,data.totalTikets)){
                holder.NetworkClinicTimes_tv.setTextColor(ContextCompat.getColor(context,R.color.second_color));
                holder.NetworkClinicTimes_ll.setBackgroundResource(R.drawable.shape_doctor_not_line_646464_bg);
            }else{
                holder.NetworkClinicTimes_tv.setTextColor(ContextCompat.getColor(context,R.color.chooseHospitalItem_borderColor));
                holder.NetworkClinicTimes_ll.setBackgroundResource(R.drawable.shape_00ab4b_border);
            }
        }else{
            // No total clears the text and applies the same gray style as a full counter.
            holder.NetworkClinicTimes_tv.setText("");
            holder.NetworkClinicTimes_tv.setTextColor(ContextCompat.getColor(context,R.color.second_color));
            holder.NetworkClinicTimes_ll.setBackgroundResource(R.drawable.shape_doctor_not_line_646464_bg);
        }
        /** 图文咨询 */
        if(!TextUtils.equals("1", data.zxTw)||TextUtils.isEmpty(data.twPrice)||TextUtils.equals("null",data.twPrice)||TextUtils.equals("0",data.twPrice)){
            holder.tp_money_tv.setTextColor(ContextCompat.getColor(context,R.color.tips_color));
            Drawable leftDrawable = ContextCompat.getDrawable(context,R.drawable.icon_graphic_gray);
            // setCompoundDrawables draws each drawable at its own bounds, so the bounds are set to
            // its intrinsic size or the icon would not appear.
            leftDrawable.setBounds(0, 0, leftDrawable.getIntrinsicWidth(), leftDrawable.getIntrinsicHeight());
            holder.tp_money_tv.setCompoundDrawables(leftDrawable,null,null,null);
        }else{
            holder.tp_money_tv.setTextColor(ContextCompat.getColor(context,R.color.second_color));
            Drawable leftDrawable = ContextCompat.getDrawable(context,R.drawable.icon_graphic_green);
            leftDrawable.setBounds(0, 0, leftDrawable.getIntrinsicWidth(), leftDrawable.getIntrinsicHeight());
            holder.tp_money_tv.setCompoundDrawables(leftDrawable,null,null,null);
        }
        /** 视频咨询*/
        if(TextUtils.equals("0",data.zxVideo)||TextUtils.isEmpty(data.videoPrice)||TextUtils.equals("null",data.videoPrice)||TextUtils.equals("0",data.videoPrice)){
            holder.video_tv.setTextColor(ContextCompat.getColor(context,R.color.tips_color));
            Drawable leftDrawable = ContextCompat.getDrawable(context,R.drawable.icon_video_gray);
            leftDrawable.setBounds(0, 0, leftDrawable.getIntrinsicWidth(), leftDrawable.getIntrinsicHeight());
            holder.video_tv.setCompoundDrawables(leftDrawable,null,null,null);
        }else{
            holder.video_tv.setTextColor(ContextCompat.getColor(context,R.color.second_color));
            Drawable leftDrawable = ContextCompat.getDrawable(context,R.drawable.icon_video_red);
            leftDrawable.setBounds(0, 0, leftDrawable.getIntrinsicWidth(), leftDrawable.getIntrinsicHeight());
            holder.video_tv.setCompoundDrawables(leftDrawable,null,null,null);
        }
        /** 门诊预约*/
        if(TextUtils.equals("0",data.zxVideo)||TextUtils.isEmpty(data.videoPrice)||TextUtils.equals("null",data.videoPrice)||TextUtils.equals("0",data.videoPrice)){
            holder.gua_hao.setTextColor(ContextCompat.getColor(context,R.color.tips_color));
            Drawable leftDrawable = ContextCompat.getDrawable(context,R.drawable.icon_registered_gray);
            leftDrawable.setBounds(0, 0, leftDrawable.getIntrinsicWidth(), leftDrawable.getIntrinsicHeight());
            holder.gua_hao.setCompoundDrawables(leftDrawable,null,null,null);
        }else{
            holder.gua_hao.setTextColor(ContextCompat.getColor(context,R.color.second_color));
            Drawable leftDrawable = ContextCompat.getDrawable(context,R.drawable.icon_registered_yellow);
            leftDrawable.setBounds(0, 0, leftDrawable.getIntrinsicWidth(), leftDrawable.getIntrinsicHeight());
            holder.gua_hao.setCompoundDrawables(leftDrawable,null,null,null);
        }
        /** 电话咨询*/
        if(TextUtils.equals("0",data.zxAudio)||TextUtils.isEmpty(data.audioPrice)||TextUtils.equals("null",data.audioPrice)||TextUtils.equals("0",data.audioPrice)){
            holder.phoneInquiryFlagTV.setTextColor(ContextCompat.getColor(context,R.color.tips_color));
            Drawable leftDrawable = ContextCompat.getDrawable(context,R.drawable.icon_phone_gray);
            leftDrawable.setBounds(0, 0, leftDrawable.getIntrinsicWidth(), leftDrawable.getIntrinsicHeight());
            holder.phoneInquiryFlagTV.setCompoundDrawables(leftDrawable,null,null,null);
        }else{
            holder.phoneInquiryFlagTV.setTextColor(ContextCompat.getColor(context,R.color.second_color));
            Drawable leftDrawable = ContextCompat.getDrawable(context,R.drawable.icon_phone_green);
            leftDrawable.setBounds(0, 0, leftDrawable.getIntrinsicWidth(), leftDrawable.getIntrinsicHeight());
            holder.phoneInquiryFlagTV.setCompoundDrawables(leftDrawable,null,null,null);
        }
    }

    @Override
    public void updataDatas(List<InquiryDoctorListResult.DoctorInfo> infoAll) {
        super.updataDatas(infoAll);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_inquiry_network_doctor;
    }
}
