/*
 * Binds rows of a shared-answer list from ShareAnswerItem, and makes each row open
 * ShareAnswerDetailActivity for its own item. The hospital line shows only when the item carries
 * doctorInfo. The state value decides which of two subject views holds the content and which flag
 * icon is shown.
 */
package com.minovio.health.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.minovio.health.R;
import com.minovio.health.activity.ShareAnswerDetailActivity;
import com.minovio.health.adapter.viewholder.InquirySessionHeadListViewHolder;
import com.minovio.health.bean.MyShareAnswerResultInfo;

import java.util.List;

public class InquirySessionHeadAdapter extends BaseAdapter3<MyShareAnswerResultInfo.ShareAnswerItem, InquirySessionHeadListViewHolder> {

    public InquirySessionHeadAdapter(List<MyShareAnswerResultInfo.ShareAnswerItem> mDatas) {
        super(mDatas);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_inquiry_head_session_doctor;
    }

    @Override
    protected InquirySessionHeadListViewHolder createHolder(View itemView) {
        return new InquirySessionHeadListViewHolder(itemView);
    }

    @Override
    protected void setDatas(final Context context, int currentPosition, InquirySessionHeadListViewHolder holder) {
        final MyShareAnswerResultInfo.ShareAnswerItem item = getItem(currentPosition);

        if(item.doctorInfo == null){
            holder.InquiryDoctorHospital_TV.setVisibility(View.GONE);
        }else{
            holder.InquiryDoctorHospital_TV.setVisibility(View.VISIBLE);
        }
        // Both subject views are hidden first and exactly one is shown below, so a reused row
        // never shows both.
        holder.subject.setVisibility(View.GONE);
        holder.subjectTwo.setVisibility(View.GONE);
        // State "2" uses the solved icon and subject; any other state, including null, uses the
        // grey answer icon and subjectTwo.
        if(TextUtils.equals("2",item.state)){
            holder.phone_doctor_flag_iv.setImageResource(R.drawable.icon_have_to_solve);
            holder.subject.setText(item.content);
            holder.subject.setVisibility(View.VISIBLE);
        }else{
            holder.phone_doctor_flag_iv.setImageResource(R.drawable.icon_answer_gray);
            holder.subjectTwo.setText(item.content);
            holder.subjectTwo.setVisibility(View.VISIBLE);
        }
        // setOnClickListener replaces the listener from the previous bind, so a click opens the
        // item bound last. The extras carry that item's quickInterrogationId and isShareAnswer
        // false.
        holder.itemContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("quickInterrogationId", item.quickInterrogationId);
                bundle.putBoolean("isShareAnswer", false);
                Intent intent = new Intent(context, ShareAnswerDetailActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
    }

}
