/*
 * Shows doctor records as cards in a RecyclerView list. Records arrive through setDoctors, which
 * replaces the list, or appendDoctors, which adds to it, and both redraw the whole list.
 * onCreateViewHolder inflates one card layout, and the holder looks up its child views once.
 * onBindViewHolder fills each card with an avatar, counts, name, a combined position line and four
 * colored service markers. A tap passes the record and its index to the listener.
 */
package com.minovio.home;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.minovio.health.R;
import com.minovio.health.mInterface.ItemInvoker;
import com.minovio.health.protocol.model.InquiryDoctorListResult;
import com.minovio.health.utils.ImageUtils;
import com.minovio.health.widget.HorizImgTextView;

import java.util.List;

public class DoctorAdapter extends RecyclerView.Adapter<DoctorAdapter.DoctorViewHolder> {
    /**
     * May be null; clicks are then ignored.
     */
    private ItemInvoker<InquiryDoctorListResult.DoctorInfo> itemClickListener;
    /**
     * Stays null until the first setDoctors or appendDoctors call; getItemCount treats null as an
     * empty list.
     */
    List<InquiryDoctorListResult.DoctorInfo> doctors;
    private Context context;

    public DoctorAdapter(Context context, ItemInvoker<InquiryDoctorListResult.DoctorInfo> listener) {
        this.context = context;
        this.itemClickListener = listener;
        circleTransform = new com.android.volley.extra.ImageDisplayOptions(0.0F, com.android.volley.extra.ImageDisplayOptions.DisplayShape.Circle);
    }

    /**
     * On the first call the passed list object is kept as is, so later calls add into that same
     * object. It must therefore accept addAll: a list that cannot change would throw
     * UnsupportedOperationException on the second call.
     */
    public void appendDoctors(List<InquiryDoctorListResult.DoctorInfo> doctors) {
        if (this.doctors == null) {
            this.doctors = doctors;
        }else {
            this.doctors.addAll(doctors);
        }
        notifyDataSetChanged();
    }

    private com.android.volley.extra.ImageDisplayOptions circleTransform;

    @Override
    public void onBindViewHolder(DoctorViewHolder viewHolder, final int position) {
        // Needs no null check, because getItemCount returns 0 while doctors is null, so no bind
        // happens then.
        final InquiryDoctorListResult.DoctorInfo doctorInfo = doctors.get(position);

        // A null gender or "1" gives the male placeholder, and any other value, such as "2", gives
        // the female one.
        int resId = (doctorInfo.gender == null || doctorInfo.gender.equals("1")) ? R.drawable.icon_male_doctor : R.drawable.icon_woman_doctor;
        ImageUtils.loadCirclePlaceholder(context, ImageUtils.getFullUrl(doctorInfo.avatarUrl), resId, viewHolder.avatar);
        // A missing score, or the literal text "null" from the server, shows the default score
        // "5.0" instead.
        if (!TextUtils.equals("null", doctorInfo.avgScore) && !TextUtils.isEmpty(doctorInfo.avgScore)){
            viewHolder.score.setText(context.getResources().getString(R.string.score_value, doctorInfo.avgScore));
        } else {
            viewHolder.score.setText(context.getResources().getString(R.string.score_value, "5.0"));
        }
        // An empty value or the text "null" falls back to a count of "0"; the comment count below
        // follows the same rule.
        if (!TextUtils.isEmpty(doctorInfo.advisoryCount) && !TextUtils.equals("null", doctorInfo.advisoryCount)) {
            viewHolder.inquiryCount.setText(context.getResources().getString(R.string.inquiry_times_value, doctorInfo.advisoryCount));
        } else {
            viewHolder.inquiryCount.setText(context.getResources().getString(R.string.inquiry_times_value, "0"));
        }

        if (!TextUtils.isEmpty(doctorInfo.commentCount) && !TextUtils.equals("null", doctorInfo.commentCount)) {
            viewHolder.commentCount.setText(context.getResources().getString(R.string.comment_count_value, doctorInfo.commentCount));
        } else {
            viewHolder.commentCount.setText(context.getResources().getString(R.string.comment_count_value, "0"));
        }

        if (!TextUtils.isEmpty(doctorInfo.doctorName)) {
            viewHolder.name.setText(doctorInfo.doctorName);
        } else {
            // Setting empty text is needed because holders are reused, and a card would otherwise
            // keep an earlier doctor's name.
            viewHolder.name.setText("");
        }
        // Builds one line from office, all department names and the hospital name, with each group
        // followed by two spaces. Department names are joined with no separator, so "A" and "B"
        // become "AB".
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(doctorInfo.office)) {
            sb.append(doctorInfo.office);
            sb.append("  ");
        }
        if (doctorInfo.unitsName != null && doctorInfo.unitsName.size() > 0) {
            for(int i = 0; i < doctorInfo.unitsName.size(); i++) {
                sb.append(doctorInfo.unitsName.get(i).departmentName);
            }
            sb.append("  ");
        }
        if(!TextUtils.isEmpty(doctorInfo.hospitalName)) {
            sb.append(doctorInfo.hospitalName);
            sb.append("  ");
        }
        if (sb.length() > 0) {
            // Cuts only the last character, so one trailing space stays. For example, office "X"
            // and hospital "Y" give "X  Y  ", which becomes "X  Y ".
            sb.setLength(sb.length() - 1);
            viewHolder.position.setText(sb.toString());
        } else {
            viewHolder.position.setText("");
        }

