/*
 * Caches the avatar, free-times label, name and service label of one doctor card in the free
 * inquiry list, looked up once when the holder is created.
 */
package com.minovio.health.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.adapter.ViewBindingHolder;

/**
 * 免费问诊的doctor显示
 */

public class InquiryForFreeViewHolder extends ViewBindingHolder {
    public ImageView mForFreeDoctorHead;//头像
    public TextView mInquiryFreeTimes_TV;
    public TextView mDoctorName;
    public TextView mDoctorService;


    /**
     * No view state is set here, so each cached view keeps its inflated content until a binder
     * changes it.
     */
    public InquiryForFreeViewHolder(View view) {
        super(view);

        mForFreeDoctorHead = (ImageView) view.findViewById(R.id.ForFreeDoctorHead);
        mInquiryFreeTimes_TV = (TextView) view.findViewById(R.id.InquiryFreeTimes_TV);
        mDoctorName = (TextView) view.findViewById(R.id.DoctorName);
        mDoctorService = (TextView) view.findViewById(R.id.DoctorService);
    }
}
