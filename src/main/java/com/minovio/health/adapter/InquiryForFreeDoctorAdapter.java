/*
 * Binds doctor entries to rows of item_doctor_for_free, showing a round avatar with a gender-based
 * placeholder, the free-times count, the doctor name and every department name. It overrides three
 * BaseAdapter3 hooks: createHolder wraps a row view in an InquiryForFreeViewHolder,
 * getItemLayoutId names the row layout, and setDatas fills that holder from the item at the given
 * position.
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

public class InquiryForFreeDoctorAdapter extends BaseAdapter3<InquiryDoctorListResult.DoctorInfo, InquiryForFreeViewHolder> {
    private Activity activity;
    @Override
    protected InquiryForFreeViewHolder createHolder(View convertView) {
        return new InquiryForFreeViewHolder(convertView);
    }
    public InquiryForFreeDoctorAdapter(Activity activity, List<InquiryDoctorListResult.DoctorInfo> list){
        super(list);
        this.activity = activity;
    }

    @Override
    protected void setDatas(Context context, int position, InquiryForFreeViewHolder holder) {
        InquiryDoctorListResult.DoctorInfo data = getItem(position);

        // A null gender or "1" gets the male placeholder; any other value, an empty string
        // included, gets the woman placeholder.
        int defaultHeadRes;
        if(data.gender!=null&&!data.gender.equals("1"))
            defaultHeadRes = R.drawable.icon_woman_doctor;
        else
            defaultHeadRes = R.drawable.icon_male_doctor;//default is male doctor;
        ImageUtils.loadCirclePlaceholder(context, ImageUtils.getFullUrl(data.avatarUrl),defaultHeadRes,holder.mForFreeDoctorHead);

        holder.mInquiryFreeTimes_TV.setText((data.freeTimes)+"次");
        holder.mDoctorName.setText(data.doctorName);
        // Cleared first because a holder can come from an earlier row and the loop below only
        // appends; with a null or empty unitsName the text stays empty.
        holder.mDoctorService.setText("");
        if(data.unitsName!=null){
            for ( int i = 0 ; i<data.unitsName.size();i++) {
                // Each department name is followed by a space, so departments "A" and "B" give "A
                // B ".
                holder.mDoctorService.append((data.unitsName.get(i).departmentName)+" ");
            }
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
