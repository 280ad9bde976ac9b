/*
 * Turns a list of DoctorInfo records into rows of the item_gua_hao_doctor layout, showing each
 * doctor's avatar, score, office, hospital and departments, consult and comment counts, and the
 * state of three services: graphic consult, video consult and appointment. DoctorViewHolder looks
 * up every child view once, when the row is created. Because rows are recycled, onBindViewHolder
 * then sets or resets each of those views on every bind. A tap on a row is passed on by position
 * to the optional ItemClickListener given to setItemClickListener. setDoctors only swaps the list
 * reference, so the caller must trigger the redraw.
 */
package com.minovio.health.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.minovio.health.R;
import com.minovio.health.protocol.model.DoctorInfo;
import com.minovio.health.utils.ImageUtils;

import java.util.List;

public class DoctorListAdapter extends RecyclerView.Adapter<DoctorListAdapter.DoctorViewHolder> {
    /**
     * Backing list; it may be null, and getItemCount then reports zero rows, so onBindViewHolder
     * is never reached with a null list.
     */
    List<DoctorInfo> doctors;

    /**
     * Used for image loading and for resolving every color and drawable during binding.
     */
    private android.content.Context context;
    protected LayoutInflater inflater;

    public DoctorListAdapter(Activity context, List<DoctorInfo> doctors) {
        this.doctors = doctors;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Each branch below sets both text or visibility and colors and icons, so a recycled row never
     * keeps the look of the doctor it showed before.
     */
    @Override
    public void onBindViewHolder(@NonNull final DoctorViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        final DoctorInfo doctorInfo = this.doctors.get(position);
        // The listener captures the position from bind time, so it reports that index even if the
        // list changes before the tap.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
        // Chooses the avatar placeholder: a null gender or "1" gives the male icon, and any other
        // non-null value, such as "2", gives the female icon.
        int holderRes = R.drawable.icon_male_doctor;
        if (doctorInfo.gender != null && !doctorInfo.gender.equals("1")) {
            holderRes = R.drawable.icon_woman_doctor;
        } else {
            holderRes = R.drawable.icon_male_doctor;
        }
        // The placeholder chosen above is also the image shown when the avatar URL gives nothing.
        ImageUtils.loadImageWithDefault(context, ImageUtils.getImageUrl(doctorInfo.avatarUrl), holderRes, holder.avatar);
        // An empty score or the literal text "null" falls back to a fixed "5.0分"; a score of "4.8"
        // shows as "4.8分".
        if (!TextUtils.isEmpty(doctorInfo.avgScore) && !TextUtils.equals(doctorInfo.avgScore, "null")) {
            holder.score.setText(doctorInfo.avgScore + "分");
        } else {
            holder.score.setText("5.0分");
        }
        // Visibility is restored first because an earlier bind of this recycled row may have
        // hidden the office view.
        holder.position.setVisibility(View.VISIBLE);
        // The office is hidden when it is null, empty, or the literal "null".
        if (doctorInfo.office == null || "null".equals(doctorInfo.office) || "".equals(doctorInfo.office)) {
            holder.position.setVisibility(View.GONE);
        } else {
            holder.position.setText(doctorInfo.office);
        }
        holder.name.setText(doctorInfo.doctorName);
        // The hospital name and each department get a trailing space: hospitalName "A" with
        // departments X and Y gives "A X Y ".
        holder.hospital.setText(doctorInfo.hospitalName + " ");
        if (doctorInfo.unitsName != null) {
            for (int i = 0; i < doctorInfo.unitsName.size(); i++) {
                holder.hospital.append(doctorInfo.unitsName.get(i).departmentName + " ");
            }
        }
        //好评率
        holder.goodRate.setText(doctorInfo.good);
        //问诊次数 或者是咨询次数
        if (!TextUtils.isEmpty(doctorInfo.advisoryCount) && !TextUtils.equals("null", doctorInfo.advisoryCount)) {
            // A count that is empty or the literal "null" shows as 0.
            holder.inquiryCount.setText("咨询:" + doctorInfo.advisoryCount);
        } else {
            holder.inquiryCount.setText("咨询:" + 0);
        }
        if (!TextUtils.isEmpty(doctorInfo.commentCount) && !TextUtils.equals("null", doctorInfo.commentCount)) {
            holder.commentCount.setText("评论:" + doctorInfo.commentCount);
        } else {
            holder.commentCount.setText("评论:" + 0);
        }
        // 图文咨询
        if (TextUtils.equals("0", doctorInfo.zxTw)) {//不开通
            // zxTw "0" restores the label text that was in the layout (saved in the holder), with
            // the gray color and gray icon.
            holder.graphicPriceText.setText(holder.graphicPriceDefaultText);
            holder.graphicPriceText.setTextColor(ContextCompat.getColor(this.context, R.color.tips_color));
            Drawable drawable = ContextCompat.getDrawable(this.context, R.drawable.icon_graphic_gray);
            // setCompoundDrawables draws a drawable only with the bounds it already has, so the
            // intrinsic size is set first; each gray or active icon below follows the same
            // pattern.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            holder.graphicPriceText.setCompoundDrawables(drawable, null, null, null);
        } else {
            // When the service is not marked "0", a usable twPrice shows as "<price>元" with the
            // active color and icon; otherwise the row uses the same gray state as a disabled
            // service.
            if (!TextUtils.isEmpty(doctorInfo.twPrice) && !TextUtils.equals("null", doctorInfo.twPrice)) {
                holder.graphicPriceText.setText(doctorInfo.twPrice + "元");
                holder.graphicPriceText.setTextColor(ContextCompat.getColor(this.context, R.color.second_color));
                Drawable drawable = ContextCompat.getDrawable(this.context, R.drawable.icon_consultation);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                holder.graphicPriceText.setCompoundDrawables(drawable, null, null, null);
            } else {               //（关闭）
                holder.graphicPriceText.setText(holder.graphicPriceDefaultText);
                holder.graphicPriceText.setTextColor(ContextCompat.getColor(this.context, R.color.tips_color));
                Drawable drawable = ContextCompat.getDrawable(this.context, R.drawable.icon_graphic_gray);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                holder.graphicPriceText.setCompoundDrawables(drawable, null, null, null);
            }
        }
        //视频问诊
        if (TextUtils.equals("0", doctorInfo.zxVideo) || TextUtils.equals("null", doctorInfo.videoPrice)) {
            // Video is shown as off when zxVideo is "0" or videoPrice is the literal "null". Only
            // the color and icon change, and the text of this view is never set here.
            holder.videoPriceText.setTextColor(ContextCompat.getColor(this.context, R.color.tips_color));
            Drawable drawable = ContextCompat.getDrawable(this.context, R.drawable.icon_video_gray);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            holder.videoPriceText.setCompoundDrawables(drawable, null, null, null);
        } else {
            // A non-empty price gives the active look, and an empty one falls back to gray.
            if (!TextUtils.isEmpty(doctorInfo.videoPrice) && !TextUtils.equals("null", doctorInfo.videoPrice)) {
                holder.videoPriceText.setTextColor(ContextCompat.getColor(this.context, R.color.second_color));
                Drawable drawable = ContextCompat.getDrawable(this.context, R.drawable.icon_op);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                holder.videoPriceText.setCompoundDrawables(drawable, null, null, null);
            } else {
                holder.videoPriceText.setTextColor(ContextCompat.getColor(this.context, R.color.tips_color));
                Drawable drawable = ContextCompat.getDrawable(this.context, R.drawable.icon_video_gray);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                holder.videoPriceText.setCompoundDrawables(drawable, null, null, null);
            }

        }
        //挂号预约
        if (doctorInfo.appointmentEnabled) {
            // Both slot views are made visible again because the disabled branch hides them on
            // recycled rows.
            holder.timesText.setVisibility(View.VISIBLE);
            holder.timesLayout.setVisibility(View.VISIBLE);
            holder.appointmentText.setTextColor(ContextCompat.getColor(this.context, R.color.second_color));
            Drawable drawable = ContextCompat.getDrawable(this.context, R.drawable.icon_gua_hao_yeelow);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            holder.appointmentText.setCompoundDrawables(drawable, null, null, null);
            // timePart chooses which remaining-slot count to show: "上午" reads morningleavenum,
            // "下午" reads afternoonleavenum, and "晚上" reads eveningleavenum.
            switch (doctorInfo.timePart) {
                case "上午":
                    // An empty count or "0" shows "已满" in red on custom_bg18; a count of "3" shows
                    // "剩余:3" on the green-bordered background.
                    if (TextUtils.isEmpty(doctorInfo.numSource.morningleavenum) || TextUtils.equals("0", doctorInfo.numSource.morningleavenum)) {
                        holder.timesLayout.setBackground(ContextCompat.getDrawable(this.context, R.drawable.custom_bg18));
                        holder.timesText.setTextColor(ContextCompat.getColor(this.context, R.color.theme_red));
                        holder.timesText.setText("已满");
                    } else {
                        holder.timesLayout.setBackground(ContextCompat.getDrawable(this.context, R.drawable.shape_00ab4b_border));
                        holder.timesText.setTextColor(ContextCompat.getColor(this.context, R.color.chooseHospitalItem_borderColor));
                        holder.timesText.setText("剩余:" + doctorInfo.numSource.morningleavenum);
                    }
                    break;
                case "下午":
                    if (TextUtils.isEmpty(doctorInfo.numSource.afternoonleavenum) || TextUtils.equals("0", doctorInfo.numSource.afternoonleavenum)) {
                        holder.timesLayout.setBackground(ContextCompat.getDrawable(this.context, R.drawable.custom_bg18));
                        holder.timesText.setTextColor(ContextCompat.getColor(this.context, R.color.theme_red));
                        holder.timesText.setText("已满");
                    } else {
                        holder.timesLayout.setBackground(ContextCompat.getDrawable(this.context, R.drawable.shape_00ab4b_border));
                        holder.timesText.setTextColor(ContextCompat.getColor(this.context, R.color.chooseHospitalItem_borderColor));
                        holder.timesText.setText("剩余:" + doctorInfo.numSource.afternoonleavenum);
                    }
                    break;
                case "晚上":
                    if (TextUtils.isEmpty(doctorInfo.numSource.eveningleavenum) || TextUtils.equals("0", doctorInfo.numSource.eveningleavenum)) {
                        holder.timesLayout.setBackground(ContextCompat.getDrawable(this.context, R.drawable.custom_bg18));
                        holder.timesText.setTextColor(ContextCompat.getColor(this.context, R.color.theme_red));
                        holder.timesText.setText("已满");
                    } else {
                        holder.timesLayout.setBackground(ContextCompat.getDrawable(this.context, R.drawable.shape_00ab4b_border));
                        holder.timesText.setTextColor(ContextCompat.getColor(this.context, R.color.chooseHospitalItem_borderColor));
                        holder.timesText.setText("剩余:" + doctorInfo.numSource.eveningleavenum);
                    }
                    break;
            }
        } else {
            // When appointments are off, the row shows the gray icon and hides both slot views, so
            // no remaining count appears.
            holder.appointmentText.setTextColor(ContextCompat.getColor(this.context, R.color.tips_color));
            Drawable drawable = ContextCompat.getDrawable(this.context, R.drawable.icon_consultation_small_gary);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            holder.appointmentText.setCompoundDrawables(drawable, null, null, null);
            holder.timesText.setVisibility(View.GONE);
            holder.timesLayout.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public DoctorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view is inflated with the parent so the RecyclerView's layout params apply, but it
        // is not attached, because RecyclerView attaches it itself.
        View itemView = inflater.inflate(R.layout.item_gua_hao_doctor,parent,false);
        return new DoctorViewHolder(itemView);
    }

    /**
     * Returns this so calls can be chained; it does not notify the adapter.
     */
    public DoctorListAdapter setDoctors(List<DoctorInfo> doctors) {
        this.doctors = doctors;
        return this;
    }

    @Override
    public int getItemCount() {
        return doctors != null ? doctors.size() : 0;
    }

    /**
     * Looks up each child view once per row, so binds need no findViewById.
     */
    public static class DoctorViewHolder extends RecyclerView.ViewHolder{
        public LinearLayout container;
        public ImageView avatar;
        public TextView score;
        public TextView position;
        public TextView hospital;
        public TextView name;
        public TextView goodRate;
        public TextView inquiryCount;
        public TextView commentCount;
        public TextView graphicPriceText;
        public CharSequence graphicPriceDefaultText;
        public TextView videoPriceText;
        public TextView appointmentText;
        public TextView timesText;

        public LinearLayout timesLayout;

        public DoctorViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.content);
            avatar = itemView.findViewById(R.id.InquiryDoctorPhoto_ENIV);
            score = itemView.findViewById(R.id.InquiryDoctorSore_TV);
            name = itemView.findViewById(R.id.InquiryDoctorName_TV);
            position = itemView.findViewById(R.id.InquiryDoctorPosition_TV);
            hospital = itemView.findViewById(R.id.InquiryDoctorHospital_TV);
            goodRate = itemView.findViewById(R.id.InquiryDoctorGood_TV);
            inquiryCount = itemView.findViewById(R.id.CommentCount_TV);
            timesLayout = itemView.findViewById(R.id.NetworkClinicTimes_ll);
            timesText = itemView.findViewById(R.id.NetworkClinicTimes_tv);
            commentCount = itemView.findViewById(R.id.InquiryCount_TV);
            appointmentText = itemView.findViewById(R.id.gua_hao);
            graphicPriceText = itemView.findViewById(R.id.tp_money_tv);
            // Saves the label text from the layout before any bind changes it, so the disabled
            // graphic-consult state can restore it.
            graphicPriceDefaultText = graphicPriceText.getText();
            videoPriceText = itemView.findViewById(R.id.video_tv);
        }
    }
    public interface ItemClickListener{
        void onItemClick(int pos);
    }
    /**
     * Stays null until setItemClickListener is called, and row clicks are ignored until then.
     */
    ItemClickListener itemClickListener;
    public void setItemClickListener(ItemClickListener it){
        itemClickListener = it;
    }
}
