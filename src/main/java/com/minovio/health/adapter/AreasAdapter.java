/*
 * Shows a list of AreasBean entries in a RecyclerView, one row per entry showing its regionName. A
 * tap on a row is passed to the registered AreaItemClickListener as that row's position. setAreas
 * swaps in another list, and a null list gives zero rows.
 */
package com.minovio.health.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.minovio.health.R;
import com.minovio.health.bean.AreasBean;

import java.util.List;

/**
 * 地区列表Adapter
 */
public class AreasAdapter extends RecyclerView.Adapter<AreasAdapter.AreasViewHolder> {
    protected Context context;
    protected List<AreasBean> areas;
    protected LayoutInflater inflater;
    AreaItemClickListener itemClickListener;

    public AreasAdapter(Context context, List<AreasBean> areas) {
        this.context = context;
        this.areas = areas;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(AreasViewHolder holder, final int position) {
        AreasBean areasBean = areas.get(position);
        holder.nameTv.setText(areasBean.regionName);
        // The click handler keeps the position from bind time, but it reads itemClickListener only
        // when the tap happens, so a listener set after binding still receives clicks.
        holder.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != itemClickListener) {
                    itemClickListener.OnAreaItemClick(position);
                }
            }
        });
    }

    @Override
    public AreasViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new AreasViewHolder(inflater.inflate(R.layout.item_areas_layout, viewGroup, false));
    }


    public static class AreasViewHolder extends RecyclerView.ViewHolder {
        TextView nameTv;
        View contentView;

        public AreasViewHolder(View view) {
            super(view);
            nameTv = (TextView) view.findViewById(R.id.areasName);
            contentView = view.findViewById(R.id.content);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView asks for no rows.
        return areas != null ? areas.size() : 0;
    }

    /**
     * Returns this so the call can be chained.
     */
    public AreasAdapter setAreas(List<AreasBean> listData) {
        this.areas = listData;
        return this;
    }

    /**
     * Passing null makes row taps do nothing, because the click handler checks for null first.
     */
    public void setOnAreaItemClickListener(AreaItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface AreaItemClickListener {
        void OnAreaItemClick(int currentPosition);
    }
}
