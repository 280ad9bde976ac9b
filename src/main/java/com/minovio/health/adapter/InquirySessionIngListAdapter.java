/*
 * Binds rows of the in-progress session list and picks one of two row layouts from the
 * consultation type zxType. Type "12" fills typeTwoRL, and that block opens
 * ShareAnswerDetailActivity with the sessionId. Every other type fills typeOneLL. In typeOneLL,
 * type "8" uses the voice block with a status label, and the rest use the chat block with time,
 * last message and a right-side icon. Both layouts are hidden at the start of setDatas, so only
 * the branch taken shows one.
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
import com.minovio.health.adapter.viewholder.InquirySessionIngListViewHolder;
import com.minovio.health.protocol.model.InquirySessionDoctorListResult;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ImageUtils;

import java.util.List;

public class InquirySessionIngListAdapter extends BaseAdapter3<InquirySessionDoctorListResult.SessionDoctorInfo, InquirySessionIngListViewHolder> {

    public InquirySessionIngListAdapter(List<InquirySessionDoctorListResult.SessionDoctorInfo> mDatas) {
        super(mDatas);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_ing_session;
    }

    @Override
    protected InquirySessionIngListViewHolder createHolder(View itemView) {
        return new InquirySessionIngListViewHolder(itemView);
    }

    @Override
    protected void setDatas(final Context context, int currentPosition, InquirySessionIngListViewHolder holder) {
        // 重置布局
        holder.typeOneLL.setVisibility(View.GONE);
        holder.typeTwoRL.setVisibility(View.GONE);

        final InquirySessionDoctorListResult.SessionDoctorInfo item = getItem(currentPosition);

        // 头像
        int headOfPortraitID = (item.gender != null && !item.gender.equals("1")) ? R.drawable.icon_woman_doctor :
                R.drawable.icon_male_doctor;
        // zxType "13" replaces the gender placeholder with icon_head_blo_sugar. The gender choice
        // above applies to all other types, e.g. "2" gives the female icon and null or "1" the
        // male.
        if("13".equals(item.zxType)){
            //如果是血糖健康管家，显示血糖上的头像
            ImageUtils.loadCirclePlaceholder(context,ImageUtils.getFullUrl(item.avatarUrl),R.mipmap.icon_head_blo_sugar, holder.mInquirySessionPhoto_ENIV);
        }else{
            ImageUtils.loadCirclePlaceholder(context,ImageUtils.getFullUrl(item.avatarUrl),headOfPortraitID, holder.mInquirySessionPhoto_ENIV);
        }
        // 判断是否显示小红点
        if (item.mRedDot) {
            holder.mInquirySessionRedDot_IV.setVisibility(View.VISIBLE);
        } else {
            holder.mInquirySessionRedDot_IV.setVisibility(View.GONE);
        }
        // In the quick branch, sessionStatus "1" shows the solved icon, puts the content in
        // subject and shows the hospital line. Any other status shows the grey icon, puts the
        // content in subjectTwo and hides the hospital line.
        if(TextUtils.equals("12",item.zxType)){//快速问诊
            holder.typeTwoRL.setVisibility(View.VISIBLE);
            holder.subject.setVisibility(View.GONE);
            holder.subjectTwo.setVisibility(View.GONE);
            if(TextUtils.equals("1",item.sessionStatus)){
                holder.quickInquiryFlag.setImageResource(R.drawable.icon_have_to_solve);
                holder.subject.setText(item.quickInterrogationContent);
                holder.subject.setVisibility(View.VISIBLE);
                holder.quickInquiryDoctorHospital_TV.setVisibility(View.VISIBLE);
            }else{
                holder.quickInquiryFlag.setImageResource(R.drawable.icon_answer_gray);
                holder.subjectTwo.setText(item.quickInterrogationContent);
                holder.subjectTwo.setVisibility(View.VISIBLE);
                holder.quickInquiryDoctorHospital_TV.setVisibility(View.GONE);
            }
            // The hospital text is set or cleared before units are appended, so a reused row drops
            // the previous hospital. For example, units "X" with no hospital gives " X".
            if(!TextUtils.isEmpty(item.hospitalName)) {
                holder.quickInquiryDoctorHospital_TV.setText(item.hospitalName);
            } else {
                holder.quickInquiryDoctorHospital_TV.setText("");
            }
            if(!TextUtils.isEmpty(item.units)) {
                holder.quickInquiryDoctorHospital_TV.append(" " + item.units);
            }
            // The sessionId travels under the quickInterrogationId key with isShareAnswer false,
            // the same extras InquirySessionHeadAdapter sends for its items.
            holder.typeTwoRL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("quickInterrogationId", item.sessionId);
                    bundle.putBoolean("isShareAnswer",false);
                    Intent intent = new Intent(context, ShareAnswerDetailActivity.class);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });
        }else{//普通聊天布局
            holder.typeOneLL.setVisibility(View.VISIBLE);
            // Voice type "8" shows the voice block and hides both the chat block and the right
            // arrow.
            if(TextUtils.equals("8",item.zxType)){
                holder.voiceInquiryLL.setVisibility(View.VISIBLE);
                holder.otherLl.setVisibility(View.GONE);
                holder.ArrowRight.setVisibility(View.GONE);
                // 职称
                if(!TextUtils.isEmpty(item.office)) {
                    holder.office.setText(item.office);
                    holder.office.setVisibility(View.VISIBLE);
                }else{
                    holder.office.setVisibility(View.GONE);
                }
                // 名字
                if(!TextUtils.isEmpty(item.doctorName)) {
                    holder.doctorName.setText(item.doctorName);
                }

                // 医院 科室
                if(!TextUtils.isEmpty(item.hospitalName)) {
                    holder.unitsName.setText(item.hospitalName);
                } else {
                    holder.unitsName.setText("");
                }
                if(!TextUtils.isEmpty(item.units)) {
                    holder.unitsName.append(" " + item.units);
                }
                // sessionStatus "0" shows awaiting consultation in red, "2" invalid and any other
                // value ended in grey, as in the session list, so a reused row shows its own status.
                if("0".equals(item.sessionStatus)){
                    holder.InquirySessionStatus_TV.setBackgroundResource(R.drawable.shape_inquriy_button_bg);
                    holder.InquirySessionStatus_TV.setTextColor(ContextCompat.getColor(context,R.color.theme_red));
                    holder.InquirySessionStatus_TV.setText("待问诊");
                }else{
                    holder.InquirySessionStatus_TV.setBackgroundResource(R.drawable.shape_inquriy_home_646464_button_bg);
                    holder.InquirySessionStatus_TV.setTextColor(ContextCompat.getColor(context,R.color.second_color));
                    holder.InquirySessionStatus_TV.setText("2".equals(item.sessionStatus) ? "无效" : "已结束");
                }
            }else{
                holder.voiceInquiryLL.setVisibility(View.GONE);
                holder.otherLl.setVisibility(View.VISIBLE);
                // Types "6" and "7" hide the arrow and the others show it. Type "13" then hides it
                // again further below.
                if(TextUtils.equals("6",item.zxType) || TextUtils.equals("7",item.zxType)){
                    holder.ArrowRight.setVisibility(View.GONE);
                }else{
                    holder.ArrowRight.setVisibility(View.VISIBLE);
                }
                // 名字
                holder.mSessionDoctorName_TV.setText(item.doctorName);
                holder.mSessionDoctorName_TV.append("医生");
                // 时间
                String createDate = item.createDate;
                if (createDate != null) {
                    // Only month, day, hour and minute are kept; year and seconds are dropped. A
                    // null createDate leaves the time text unchanged.
                    createDate = CommonUtil.ExchangeTimeformat(createDate,
                            "yyyy-MM-dd HH:mm:ss", "MM-dd HH:mm");
                    holder.mSessionCreateTime_TV.setText(createDate);
                }

                // 最后一条消息
                if(!TextUtils.isEmpty(item.lastMessage)) {
                    if (!item.lastMessage.equals("null")) {
                        holder.mSessionMessage_TV.setText(item.lastMessage);
                    } else {
                        holder.mSessionMessage_TV.setText("");
                    }
                } else {
                    holder.mSessionMessage_TV.setText("");
                }

                // Video type "9" always clears the message, overriding whatever was set just
                // above.
                if(TextUtils.equals("9",item.zxType)){
                    holder.mSessionMessage_TV.setText("");
                }
                // 按咨询类型设置右侧图标
                if(!TextUtils.isEmpty(item.zxType)) {
                    if ("11".equals(item.zxType)) {
                        holder.ArrowRight.setImageResource(R.mipmap.icon_private);
                    } else if ("9".equals(item.zxType)) {
                        holder.ArrowRight.setImageResource(R.mipmap.icon_video);
                    }else if("13".equals(item.zxType)){
                        holder.ArrowRight.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    @Override
    public void updataDatas(List<InquirySessionDoctorListResult.SessionDoctorInfo> mDatas) {
        super.updataDatas(mDatas);
    }
}
