/*
 * Shows doctor entries in a RecyclerView, filling each row from an
 * InquiryDoctorListResult.DoctorInfo. The list is held by reference: setList replaces it, addList
 * appends to it, and each change refreshes the whole adapter. onBindViewHolder loads the avatar
 * through VolleyUtil with one ImageParam shared by every row. It fills score, counts, name and a
 * joined title line, with fallbacks for empty or "null" text. It then colours four service icons
 * from the enabled flags and prices. A row tap passes the item and its position to the
 * OnItemClicks listener.
 */
package com.minovio.home;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.extra.ExpandNetworkImageView;
import com.android.volley.extra.ImageParam;
import com.minovio.health.R;
import com.minovio.health.mInterface.OnItemClicks;
import network.ApiUrls;
import com.minovio.health.protocol.VolleyUtil;
import com.minovio.health.protocol.model.InquiryDoctorListResult;
import com.minovio.health.widget.HorizImgTextView;

import java.util.List;

public class NewInquiryDoctorAdapter extends RecyclerView.Adapter<NewInquiryDoctorAdapter.DoctorViewHolder>{

    private Context mContext;
    /**
     * May be null; the row click handler checks it before calling invoke.
     */
    private OnItemClicks<InquiryDoctorListResult.DoctorInfo> mLisener;
    /**
     * A single circular-image setting shared by all rows, so onBindViewHolder resets its
     * placeholder images on every bind before loading.
     */
    private ImageParam param;
    List<InquiryDoctorListResult.DoctorInfo> mlist;

    public NewInquiryDoctorAdapter(Context mContext,OnItemClicks<InquiryDoctorListResult.DoctorInfo> mLisener) {
        this.mContext = mContext;
        this.mLisener = mLisener;
        param = new ImageParam(.0f, ImageParam.Type.Circle);
    }

    /**
     * The first call keeps the caller's list itself, not a copy. Later calls addAll into that same
     * list, so the caller's list grows too.
     */
    public void addList(List<InquiryDoctorListResult.DoctorInfo> listDatas) {
        if (mlist==null){
            mlist = listDatas;
        }else
            mlist.addAll(listDatas);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Reports zero rows until a list has been set, so binding never runs on a null list.
        return mlist!=null?mlist.size():0;
    }

    public List<InquiryDoctorListResult.DoctorInfo> getList(){
        return mlist;
    }

