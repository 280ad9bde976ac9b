/*
 * Shows a horizontal strip of doctor cards, each roughly 1/4.5 of the parent's width, with name,
 * office, departments and a circular avatar. Binding clears the department text and fills it in
 * again, because rows are reused. A tap on an avatar starts InquiryDoctorDetailActivity, passing
 * that doctor's doctorId under AppConstants.keyDoctorId. The Context given to the constructor both
 * loads images and starts that activity.
 */
package com.minovio.health.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.extra.ImageDisplayOptions;
import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.activity.InquiryDoctorDetailActivity;
import com.minovio.health.protocol.model.InquiryDoctorListBean;
import com.minovio.health.utils.ImageUtils;

import java.util.List;

public class HomeDoctorAdapter extends RecyclerView.Adapter<HomeDoctorAdapter.HomeDoctorViewHolder> {

    List<InquiryDoctorListBean.DoctorInfoBean> doctors;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Display options with a circular shape and the male doctor icon for loading and failure; they
     * are built once in the constructor and kept for subclasses.
     */
    protected ImageDisplayOptions avatarView;

    /**
     * The context is used to start the detail activity, so it should be one that can start
     * activities directly, such as an Activity.
     */
    public HomeDoctorAdapter(Context context, List<InquiryDoctorListBean.DoctorInfoBean> doctors) {
        this.context = context;
        this.doctors = doctors;
        inflater = LayoutInflater.from(context);
        if (avatarView == null) {
            avatarView = new ImageDisplayOptions(0f, ImageDisplayOptions.DisplayShape.Circle);
            this.avatarView.loadingImage = R.drawable.icon_male_doctor;
            this.avatarView.failImage = R.drawable.icon_male_doctor;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull HomeDoctorViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        InquiryDoctorListBean.DoctorInfoBean info = doctors.get(position);
        // Cleared first because the departments are appended below, and a recycled card would
        // otherwise pile up the names from earlier binds.
        holder.inquiry.setText("");
        holder.name.setText(info.doctorName);
        holder.position.setText(info.office);
        // Each department name is followed by a space: departments X and Y give "X Y ".
        if (info.unitsName != null) {
            for (int i = 0; i < info.unitsName.size(); i++) {
                holder.inquiry.append(info.unitsName.get(i).departmentName + " ");
            }
        }
        String imgStr = ImageUtils.getImageUrl(info.avatarUrl);
        // Every avatar falls back to the male doctor icon, whatever the doctor's gender.
        ImageUtils.loadImageWithDefault(context, imgStr, R.drawable.icon_male_doctor, holder.avatar);
        holder.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // The doctor is looked up again at tap time, by the position captured at bind
                // time.
                bundle.putString(AppConstants.keyDoctorId, doctors.get(position).doctorId);
                Intent intent = new Intent(context, InquiryDoctorDetailActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public HomeDoctorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = inflater.inflate(R.layout.item_home_doc, parent, false);
        // Sets the width so that about four and a half cards fill the parent: a parent 1080 wide
        // gives cards 240 wide. If the parent has not been measured yet, its width is zero and so
        // is the card's.
        rootView.getLayoutParams().width = (int) (parent.getWidth() / 4.5);
        rootView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        return new HomeDoctorViewHolder(rootView);
    }

    @Override
    public int getItemCount() {
        return doctors == null ? 0 : doctors.size();
    }

    /**
     * An inner class, so each holder keeps a reference to its adapter.
     */
    public class HomeDoctorViewHolder extends RecyclerView.ViewHolder {
        ImageView avatar;
        TextView name;
        TextView inquiry;
        TextView position;

        public HomeDoctorViewHolder(@NonNull View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.doctorPhoto_ENIV);
            name = itemView.findViewById(R.id.doctor_name);
            inquiry = itemView.findViewById(R.id.doctor_inquiry);
            position = itemView.findViewById(R.id.zhiw);
        }
    }
}
