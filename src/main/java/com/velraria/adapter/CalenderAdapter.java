/*
 * Shows a row of calendar day cells from a list of CalenderBean.DateBean entries, colouring the
 * cell whose date falls on the current day differently from the rest. setData swaps in the whole
 * list and refreshes it. onBindViewHolder formats both the system date and each entry's date to
 * day precision to choose the colour, and forwards taps to an OnItemClickListener with the adapter
 * and position. The listener must be set before rows are bound, because binding only attaches a
 * click handler when one is present.
 */
package com.velraria.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.velraria.bean.CalenderBean;
import com.minovio.health.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CalenderAdapter extends RecyclerView.Adapter<CalenderAdapter.DateHolder> {

    private List<CalenderBean.DateBean> datas;
    private Context mContext;
    private OnItemClickListener listener;

    class DateHolder extends RecyclerView.ViewHolder{

        TextView tvCalender;
        public DateHolder(View itemView) {
            super(itemView);
            tvCalender = (TextView)itemView.findViewById(R.id.calender_item);
        }
    }
    public CalenderAdapter(Context context){
        this.mContext = context;
    }

    public List<CalenderBean.DateBean> getData(){
        // When no list has been set, this hands back a fresh empty list that is not stored, so
        // adding to it does not change what the adapter shows.
        List<CalenderBean.DateBean>list = datas==null?new ArrayList<CalenderBean.DateBean>():datas;
        return list;
    }

    @Override
    public int getItemCount() {
        return datas==null?0:datas.size();
    }

    public void setData(List<CalenderBean.DateBean>list){
        this.datas = list;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(CalenderAdapter.DateHolder holder, final int position) {
        holder.tvCalender.setText(datas.get(position).getDay());
        String time = new SimpleDateFormat("yyyy年MM月dd日").format(new Date());
        // Both dates are cut to year, month and day, so an entry at 08:00 and a clock reading of
        // 23:59 on the same day give equal strings and get the today colour.
        String time2 = new SimpleDateFormat("yyyy年MM月dd日").format(datas.get(position).getDate());
        if(TextUtils.equals(time, time2)){
            holder.tvCalender.setTextColor(ContextCompat.getColor(mContext,R.color.todaytime_select_color));
        }else{
            holder.tvCalender.setTextColor(ContextCompat.getColor(mContext,R.color.time_select_color));
        }
        if(listener != null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.OnItemClick(CalenderAdapter.this,position);
                }
            });
        }
    }

    @Override
    public CalenderAdapter.DateHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        return new DateHolder(mInflater.inflate(R.layout.calender_item_layout, parent, false));
    }
}