        // The text-consult marker gets onet_color only when zxTw is exactly "1" and twPrice is set
        // and not "0". Every other case gets third_color, including a null zxTw.
        if (TextUtils.equals("1", doctorInfo.zxTw)) {
            if(TextUtils.isEmpty(doctorInfo.twPrice) || TextUtils.equals("null", doctorInfo.twPrice) || TextUtils.equals("0", doctorInfo.twPrice)) {
                viewHolder.tuwenView.setSquareColor(ContextCompat.getColor(context, R.color.third_color));
            }else {
                viewHolder.tuwenView.setSquareColor(ContextCompat.getColor(context, R.color.onet_color));
            }
        }else{
            viewHolder.tuwenView.setSquareColor(ContextCompat.getColor(context, R.color.third_color));
        }
        // A transparent background leaves only the square color set above visible.
        viewHolder.tuwenView.setBackgroundColor(Color.TRANSPARENT);
        // Uses the same rule as the text-consult marker, applied to zxVideo and videoPrice.
        if (TextUtils.equals("1", doctorInfo.zxVideo)) {
            if(TextUtils.isEmpty(doctorInfo.videoPrice) || TextUtils.equals("null", doctorInfo.videoPrice) || TextUtils.equals("0", doctorInfo.videoPrice)) {
                viewHolder.videoView.setSquareColor(ContextCompat.getColor(context, R.color.third_color));
            }else {
                viewHolder.videoView.setSquareColor(ContextCompat.getColor(context, R.color.onet_color));
            }
        }else{
            viewHolder.videoView.setSquareColor(ContextCompat.getColor(context, R.color.third_color));
        }
        viewHolder.videoView.setBackgroundColor(Color.TRANSPARENT);

        if(!doctorInfo.appointmentEnabled) {
            viewHolder.guahaoView.setSquareColor(ContextCompat.getColor(context, R.color.third_color));
        }else {
            viewHolder.guahaoView.setSquareColor(ContextCompat.getColor(context, R.color.onet_color));
        }
        viewHolder.guahaoView.setBackgroundColor(Color.TRANSPARENT);

        // Unlike the markers above, this one turns grey only when zxAudio is exactly "0". A null
        // or other zxAudio value with a real price still gets second_color.
        if (TextUtils.equals("0", doctorInfo.zxAudio) || TextUtils.isEmpty(doctorInfo.audioPrice) || TextUtils.equals("null", doctorInfo.audioPrice) || TextUtils.equals("0", doctorInfo.audioPrice)) {
            viewHolder.phoneView.setSquareColor(ContextCompat.getColor(context, R.color.third_color));
        } else {
            viewHolder.phoneView.setSquareColor(ContextCompat.getColor(context, R.color.second_color));
        }
        viewHolder.phoneView.setBackgroundColor(Color.TRANSPARENT);
        // A new listener is set on every bind. It captures this bind's position and reads doctors
        // at that index when tapped, so it sees whatever record is at that index at click time.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.invoke(doctors.get(position), position);
                }
            }
        });
    }

    @Override
    public DoctorViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        // Passing the parent with attach set to false lets the inflater use the parent's layout
        // params, while RecyclerView adds the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_inquiry_doctor_new, viewGroup, false);
        DoctorViewHolder viewHolder = new DoctorViewHolder(view);
        return viewHolder;
    }

    public void setDoctors(List<InquiryDoctorListResult.DoctorInfo> doctors) {
        // Replaces the reference without copying. Passing null empties the list.
        this.doctors = doctors;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return doctors != null ? doctors.size() : 0;
    }

    public class DoctorViewHolder extends RecyclerView.ViewHolder {
        public TextView score;
        public TextView commentCount;
        public TextView inquiryCount;
        public ImageView  avatar;
        public TextView name;
        public TextView position;
        public HorizImgTextView tuwenView, phoneView, videoView, guahaoView;
        public TextView prescriptionText;

        /**
         * Looks each view up once per holder, so binds can reuse the results without searching the
         * view tree again.
         */
        public DoctorViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.InquiryDoctorPhoto_ENIV);
            name = itemView.findViewById(R.id.InquiryDoctorName_TV);
            prescriptionText = itemView.findViewById(R.id.enablePrescription_TV);
            position = itemView.findViewById(R.id.InquiryDoctorPosition_TV);
            score = itemView.findViewById(R.id.InquiryDoctorSore_TV);
            commentCount = itemView.findViewById(R.id.CommentCount_TV);
            inquiryCount = itemView.findViewById(R.id.InquiryCount_TV);
            guahaoView = itemView.findViewById(R.id.itemGuahao);
            tuwenView = itemView.findViewById(R.id.itemTuwen);
            phoneView = itemView.findViewById(R.id.itemPhone);
            videoView = itemView.findViewById(R.id.itemVideo);

        }
    }
}
