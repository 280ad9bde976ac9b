/*
 * Holds twenty child views of one row, each found once by resource id in the constructor and kept
 * in a public field for the code that fills the row. The fields include the containers typeOneLL,
 * typeTwoRL, voiceInquiryLL and otherLl, so the one layout passed in must define all these ids for
 * every field to be non-null.
 */
package com.minovio.health.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.adapter.ViewBindingHolder;

/**
 * The fields are public and not final, so any code holding this object can read them or replace
 * them after construction.
 */
public class InquirySessionIngListViewHolder extends ViewBindingHolder {
    public ImageView mInquirySessionPhoto_ENIV;
    public ImageView mInquirySessionRedDot_IV;
    public TextView mSessionDoctorName_TV;
    public TextView mSessionCreateTime_TV;
    public TextView mSessionMessage_TV;
    public ImageView phone_doctor_flag_iv;
    public TextView doctorName;
    public TextView office;
    public TextView unitsName;
    public TextView InquirySessionStatus_TV;
    public LinearLayout typeOneLL;
    public RelativeLayout voiceInquiryLL;
    public LinearLayout otherLl;
    public RelativeLayout typeTwoRL;
    public ImageView quickRedDot_IV;
    public TextView subject;
    public TextView subjectTwo;
    public TextView quickInquiryDoctorHospital_TV;
    public ImageView quickInquiryFlag;
    public ImageView ArrowRight;
    public InquirySessionIngListViewHolder(View itemView) {
        super(itemView);

        // Each lookup searches only the views under itemView. An id absent from that layout gives
        // null rather than an exception, so code touching such a field must allow for null.
        mInquirySessionPhoto_ENIV = (ImageView) itemView.findViewById(R.id.InquirySessionPhoto_ENIV);
        mInquirySessionRedDot_IV = (ImageView) itemView.findViewById(R.id.InquirySessionRedDot_IV);
        mSessionDoctorName_TV = (TextView) itemView.findViewById(R.id.SessionDoctorName_TV);
        mSessionCreateTime_TV = (TextView) itemView.findViewById(R.id.SessionCreateTime_TV);
        mSessionMessage_TV = (TextView) itemView.findViewById(R.id.SessionMessage_TV);
        phone_doctor_flag_iv= (ImageView) itemView.findViewById(R.id.phone_doctor_flag_iv);
        doctorName = (TextView) itemView.findViewById(R.id.doctorName);
        office = (TextView) itemView.findViewById(R.id.office);
        unitsName = (TextView) itemView.findViewById(R.id.unitsName);
        InquirySessionStatus_TV = (TextView) itemView.findViewById(R.id.InquirySessionStatus_TV);
        typeOneLL= (LinearLayout) itemView.findViewById(R.id.typeOneLL);
        // The field is spelled otherLl but the id is otherLL, so searching the layout by the field
        // name will miss it.
        otherLl = (LinearLayout) itemView.findViewById(R.id.otherLL);
        // Cast to RelativeLayout here, while InquirySessionListViewHolder casts the same id to
        // LinearLayout, so the layout given to this holder must declare voiceInquiryLL as a
        // RelativeLayout or construction throws.
        voiceInquiryLL = (RelativeLayout) itemView.findViewById(R.id.voiceInquiryLL);
        typeTwoRL = (RelativeLayout) itemView.findViewById(R.id.typeTwoRL);
        quickRedDot_IV = (ImageView) itemView.findViewById(R.id.quickRedDot_IV);
        subject= (TextView) itemView.findViewById(R.id.subject);
        subjectTwo= (TextView) itemView.findViewById(R.id.subjectTwo);
        quickInquiryDoctorHospital_TV= (TextView) itemView.findViewById(R.id.quickInquiryDoctorHospital_TV);
        quickInquiryFlag= (ImageView) itemView.findViewById(R.id.quickInquiryFlag);
        ArrowRight= (ImageView) itemView.findViewById(R.id.ArrowRight);
    }
}
