/*
 * Shows visit records as item_see_doctor rows: the patient's name, then a line with the age from
 * CommonUtil.birthdayToAge followed by two spaces and a gender character.
 */
package com.minovio.health.adapter;

import android.content.Context;
import android.view.View;

import com.minovio.health.R;
import com.minovio.health.adapter.viewholder.SeeDoctorViewHolder;
import com.minovio.health.protocol.model.InquirySeeDoctorListResult;
import com.minovio.health.utils.CommonUtil;

import java.util.List;

public class SeeDoctorListAdapter extends BaseAdapter3<InquirySeeDoctorListResult.SeeDoctorInfo, SeeDoctorViewHolder> {
    public SeeDoctorListAdapter(List<InquirySeeDoctorListResult.SeeDoctorInfo> data) {
        super(data);
    }

    @Override
    protected SeeDoctorViewHolder createHolder(View itemView) {
        return new SeeDoctorViewHolder(itemView);
    }

    @Override
    protected void setDatas(Context context, int position, SeeDoctorViewHolder holder) {
        InquirySeeDoctorListResult.SeeDoctorInfo data = getItem(position);
        holder.name.setText(data.patientName);
        String age = CommonUtil.birthdayToAge(data.patientBirthday);

        // setText runs in both branches so a recycled row never keeps old text before the gender
        // is appended; with no age only the gender shows.
        if (age != null) {
            holder.mAgeAndSix_TV.setText(age);
        } else {
            holder.mAgeAndSix_TV.setText("");
        }
        // Any gender other than "male", or none, is shown as female.
        if("male".equals(data.patientGender)){
            holder.mAgeAndSix_TV.append("  "+"男");
        }else{
            holder.mAgeAndSix_TV.append("  "+"女");

        }
    }
    /**
     * Only forwards to BaseAdapter3 and adds no behavior of its own.
     */
    @Override
    public void updataDatas(List<InquirySeeDoctorListResult.SeeDoctorInfo> newDatas) {
        super.updataDatas(newDatas);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_see_doctor;
    }
}
