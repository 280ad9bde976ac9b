/*
 * Binds one row of the full consultation-session list from a SessionDoctorInfo. The adapter
 * provides the item_all_session layout and its holder, and setDatas fills avatar, name, title,
 * score, time, unread dot, session state and the hospital line. Session state has two outcomes:
 * sessionStatus "1" means ended, and any other value, including null, means in progress.
 */
package com.minovio.health.adapter;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.minovio.health.R;
import com.minovio.health.adapter.viewholder.InquirySessionAllListViewHolder;
import com.minovio.health.protocol.model.InquirySessionDoctorListResult;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ImageUtils;

import java.util.List;

public class InquirySessionAllListAdapter extends BaseAdapter3<InquirySessionDoctorListResult.SessionDoctorInfo, InquirySessionAllListViewHolder> {

    public InquirySessionAllListAdapter(List<InquirySessionDoctorListResult.SessionDoctorInfo> mDatas) {
        super(mDatas);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_all_session;
    }

    @Override
    protected InquirySessionAllListViewHolder createHolder(View itemView) {
        return new InquirySessionAllListViewHolder(itemView);
    }

    @Override
    protected void setDatas(Context context, int currentPosition, InquirySessionAllListViewHolder holder) {
        // 重置布局
        holder.typeOneLL.setVisibility(View.GONE);
        // Both type layouts are hidden before binding, and setDatas never makes either one
        // visible, so they stay hidden in every row of this list.
        holder.typeTwoRL.setVisibility(View.GONE);

        final InquirySessionDoctorListResult.SessionDoctorInfo item = getItem(currentPosition);
        // 头像
        int headOfPortraitID = (item.gender != null && !item.gender.equals("1")) ? R.drawable.icon_woman_doctor :
                R.drawable.icon_male_doctor;
        // The gender placeholder rule is the same as in the doctor list: "1" or null gives the
        // male icon, any other value the female one.
        ImageUtils.loadCirclePlaceholder(context,ImageUtils.getFullUrl(item.avatarUrl),headOfPortraitID, holder.mInquirySessionPhoto_ENIV);
        // 名字
        holder.mSessionDoctorName_TV.setText(item.doctorName);
        // 职称
        holder.mSessionDoctoroffice_TV.setText(item.office);
        //评价
        if(TextUtils.isEmpty(item.avgScore) || TextUtils.equals("null",item.avgScore)){
            holder.mDocScorcode.setVisibility(View.GONE);
        }else{
            holder.mDocScorcode.setVisibility(View.VISIBLE);
            holder.mDocScorcode.setText(item.avgScore);
        }
        //时间
        String createDate = item.createDate;
        // The timestamp is reformatted from second to minute precision by dropping the seconds. A
        // null createDate leaves the time text unchanged.
        if (createDate != null) {
            createDate = CommonUtil.ExchangeTimeformat(createDate,
                    "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm");
            holder.mSessionCreateTime_TV.setText(createDate);
        }
        // 判断是否显示小红点
        if (item.mRedDot) {
            holder.mInquirySessionRedDot_IV.setVisibility(View.VISIBLE);
        } else {
            holder.mInquirySessionRedDot_IV.setVisibility(View.GONE);
        }
        // 判断是否已结束
        if (TextUtils.equals("1", item.sessionStatus)) {
            holder.mSessionState_TV.setText("已结束");
            holder.mSessionState_TV.setTextColor(ContextCompat.getColor(context, R.color.second_color));
            // View.setBackground exists only from API 16 (Jelly Bean), so older versions set the
            // same drawable through setBackgroundResource.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                holder.mSessionState_TV.setBackground(ContextCompat.getDrawable(context, R.drawable.custom_round_normal_gray));
            } else {
                holder.mSessionState_TV.setBackgroundResource(R.drawable.custom_round_normal_gray);
            }
        } else {
            holder.mSessionState_TV.setText("进行中");
            holder.mSessionState_TV.setTextColor(ContextCompat.getColor(context, R.color.theme_red));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                holder.mSessionState_TV.setBackground(ContextCompat.getDrawable(context, R.drawable.custom_round_normal_red));
            } else {
                holder.mSessionState_TV.setBackgroundResource(R.drawable.custom_round_normal_red);
            }
        }
        // 医院 科室
        holder.mSessionMessage_TV.setText(item.hospitalName + " "
                + item.units);
    }

    @Override
    public void updataDatas(List<InquirySessionDoctorListResult.SessionDoctorInfo> mDatas) {
        super.updataDatas(mDatas);
    }
}
