/*
 * BaseAdapter3 subclass that fills item_new_inquiry_doctor rows with a doctor's profile,
 * free-consultation badge, counts and service availability icons. setDatas reads one DoctorInfo
 * and sets every view in the InquiryDoctorListViewHolder on each bind. Many views are first reset
 * to a default state and then changed, because holders are reused across positions. Several fields
 * come as strings where the literal "null" stands for no value. Each of the four service
 * indicators is tinted and given a green, red, yellow or gray icon depending on whether that
 * service is offered.
 */
package com.minovio.health.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.minovio.health.R;
import com.minovio.health.adapter.viewholder.InquiryDoctorListViewHolder;
import com.minovio.health.protocol.model.InquiryDoctorListResult;
import com.minovio.health.utils.ImageUtils;

import java.util.List;

public class InquiryDoctorListAdapter extends BaseAdapter3<InquiryDoctorListResult.DoctorInfo, InquiryDoctorListViewHolder> {
    /**
     * Kept from the constructor. Colours and icons in setDatas are resolved through that method's
     * own Context parameter, which shares this name and hides the field.
     */
    private Activity activity;

    public InquiryDoctorListAdapter(Activity activity, List<InquiryDoctorListResult.DoctorInfo> list) {
        super(list);
        this.activity = activity;
    }

    @Override
    protected InquiryDoctorListViewHolder createHolder(View convertView) {
        return new InquiryDoctorListViewHolder(convertView);
    }

