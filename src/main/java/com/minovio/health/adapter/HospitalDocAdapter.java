/*
 * Shows a row of doctor cards, each with a circular avatar, a name, an office and department
 * names, and opens the doctor's detail screen when the avatar is tapped. One ImageParam is built
 * in the constructor, with the male doctor icon as both placeholder and failure image, and all
 * cards share it. Each card's width is set to a fraction of the parent's width when it is created.
 */
package com.minovio.health.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.extra.ExpandNetworkImageView;
import com.android.volley.extra.ImageParam;
import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.activity.InquiryDoctorDetailActivity;
import network.ApiUrls;
import com.minovio.health.protocol.VolleyUtil;
import com.minovio.health.protocol.model.InquiryDoctorListBean;

import java.util.List;

public class HospitalDocAdapter extends RecyclerView.Adapter<HospitalDocAdapter.HospitalDocViewHolder> {
    List<InquiryDoctorListBean.DoctorInfoBean> mlist;
    private Context mContext;
    private LayoutInflater mInflater;
    protected ImageParam param;

    public HospitalDocAdapter(Context context, List<InquiryDoctorListBean.DoctorInfoBean> list) {
        mContext = context;
        mlist = list;
        mInflater = LayoutInflater.from(context);
        if (param == null) {
            param = new ImageParam(0.0f, ImageParam.Type.Circle);
            param.loadingImage = R.drawable.icon_male_doctor;
            param.failImage = R.drawable.icon_male_doctor;
        }
    }

    @Override
    public int getItemCount() {
        return mlist == null ? 0 : mlist.size();
    }

    @Override
    public void onBindViewHolder(HospitalDocViewHolder holder, final int position) {
        final InquiryDoctorListBean.DoctorInfoBean doctorInfoBean = mlist.get(position);
        // Cleared before the appends below, because a recycled holder still holds the previous
        // doctor's department names.
        holder.inquiryCount.setText("");
        holder.name.setText(doctorInfoBean.doctorName);
        holder.position.setText(doctorInfoBean.office);
        if (doctorInfoBean.unitsName != null)
            for (int i = 0; i < doctorInfoBean.unitsName.size(); ++i) {
                holder.inquiryCount.append(doctorInfoBean.unitsName.get(i).departmentName + " ");
            }
        // Without an avatar, the bare base URL is requested with the shared param. A value
        // containing "http" is used as it stands, and any other value is joined onto the base URL.
        if (TextUtils.isEmpty(doctorInfoBean.avatarUrl)) {
            VolleyUtil.loadImageView(ApiUrls.IMAGE_BASE_URL, holder.photo, param);
        } else
            VolleyUtil.loadImageView(doctorInfoBean.avatarUrl.contains("http") ? doctorInfoBean.avatarUrl : ApiUrls.IMAGE_BASE_URL + doctorInfoBean.avatarUrl, holder.photo, param);
        holder.photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The extra carries only the doctor id, read from the list at the bound position
                // at the moment of the tap.
                bundle.putString(AppConstants.DOCTOR_ID_KEY, mlist.get(position).doctorId);
                Intent intent = new Intent(mContext, InquiryDoctorDetailActivity.class);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }

        });
    }

    @Override
    public HospitalDocViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_home_doc, parent, false);
        // Each card takes the parent's width divided by 4.5. For example, a 900 px parent gives
        // 200 px cards, so four full cards and half of a fifth fit across.
        view.getLayoutParams().width = (int) (parent.getWidth() / 4.5);
        view.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        return new HospitalDocViewHolder(view);
    }

    public class HospitalDocViewHolder extends RecyclerView.ViewHolder {
        ExpandNetworkImageView photo;
        TextView name;
        TextView inquiryCount;
        TextView position;

        public HospitalDocViewHolder(View itemView) {
            super(itemView);
            photo = (ExpandNetworkImageView) itemView.findViewById(R.id.doctorPhoto_ENIV);
            name = (TextView) itemView.findViewById(R.id.doctor_name);
            inquiryCount = (TextView) itemView.findViewById(R.id.doctor_inquiry);
            position = (TextView) itemView.findViewById(R.id.zhiw);
        }
    }
}
