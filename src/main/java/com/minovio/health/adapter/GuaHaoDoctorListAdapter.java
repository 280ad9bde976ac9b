/*
 * Fills a doctor list row from a DoctorInfo: avatar, score, office, hospital and department names,
 * consultation and video prices, and, when appointments are enabled, the remaining slots for the
 * doctor's time part. Server strings count as missing when they are null, empty or the literal
 * text "null", and each such field falls back to a fixed default. Branches set visibility, colors
 * and icons explicitly because holders are recycled between doctors. Row taps are forwarded by
 * position to an optional ItemClickListener. setDatas swaps the list reference and returns the
 * adapter for chaining.
 */
package com.minovio.health.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.extra.ExpandNetworkImageView;
import com.android.volley.extra.ImageParam;
import com.minovio.health.R;
import network.ApiUrls;
import com.minovio.health.protocol.VolleyUtil;
import com.minovio.health.protocol.model.DoctorInfo;

import java.util.List;

public class GuaHaoDoctorListAdapter extends RecyclerView.Adapter<GuaHaoDoctorListAdapter.DoctorViewHolder> {

    private Context context;
    List<DoctorInfo> mDatas;
    protected LayoutInflater mInflater;
    ItemClickListener listener;

    public GuaHaoDoctorListAdapter(Activity context, List<DoctorInfo> mDatas) {
        this.mDatas = mDatas;
        this.context = context;
        mInflater = LayoutInflater.from(context);

    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    /**
     * Replaces the list reference only. The caller still has to notify the adapter before the new
     * rows appear.
     */
    public GuaHaoDoctorListAdapter setDatas(List<DoctorInfo> mDatas) {
        this.mDatas = mDatas;
        return this;
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(DoctorViewHolder holder, final int position) {
        DoctorInfo doctorInfo = mDatas.get(position);
        // The click reports the position captured at bind time rather than the DoctorInfo itself.
        // Nothing happens when no listener is set.
        holder.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
        // Circular avatar whose placeholder and failure image follow gender: "1" picks the male
        // icon, any other non-null value picks the female one, and null falls back to the male
        // one.
        ImageParam param = new ImageParam(0f, ImageParam.Type.Circle);
        final String gender = doctorInfo.gender;
        if (gender != null) {
            if (gender.equals("1")) {
                param.loadingImage = R.drawable.icon_male_doctor;
                param.failImage = R.drawable.icon_male_doctor;
            } else {
                param.loadingImage = R.drawable.icon_woman_doctor;
                param.failImage = R.drawable.icon_woman_doctor;
            }
        } else {
            param.loadingImage = R.drawable.icon_male_doctor;
            param.failImage = R.drawable.icon_male_doctor;
        }
        // avatarUrl is always appended to IMAGE_BASE_URL here, so a value that is already a full
        // URL would be prefixed as well.
        VolleyUtil.loadImageView(ApiUrls.IMAGE_BASE_URL + doctorInfo.avatarUrl, holder.photo, param);
        // A missing score, including the literal "null", shows a fixed 5.0 with the same suffix
        // instead.
        if (!TextUtils.isEmpty(doctorInfo.avgScore) && !TextUtils.equals(doctorInfo.avgScore, "null"))
            holder.score.setText(doctorInfo.avgScore + "分");
        else
            holder.score.setText("5.0分");
        // Reset to visible first, since a recycled holder may have hidden this view for an earlier
        // doctor without an office.
        holder.position.setVisibility(View.VISIBLE);
        if (doctorInfo.office == null || "null".equals(doctorInfo.office) || "".equals(doctorInfo.office)) {
            holder.position.setVisibility(View.GONE);
        } else
            holder.position.setText(doctorInfo.office);
        holder.name.setText(doctorInfo.doctorName);
        // Department names are appended after the hospital name, each followed by a space. For
        // example, "City Hospital " plus units Cardiology and ENT gives "City Hospital Cardiology
        // ENT ".
        holder.hospital.setText(doctorInfo.hospitalName + " ");
        if (doctorInfo.unitsName != null)
            for (int i = 0; i < doctorInfo.unitsName.size(); ++i) {
                holder.hospital.append(doctorInfo.unitsName.get(i).departmentName + " ");
            }
        holder.goodRate.setText(doctorInfo.good);
        // Consultation and comment counts fall back to 0 under the same missing-value rule as the
        // score.
        if (!TextUtils.isEmpty(doctorInfo.advisoryCount) && !TextUtils.equals("null", doctorInfo.advisoryCount))
            holder.advisoryCount.setText("咨询:" + doctorInfo.advisoryCount);
        else
            holder.advisoryCount.setText("咨询:0");

        if (!TextUtils.isEmpty(doctorInfo.commentCount) && !TextUtils.equals("null", doctorInfo.commentCount))
            holder.commentCount.setText("评论:" + doctorInfo.commentCount);
        else
            holder.commentCount.setText("评论:0");
        // A zxTw of "0" and a missing twPrice both give the tips color and the gray graphic icon.
        // Only a present price writes its text with the price suffix, in the second color and with
        // the active consultation icon.
        if (TextUtils.equals("0", doctorInfo.zxTw)) {
            holder.consultPrice.setTextColor(ContextCompat.getColor(context, R.color.tips_color));
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.icon_graphic_gray);
            // setCompoundDrawables draws each drawable using its own bounds, so the bounds are set
            // to the intrinsic size first; without this step the icon would have empty bounds and
            // would not appear.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            holder.consultPrice.setCompoundDrawables(drawable, null, null, null);
        } else {
            if (TextUtils.isEmpty(doctorInfo.twPrice) || TextUtils.equals("null", doctorInfo.twPrice)) {
                holder.consultPrice.setTextColor(ContextCompat.getColor(context, R.color.tips_color));
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.icon_graphic_gray);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                holder.consultPrice.setCompoundDrawables(drawable, null, null, null);
            } else {
                holder.consultPrice.setText(doctorInfo.twPrice + "元");
                holder.consultPrice.setTextColor(ContextCompat.getColor(context, R.color.second_color));
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.icon_consultation);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                holder.consultPrice.setCompoundDrawables(drawable, null, null, null);
            }

        }
        // The video label falls back to the default text read from the layout when zxVideo is "0"
        // or the price is missing. This way a rebound row shows the layout text again rather than
        // keeping another doctor's price.
        if (TextUtils.equals("0", doctorInfo.zxVideo) || TextUtils.equals("null", doctorInfo.videoPrice)) {
            holder.videoPrice.setText(holder.videoPriceDefault);
            holder.videoPrice.setTextColor(ContextCompat.getColor(context, R.color.tips_color));
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.icon_video_gray);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            holder.videoPrice.setCompoundDrawables(drawable, null, null, null);
        } else {
            if (TextUtils.isEmpty(doctorInfo.videoPrice) || TextUtils.equals("null", doctorInfo.videoPrice)) {
                holder.videoPrice.setText(holder.videoPriceDefault);
                holder.videoPrice.setTextColor(ContextCompat.getColor(context, R.color.tips_color));
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.icon_video_gray);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                holder.videoPrice.setCompoundDrawables(drawable, null, null, null);
            } else {
                holder.videoPrice.setText(doctorInfo.videoPrice + "元");
                holder.videoPrice.setTextColor(ContextCompat.getColor(context, R.color.second_color));
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.icon_op);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                holder.videoPrice.setCompoundDrawables(drawable, null, null, null);
            }
        }
        // With appointments enabled, the slot label and its box are made visible and styled by the
        // remaining count. Otherwise both are hidden and the appointment icon and color turn gray.
        if (doctorInfo.appointmentEnabled) {
            holder.appointment.setTextColor(ContextCompat.getColor(context, R.color.second_color));
            holder.timesText.setVisibility(View.VISIBLE);
            holder.timesLayout.setVisibility(View.VISIBLE);
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.icon_gua_hao_yeelow);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            holder.appointment.setCompoundDrawables(drawable, null, null, null);

            // Each of the three time-part labels reads its own remaining-count field from
            // numSource. A non-empty count other than "0" shows the remaining number in the
            // bordered style, and anything else shows the full state on the red background. A
            // label matching no case leaves the slot views as the recycled holder had them.
            switch (doctorInfo.timePart) {
                case "上午":
                    if (!TextUtils.isEmpty(doctorInfo.numSource.morningleavenum) && !TextUtils.equals("0", doctorInfo.numSource.morningleavenum)) {
                        holder.timesLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_00ab4b_border));
                        holder.timesText.setTextColor(ContextCompat.getColor(context, R.color.chooseHospitalItem_borderColor));
                        holder.timesText.setText("剩余:" + doctorInfo.numSource.morningleavenum);
                    } else {
                        holder.timesLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.custom_bg18));
                        holder.timesText.setTextColor(ContextCompat.getColor(context, R.color.theme_red));
                        holder.timesText.setText("已满");
                    }
                    break;
                case "下午":
                    if (!TextUtils.isEmpty(doctorInfo.numSource.afternoonleavenum) && !TextUtils.equals("0", doctorInfo.numSource.afternoonleavenum)) {
                        holder.timesLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_00ab4b_border));
                        holder.timesText.setTextColor(ContextCompat.getColor(context, R.color.chooseHospitalItem_borderColor));
                        holder.timesText.setText("剩余:" + doctorInfo.numSource.afternoonleavenum);
                    } else {
                        holder.timesLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.custom_bg18));
                        holder.timesText.setTextColor(ContextCompat.getColor(context, R.color.theme_red));
                        holder.timesText.setText("已满");
                    }
                    break;
                case "晚上":
                    if (!TextUtils.isEmpty(doctorInfo.numSource.eveningleavenum) && !TextUtils.equals("0", doctorInfo.numSource.eveningleavenum)) {
                        holder.timesLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_00ab4b_border));
                        holder.timesText.setTextColor(ContextCompat.getColor(context, R.color.chooseHospitalItem_borderColor));
                        holder.timesText.setText("剩余:" + doctorInfo.numSource.eveningleavenum);
                    } else {
                        holder.timesLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.custom_bg18));
                        holder.timesText.setTextColor(ContextCompat.getColor(context, R.color.theme_red));
                        holder.timesText.setText("已满");
                    }
                    break;
            }
        } else {
            holder.appointment.setTextColor(ContextCompat.getColor(context, R.color.tips_color));
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.icon_consultation_small_gary);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            holder.appointment.setCompoundDrawables(drawable, null, null, null);
            holder.timesText.setVisibility(View.GONE);
            holder.timesLayout.setVisibility(View.GONE);

        }
    }


    @Override
    public DoctorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DoctorViewHolder(mInflater.inflate(R.layout.item_gua_hao_doctor, parent, false));
    }

    public static class DoctorViewHolder extends RecyclerView.ViewHolder {

        public TextView name;
        public TextView hospital;
        public TextView goodRate;
        public ExpandNetworkImageView photo;
        public TextView position;
        public TextView score;
        public TextView timesText;
        public TextView appointment;
        public TextView advisoryCount;
        public TextView commentCount;
        public LinearLayout timesLayout;
        public LinearLayout content;
        public TextView consultPrice;
        public TextView videoPrice;
        /**
         * Captured from the freshly inflated layout once per holder, so that any later bind can
         * reset the video label to its original text.
         */
        public CharSequence videoPriceDefault;

        public DoctorViewHolder(View itemView) {
            super(itemView);
            content = (LinearLayout) itemView.findViewById(R.id.content);
            photo = (ExpandNetworkImageView) itemView.findViewById(R.id.InquiryDoctorPhoto_ENIV);
            score = (TextView) itemView.findViewById(R.id.InquiryDoctorSore_TV);
            name = (TextView) itemView.findViewById(R.id.InquiryDoctorName_TV);
            position = (TextView) itemView.findViewById(R.id.InquiryDoctorPosition_TV);
            hospital = (TextView) itemView.findViewById(R.id.InquiryDoctorHospital_TV);
            goodRate = (TextView) itemView.findViewById(R.id.InquiryDoctorGood_TV);
            advisoryCount = (TextView) itemView.findViewById(R.id.CommentCount_TV);
            timesLayout = (LinearLayout) itemView.findViewById(R.id.NetworkClinicTimes_ll);
            timesText = (TextView) itemView.findViewById(R.id.NetworkClinicTimes_tv);
            commentCount = (TextView) itemView.findViewById(R.id.InquiryCount_TV);
            appointment = (TextView) itemView.findViewById(R.id.gua_hao);
            consultPrice = (TextView) itemView.findViewById(R.id.tp_money_tv);
            videoPrice = (TextView) itemView.findViewById(R.id.video_tv);
            videoPriceDefault = videoPrice.getText();

        }
    }

    /**
     * Receives the adapter position of a tapped row.
     */
    public interface ItemClickListener {
        void onItemClick(int position);
    }
}
