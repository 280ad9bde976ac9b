/*
 * Caches nine child views of one row, two images and seven texts, each found once by resource id
 * when the holder is created and exposed as public fields for binding code.
 */
package com.minovio.health.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.adapter.ViewBindingHolder;

public class OutpatientClinicViewHolder extends ViewBindingHolder {
    public ImageView outpatient_clinic_icon;
    public TextView out_clinic_name;
    public TextView clinic;
    public TextView professionalTitle;
    public TextView week_day;
    public TextView partition;
    public TextView jobtime;
    public TextView major;
    public ImageView clinic_wushi;

    /**
     * Field names match their ids one to one. An id absent from the row layout leaves that field
     * null, while a mismatched view type throws ClassCastException here.
     */
    public OutpatientClinicViewHolder(View view) {
        super(view);
        outpatient_clinic_icon = (ImageView) view.findViewById(R.id.outpatient_clinic_icon);
        out_clinic_name = (TextView) view.findViewById(R.id.out_clinic_name);
        clinic = (TextView) view.findViewById(R.id.clinic);
        professionalTitle = (TextView) view.findViewById(R.id.professionalTitle);
        week_day = (TextView) view.findViewById(R.id.week_day);
        partition = (TextView) view.findViewById(R.id.partition);
        jobtime = (TextView) view.findViewById(R.id.jobtime);
        major = (TextView) view.findViewById(R.id.major);
        clinic_wushi = (ImageView) view.findViewById(R.id.clinic_wushi);
    }
}
