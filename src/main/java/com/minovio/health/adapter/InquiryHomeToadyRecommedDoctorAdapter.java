/*
 * Binds doctor entries for a recommendation list, reusing the item_doctor_for_free layout and
 * InquiryForFreeViewHolder through the same three BaseAdapter3 hooks. Unlike the free-doctor list,
 * the badge view shows the average score on a red background, and only the first department is
 * listed. setDatas fills the holder from the item at the given position.
 */
package com.minovio.health.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.minovio.health.R;
import com.minovio.health.adapter.viewholder.InquiryForFreeViewHolder;
import com.minovio.health.protocol.model.InquiryDoctorListResult;
import com.minovio.health.utils.ImageUtils;

import java.util.List;

public class InquiryHomeToadyRecommedDoctorAdapter extends BaseAdapter3<InquiryDoctorListResult.DoctorInfo, InquiryForFreeViewHolder> {
    private Activity activity;
    @Override
    protected InquiryForFreeViewHolder createHolder(View convertView) {
        return new InquiryForFreeViewHolder(convertView);
    }
    public InquiryHomeToadyRecommedDoctorAdapter(Activity activity, List<InquiryDoctorListResult.DoctorInfo> list){
        super(list);
        this.activity = activity;
    }

    @Override
    protected void setDatas(Context context, int position, InquiryForFreeViewHolder holder) {
        InquiryDoctorListResult.DoctorInfo data = getItem(position);

        int defaultHeadRes;
        // A null gender or "1" gets the male placeholder; any other value gets the woman
        // placeholder.
        if(data.gender!=null&&!data.gender.equals("1"))
            defaultHeadRes = R.drawable.icon_woman_doctor;
        else
            defaultHeadRes = R.drawable.icon_male_doctor;//default is male doctor;
        ImageUtils.loadCirclePlaceholder(context, ImageUtils.getFullUrl(data.avatarUrl),defaultHeadRes,holder.mForFreeDoctorHead);

        // The literal string "null" marks a missing score and is shown as "5.0分"; any other value
        // gets "分" appended, so "4.8" shows "4.8分".
        if (!data.avgScore.equals("null")) {
            holder.mInquiryFreeTimes_TV.setText((data.avgScore)+"分");
        }else{
            holder.mInquiryFreeTimes_TV.setText(("5.0")+"分");
        }

        // The badge view is the one the free-doctor list uses for its count, so its red background
        // is set here on every bind.
        holder.mInquiryFreeTimes_TV.setBackgroundResource(R.drawable.shape_red_solid_border);
        holder.mDoctorName.setText(data.doctorName);
        // Cleared because the holder can be reused; only the first department is appended, so
        // departments ["A", "B"] give "A ".
        holder.mDoctorService.setText("");
        List<InquiryDoctorListResult.DoctorDepartments> unitsName = data.unitsName;
        if(unitsName!=null&&unitsName.size()>0){
            holder.mDoctorService.append((data.unitsName.get(0).departmentName)+" ");
        }

    }

    @Override
    public void updataDatas(List<InquiryDoctorListResult.DoctorInfo> infoAll) {
        super.updataDatas(infoAll);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_doctor_for_free;
    }
}