    public void setList(List<InquiryDoctorListResult.DoctorInfo> listDatas) {
        mlist = listDatas;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(DoctorViewHolder holder, int position) {
        InquiryDoctorListResult.DoctorInfo info = mlist.get(position);
        // gender "1" picks the male placeholder, as does a null gender. Any other value picks the
        // female one.
        if (info.gender!=null){
            if (info.gender.equals("1")){
                param.loadingImage = param.failImage = R.drawable.icon_male_doctor;
            }else param.loadingImage = param.failImage = R.drawable.icon_woman_doctor;
        }else param.loadingImage = param.failImage = R.drawable.icon_male_doctor;
        VolleyUtil.loadImageView( ApiUrls.IMAGE_BASE_URL+info.avatarUrl,
                holder.photo,param);

        // The server may send the literal text "null". Both that and an empty value fall back to a
        // score of "5.0".
        if (TextUtils.isEmpty(info.avgScore)||info.avgScore.equals("null"))
        holder.score.setText(mContext.getResources().getString(
                R.string.score_value,"5.0"));
        else holder.score.setText(mContext.getResources().getString(
                R.string.score_value,info.avgScore));

        // The advisory and comment counts fall back to "0" under the same empty-or-"null" rule.
        if (!TextUtils.isEmpty(info.advisoryCount)&& !TextUtils.equals("null",info.advisoryCount))
            holder.inquiryCount.setText(mContext.getResources().getString(
                    R.string.inquiry_times_value,info.advisoryCount));
        else holder.inquiryCount.setText(mContext.getResources().getString(
                R.string.inquiry_times_value,"0"));

        if (!TextUtils.isEmpty(info.commentCount)&& !TextUtils.equals("null",info.commentCount))
            holder.commentCount.setText(mContext.getResources().getString(
                    R.string.comment_count_value,info.commentCount));
        else holder.commentCount.setText(mContext.getResources().getString(
                R.string.comment_count_value,"0"));
        if (!TextUtils.isEmpty(info.doctorName))
            holder.name.setText(info.doctorName);
        else holder.name.setText("");

        // Joins office, all department names and hospital name, each group followed by two spaces.
        // Department names are run together with no separator between them.
        StringBuilder stringBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(info.office)){
            stringBuilder.append(info.office);
            stringBuilder.append("  ");
        }
        if (info.unitsName!=null&&info.unitsName.size()>0){
            for (int i=0;i<info.unitsName.size();i++){
                stringBuilder.append(info.unitsName.get(i).departmentName);
            }
            stringBuilder.append("  ");
        }
        if (!TextUtils.isEmpty(info.hospitalName)){
            stringBuilder.append(info.hospitalName);
            stringBuilder.append("  ");
        }
        if (stringBuilder.length()>0){
            // Drops only the last character. For office "A" and hospital "B", "A  B  " becomes "A
            // B ".
            stringBuilder.setLength(stringBuilder.length()-1);

            holder.position.setText(stringBuilder.toString());
        }else holder.position.setText("");

        // Text consultation uses the onet colour only when zxTw is "1" and twPrice is neither
        // empty, "null" nor "0". Every other case gets the third colour.
        if (TextUtils.equals("1",info.zxTw)){
            if (TextUtils.isEmpty(info.twPrice)||TextUtils.equals("null",info.twPrice)||TextUtils.equals("0",info.twPrice))
                holder.textConsultView.setSquareColor(ContextCompat.getColor(mContext, R.color.third_color));
            else holder.textConsultView.setSquareColor(ContextCompat.getColor(mContext, R.color.onet_color));
        }else holder.textConsultView.setSquareColor(ContextCompat.getColor(mContext, R.color.third_color));
        // Each icon's background is set transparent on every bind, so only the square colour
        // differs between rows.
        holder.textConsultView.setBackgroundColor(Color.TRANSPARENT);

        if (TextUtils.equals("1",info.zxVideo)){
            if (TextUtils.isEmpty(info.videoPrice)||TextUtils.equals("null",info.videoPrice)||TextUtils.equals("0",info.videoPrice))
                holder.videoView.setSquareColor(ContextCompat.getColor(mContext, R.color.third_color));
            else  holder.videoView.setSquareColor(ContextCompat.getColor(mContext, R.color.onet_color));
        }else  holder.videoView.setSquareColor(ContextCompat.getColor(mContext, R.color.third_color));
        holder.videoView.setBackgroundColor(Color.TRANSPARENT);

        if (info.appointmentEnabled==false){
            holder.appointmentView.setSquareColor(ContextCompat.getColor(mContext, R.color.third_color));
        }else holder.appointmentView.setSquareColor(ContextCompat.getColor(mContext, R.color.onet_color));
        holder.appointmentView.setBackgroundColor(Color.TRANSPARENT);

        // Phone differs from the checks above. It greys out only when zxAudio is exactly "0" or
        // the price is missing or zero, so a null zxAudio with a price still gets the second
        // colour.
        if (TextUtils.equals("0",info.zxAudio)||TextUtils.isEmpty(info.audioPrice)||TextUtils.equals("null",info.audioPrice)
        ||TextUtils.equals("0",info.audioPrice))
            holder.phoneView.setSquareColor(ContextCompat.getColor(mContext, R.color.third_color));
        else holder.phoneView.setSquareColor(ContextCompat.getColor(mContext, R.color.second_color));
        holder.phoneView.setBackgroundColor(Color.TRANSPARENT);
        // position is captured at bind time, and mlist is read when the click happens. The row is
        // looked up in whatever list the adapter holds at that moment.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLisener!=null)
                    mLisener.invoke(mlist.get(position),position);
            }
        });
    }

    @Override
    public DoctorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against parent without attaching, as RecyclerView requires; it attaches the
        // view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_inquiry_doctor_new,parent,false);
        return new DoctorViewHolder(view);
    }

    public class DoctorViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public TextView position;
        public TextView score;
        public TextView commentCount;
        public TextView inquiryCount;
        public ExpandNetworkImageView photo;
        public HorizImgTextView textConsultView,videoView,appointmentView,phoneView;
        public DoctorViewHolder(View itemView) {
            super(itemView);
            photo = itemView.findViewById(R.id.InquiryDoctorPhoto_ENIV);
            name = itemView.findViewById(R.id.InquiryDoctorName_TV);
            TextView name1 = itemView.findViewById(R.id.enablePrescription_TV);
            position = itemView.findViewById(R.id.InquiryDoctorPosition_TV);
            score = itemView.findViewById(R.id.InquiryDoctorSore_TV);
            commentCount = itemView.findViewById(R.id.CommentCount_TV);
            inquiryCount = itemView.findViewById(R.id.InquiryCount_TV);
            appointmentView = itemView.findViewById(R.id.itemGuahao);
            textConsultView = itemView.findViewById(R.id.itemTuwen);
            phoneView = itemView.findViewById(R.id.itemPhone);
            videoView = itemView.findViewById(R.id.itemVideo);
        }
    }
}
