/*
 * Lists lecture sessions as cards. Each card shows subject, date, times, hospital, speaker and
 * either a headcount or an expired status. The sign-up label depends on getisSign. A session
 * counts as expired once its date plus start time is earlier than now. Expired cards get a grey
 * border and hide the sign-up controls. The status text color falls back to the layout's own
 * color, captured from the first holder created. Taps pass the session and its position to the
 * ItemInvoker.
 */
package com.minovio.health.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.minovio.health.adapter.viewholder.ChairViewHolder;

import com.minovio.health.R;
import com.minovio.health.mInterface.ItemInvoker;
import com.minovio.health.protocol.model.PregChairResultInfo;
import com.minovio.health.utils.ImageUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class PregChairAdapter extends RecyclerView.Adapter<ChairViewHolder> {
    private Context context;
    private ItemInvoker<PregChairResultInfo.PregChairResult.PregChairResultList> listener;
    private List<PregChairResultInfo.PregChairResult.PregChairResultList> chairs;
    private LayoutInflater inflater;
    private ColorStateList statusColors;
    public PregChairAdapter(Context context, ItemInvoker<PregChairResultInfo.PregChairResult.PregChairResultList> listener) {
        this.context = context;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    /**
     *--  用于判断格式化后的时间是否是已过期的时间，时间的比较
     * */
    private boolean isExpired(String dateTime){
        // The pattern expects a date and a 24-hour time joined by one space. A string that fails
        // to parse logs the stack trace and counts as not expired.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date = null;
        try {
            date = sdf.parse(dateTime);
            Date currentTime = new Date(System.currentTimeMillis());
            boolean result = currentTime.after(date);
            if (result) {
                return true;
            }else{
                return false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    private void onItemClick(int position, View view) {
        if(listener!=null){
            listener.invoke(chairs.get(position), position);
        }
    }

    /**
     * The first call keeps the passed list itself. Later calls append into that same list, so the
     * caller's first list grows too.
     */
    public void addData(List<PregChairResultInfo.PregChairResult.PregChairResultList> list) {
        if (chairs == null) {
            this.chairs = list;
        } else {
            chairs.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ChairViewHolder holder, final int position) {
        final PregChairResultInfo.PregChairResult.PregChairResultList chairResult = chairs.get(position);
        ImageUtils.loadImage(context,ImageUtils.getImageUrl(chairResult.getSmallImage()),holder.image,R.drawable.placeholder);
        // Every card first gets the visible controls and normal background back. Without this, a
        // recycled holder that last showed an expired card would stay grey with its sign-up
        // controls hidden.
        holder.signButton.setVisibility(View.VISIBLE);
        holder.signTag.setVisibility(View.VISIBLE);
        holder.personLimit.setVisibility(View.VISIBLE);
        holder.card.setBackgroundResource(R.drawable.shape_item_pregchair);
        if (chairResult.getisSign()) {
            holder.signButton.setText("已报名");
        }else{
            holder.signButton.setText("报名");
        }
        holder.subject.setText(chairResult.getChairSubject());
        holder.personLimit.setText(chairResult.getPersonLimit());
        holder.date.setText(chairResult.getChairDate());
        holder.start.setText(chairResult.getChairTimeStart());
        holder.end.setText(chairResult.getChairTimeEnd());
        holder.hospital.setText(chairResult.getHospitalName());
        holder.speaker.setText(chairResult.getChairSpeaker());
        holder.speakerPosition.setText(chairResult.getChairSpeakerPosition());

        // Builds the string checked by isExpired: the chair date, one space, then the start time,
        // matching the "yyyy-MM-dd HH:mm" pattern.
        if(isExpired(chairResult.getChairDate()+ " " + chairResult.getChairTimeStart())){
            holder.card.setBackgroundResource(R.drawable.radius_greyborder);
            holder.status.setText("已过期");
            holder.status.setTextColor(context.getResources().getColor(R.color.theme_text_gray));
            holder.signButton.setVisibility(View.GONE);
            holder.signTag.setVisibility(View.GONE);
            holder.personLimit.setVisibility(View.GONE);
        } else{
            holder.status.setText(chairResult.getPerson());
            // This restores the color from the layout, which undoes the grey set for expired cards
            // on a reused holder.
            holder.status.setTextColor(statusColors);
        }

        holder.itemView.setOnClickListener(view -> PregChairAdapter.this.onItemClick(position,view));
    }

    @NonNull
    @Override
    public ChairViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_pregnancy_chair, parent,false);
        ChairViewHolder holder = new ChairViewHolder(view);
        if (statusColors == null) {
            statusColors = holder.status.getTextColors();
        }
        return  holder;
    }

    public void setData(List<PregChairResultInfo.PregChairResult.PregChairResultList> chairs) {
        this.chairs = chairs;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list gives zero cards.
        return chairs != null ? chairs.size() : 0;
    }
}
