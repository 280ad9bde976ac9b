/*
 * Caches the views of one row of the inquiry session list. Beside the doctor photo, red dot, name,
 * score, office, time, message and state views, it keeps two containers, typeOneLL and typeTwoRL.
 * It also keeps a second red dot, two subject labels, a hospital label and a flag image. Every
 * view is found once in the constructor, whether or not a given row shows it, so a recycled row
 * can switch containers without new lookups.
 */
package com.minovio.health.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.adapter.ViewBindingHolder;

public class InquirySessionAllListViewHolder extends ViewBindingHolder{
    public ImageView mInquirySessionPhoto_ENIV;//头像
    public ImageView mInquirySessionRedDot_IV;
    public TextView mSessionDoctorName_TV;//医生姓名
    public TextView mDocScorcode;//积分
    public TextView mSessionDoctoroffice_TV;//科室
    public TextView mSessionCreateTime_TV;//时间
    public TextView mSessionMessage_TV;//内容
    public TextView mSessionState_TV;//状态

    /**
     * Both containers stay referenced for the holder's lifetime. Which one is visible is decided
     * by whoever binds the row, not here.
     */
    public LinearLayout typeOneLL;
    public RelativeLayout typeTwoRL;
    public ImageView quickRedDot_IV;
    public TextView subject;
    public TextView subjectTwo;
    public TextView quickInquiryDoctorHospital_TV;//快速问诊所属医院
    public ImageView quickInquiryFlag;//快速回答的标记


    /**
     * Each cast must match the layout's widget type, or ClassCastException is thrown while the
     * holder is created. A missing id leaves its field null.
     */
    public InquirySessionAllListViewHolder(View view) {
        super(view);
        mInquirySessionPhoto_ENIV = (ImageView) view.findViewById(R.id.InquirySessionPhoto_ENIV);
        mInquirySessionRedDot_IV = (ImageView) view.findViewById(R.id.InquirySessionRedDot_IV);
        mSessionDoctorName_TV = (TextView) view.findViewById(R.id.SessionDoctorName_TV);
        // The field mDocScorcode is linked only by the id doc_scor_code, so renaming the id in the
        // layout without changing this line leaves the field null.
        mDocScorcode = (TextView) view.findViewById(R.id.doc_scor_code);
        mSessionDoctoroffice_TV = (TextView) view.findViewById(R.id.SessionDoctoroffice_TV);
        mSessionCreateTime_TV = (TextView) view.findViewById(R.id.SessionCreateTime_TV);
        mSessionMessage_TV = (TextView) view.findViewById(R.id.SessionMessage_TV);
        mSessionState_TV = (TextView) view.findViewById(R.id.SessionState_TV);

        typeOneLL = (LinearLayout) view.findViewById(R.id.typeOneLL);
        typeTwoRL = (RelativeLayout) view.findViewById(R.id.typeTwoRL);
        quickRedDot_IV = (ImageView) view.findViewById(R.id.quickRedDot_IV);
        subject = (TextView) view.findViewById(R.id.subject);
        subjectTwo = (TextView) view.findViewById(R.id.subjectTwo);
        quickInquiryDoctorHospital_TV = (TextView) view.findViewById(R.id.quickInquiryDoctorHospital_TV);
        quickInquiryFlag = (ImageView) view.findViewById(R.id.quickInquiryFlag);
    }
}