    @Override
    protected void setDatas(Context activity, int position, InquiryDoctorListViewHolder mHolder) {
        InquiryDoctorListResult.DoctorInfo doctorInfo = getItem(position);
        int defUrl = R.drawable.icon_woman_doctor;
        // Null or "1" selects the male placeholder; any other value selects the female one.
        if (doctorInfo.gender != null && !doctorInfo.gender.equals("1")) {
            defUrl = R.drawable.icon_woman_doctor;
        } else {
            defUrl = R.drawable.icon_male_doctor;
        }
        ImageUtils.loadCirclePlaceholder(activity, ImageUtils.getFullUrl(doctorInfo.avatarUrl), defUrl, mHolder.mInquiryDoctorPhoto_ENIV);
        mHolder.mInquiryDoctorName_TV.setText(doctorInfo.doctorName);
        // The literal "null" shows 5.0. Any other value is shown with "分" appended, so "4.7" reads
        // "4.7分".
        if (!doctorInfo.avgScore.equals("null")) {
            mHolder.mInquiryDoctorSore_TV.setText(doctorInfo.avgScore + "分");
        } else {
            mHolder.mInquiryDoctorSore_TV.setText("5.0分");
        }
        // Made visible first so a row hidden at an earlier position shows again when this doctor
        // has a title.
        mHolder.mInquiryDoctorPosition_TV.setVisibility(View.VISIBLE);
        if (doctorInfo.office == null || "null".equals(doctorInfo.office) || "".equals(doctorInfo.office)) {
            mHolder.mInquiryDoctorPosition_TV.setVisibility(View.GONE);
        } else {
            mHolder.mInquiryDoctorPosition_TV.setText(doctorInfo.office);
        }

        mHolder.enablePrescription_TV.setVisibility(View.GONE);
        // The prescription label is hidden by default and shown only when ext1 is non-empty and
        // not the literal "null".
        if (!TextUtils.isEmpty(doctorInfo.ext1) && !TextUtils.equals("null", doctorInfo.ext1)) {
            mHolder.enablePrescription_TV.setVisibility(View.VISIBLE);
        }

        // Lists the hospital followed by every department name, each with a trailing space. For
        // example, hospital H with departments A and B reads "H A B ".
        mHolder.mInquiryDoctorHospital_TV.setText(doctorInfo.hospitalName + " ");
        if (null != doctorInfo.unitsName) {
            for (int i = 0; i < doctorInfo.unitsName.size(); i++) {
                mHolder.mInquiryDoctorHospital_TV.append(doctorInfo.unitsName.get(i).departmentName + " ");
            }
        }
        mHolder.mInquiryDoctorGood_TV.setText(doctorInfo.good);
        // The badge shows only when freeTimes is not "0" and freeClinic is not "0". Example:
        // freeClinic "1" and freeTimes "3" gives a green "3次". freeClinic "0" hides it whatever
        // freeTimes is. A null freeClinic falls back to freeTimes alone.
        mHolder.mPriceAndFreeTimes.setVisibility(View.VISIBLE);
        if (doctorInfo.freeClinic != null) {
            if ("0".equals(doctorInfo.freeClinic)) {
                mHolder.mPriceAndFreeTimes.setVisibility(View.GONE);
                // In the hidden cases the badge still receives the red border, the price text and
                // the red colour, but it stays invisible.
                mHolder.mPriceAndFreeTimes.setBackgroundResource(R.drawable.shape_bottle_red_circle_border);
                mHolder.mPriceAndFreeTimes.setText("¥" + doctorInfo.twPrice);
                mHolder.mPriceAndFreeTimes.setTextColor(activity.getResources().getColor(R.color.theme_red));
            } else {
                if (doctorInfo.freeTimes.equals("0")) {
                    mHolder.mPriceAndFreeTimes.setVisibility(View.GONE);
                    mHolder.mPriceAndFreeTimes.setBackgroundResource(R.drawable.shape_bottle_red_circle_border);
                    mHolder.mPriceAndFreeTimes.setText("¥" + doctorInfo.twPrice);
                    mHolder.mPriceAndFreeTimes.setTextColor(activity.getResources().getColor(R.color.theme_red));
                } else {
                    mHolder.mPriceAndFreeTimes.setBackgroundResource(R.drawable.shape_bottle_green_circle_border);
                    mHolder.mPriceAndFreeTimes.setTextColor(activity.getResources().getColor(R.color.bottle_green));
                    mHolder.mPriceAndFreeTimes.setText(doctorInfo.freeTimes + "次");
                }
            }

        } else {
            if (doctorInfo.freeTimes.equals("0")) {
                mHolder.mPriceAndFreeTimes.setBackgroundResource(R.drawable.shape_bottle_red_circle_border);
                mHolder.mPriceAndFreeTimes.setText("¥" + doctorInfo.twPrice);
                mHolder.mPriceAndFreeTimes.setVisibility(View.GONE);
                mHolder.mPriceAndFreeTimes.setTextColor(activity.getResources().getColor(R.color.theme_red));
            } else {
                mHolder.mPriceAndFreeTimes.setBackgroundResource(R.drawable.shape_bottle_green_circle_border);
                mHolder.mPriceAndFreeTimes.setTextColor(activity.getResources().getColor(R.color.bottle_green));
                mHolder.mPriceAndFreeTimes.setText(doctorInfo.freeTimes + "次");
            }
        }
        // The literal "null" in either count shows 0; any other value is shown after its label.
        if (!doctorInfo.advisoryCount.equals("null")) {
            mHolder.mInquiryCount_TV.setText("咨询:" + doctorInfo.advisoryCount);
        } else {
            mHolder.mInquiryCount_TV.setText("咨询:0");

        }


        if (!doctorInfo.commentCount.equals("null")) {
            mHolder.mCommentCount_TV.setText("评论:" + doctorInfo.commentCount);
        } else {
            mHolder.mCommentCount_TV.setText("评论:0");
        }
        // Text consultation counts as offered only when zxTw is exactly "1" and twPrice is
        // non-empty and neither "null" nor "0". An offered service gets second_color text and the
        // green icon; otherwise the text gets tips_color and the gray icon.
        if(TextUtils.equals("1", doctorInfo.zxTw)&&(!TextUtils.isEmpty(doctorInfo.twPrice)&&!TextUtils.equals("null",doctorInfo.twPrice)&&!TextUtils.equals("0",doctorInfo.twPrice))){
            mHolder.tp_money_tv.setTextColor(androidx.core.content.ContextCompat.getColor(activity, R.color.second_color));
            Drawable rightDrawable = androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.icon_graphic_green);
            // setCompoundDrawables draws a drawable within its own bounds, so each icon is first
            // given its intrinsic size. The icon then goes in the start (left) slot.
            rightDrawable.setBounds(0, 0, rightDrawable.getIntrinsicWidth(), rightDrawable.getIntrinsicHeight());
            mHolder.tp_money_tv.setCompoundDrawables(rightDrawable, null, null, null);
        }else {
            mHolder.tp_money_tv.setTextColor(androidx.core.content.ContextCompat.getColor(activity, R.color.tips_color));
            Drawable rightDrawable = androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.icon_graphic_gray);
            rightDrawable.setBounds(0, 0, rightDrawable.getIntrinsicWidth(), rightDrawable.getIntrinsicHeight());
            mHolder.tp_money_tv.setCompoundDrawables(rightDrawable, null, null, null);
        }
        // Here a null zxVideo counts as offered, because only "0" switches the service off.
        // videoPrice must still be non-empty and neither "null" nor "0" for the red video icon.
        if(!TextUtils.equals("0", doctorInfo.zxVideo)&&(!TextUtils.isEmpty(doctorInfo.videoPrice)&&!TextUtils.equals("null",doctorInfo.videoPrice)&&!TextUtils.equals("0",doctorInfo.videoPrice))){
            mHolder.video_tv.setTextColor(androidx.core.content.ContextCompat.getColor(activity, R.color.second_color));
            Drawable rightDrawable = androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.icon_video_red);
            rightDrawable.setBounds(0, 0, rightDrawable.getIntrinsicWidth(), rightDrawable.getIntrinsicHeight());
            mHolder.video_tv.setCompoundDrawables(rightDrawable, null, null, null);
        }else {
            mHolder.video_tv.setTextColor(androidx.core.content.ContextCompat.getColor(activity, R.color.tips_color));
            Drawable rightDrawable = androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.icon_video_gray);
            rightDrawable.setBounds(0, 0, rightDrawable.getIntrinsicWidth(), rightDrawable.getIntrinsicHeight());
            mHolder.video_tv.setCompoundDrawables(rightDrawable, null, null, null);
        }

        // Same rule as video, with zxAudio and audioPrice choosing between the green and gray
        // phone icons.
        if(!TextUtils.equals("0", doctorInfo.zxAudio)&&(!TextUtils.isEmpty(doctorInfo.audioPrice)&&!TextUtils.equals("null",doctorInfo.audioPrice)&&!TextUtils.equals("0",doctorInfo.audioPrice))){
            mHolder.phoneInquiryFlagTV.setTextColor(androidx.core.content.ContextCompat.getColor(activity, R.color.second_color));
            Drawable rightDrawable = androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.icon_phone_green);
            rightDrawable.setBounds(0, 0, rightDrawable.getIntrinsicWidth(), rightDrawable.getIntrinsicHeight());
            mHolder.phoneInquiryFlagTV.setCompoundDrawables(rightDrawable, null, null, null);

        }else {
            mHolder.phoneInquiryFlagTV.setTextColor(androidx.core.content.ContextCompat.getColor(activity, R.color.tips_color));
            Drawable rightDrawable = androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.icon_phone_gray);
            rightDrawable.setBounds(0, 0, rightDrawable.getIntrinsicWidth(), rightDrawable.getIntrinsicHeight());
            mHolder.phoneInquiryFlagTV.setCompoundDrawables(rightDrawable, null, null, null);
        }

        // The appointment indicator depends only on the boolean flag: gray when disabled, yellow
        // with second_color when enabled.
        if(!doctorInfo.appointmentEnabled){
            mHolder.gua_hao.setTextColor(androidx.core.content.ContextCompat.getColor(activity, R.color.tips_color));
            Drawable rightDrawable = androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.icon_registered_gray);
            rightDrawable.setBounds(0, 0, rightDrawable.getIntrinsicWidth(), rightDrawable.getIntrinsicHeight());
            mHolder.gua_hao.setCompoundDrawables(rightDrawable, null, null, null);
        }else {
            mHolder.gua_hao.setTextColor(androidx.core.content.ContextCompat.getColor(activity, R.color.second_color));
            Drawable rightDrawable = androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.icon_registered_yellow);
            rightDrawable.setBounds(0, 0, rightDrawable.getIntrinsicWidth(), rightDrawable.getIntrinsicHeight());
            mHolder.gua_hao.setCompoundDrawables(rightDrawable, null, null, null);

        }
    }

    @Override
    public void updataDatas(List<InquiryDoctorListResult.DoctorInfo> list) {
        super.updataDatas(list);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_new_inquiry_doctor;
    }


}
