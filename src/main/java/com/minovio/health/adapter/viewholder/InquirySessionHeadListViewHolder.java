/*
 * Looks up five child views of one row once, by resource id, when the holder is built, and keeps
 * each in a public field that other code reads when it fills that row.
 */
package com.minovio.health.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.adapter.ViewBindingHolder;

public class InquirySessionHeadListViewHolder extends ViewBindingHolder {
    public TextView subject;
    public TextView InquiryDoctorHospital_TV;
    public TextView subjectTwo;
    public ImageView phone_doctor_flag_iv;
    public LinearLayout itemContainer;
    public InquirySessionHeadListViewHolder(View itemView) {
        super(itemView);
        // An id missing from the row's layout leaves its field null, and a view of another class
        // under the id makes the cast throw ClassCastException while the holder is constructed.
        subject= (TextView) itemView.findViewById(R.id.subject);
        InquiryDoctorHospital_TV= (TextView) itemView.findViewById(R.id.InquiryDoctorHospital_TV);
        subjectTwo= (TextView) itemView.findViewById(R.id.subjectTwo);
        phone_doctor_flag_iv= (ImageView) itemView.findViewById(R.id.phone_doctor_flag_iv);
        itemContainer= (LinearLayout) itemView.findViewById(R.id.itemContainer);
    }
}
