package com.minovio.telberex.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.minovio.health.R;

/**
 * Chapter cell of the class video list (item_textwithdot): title and the playing dot.
 */
public class VideoItemViewHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public View dotView;

    public VideoItemViewHolder(View itemView) {
        super(itemView);
        titleView = (TextView) itemView.findViewById(R.id.titleView);
        dotView = itemView.findViewById(R.id.dotView);
    }
}
