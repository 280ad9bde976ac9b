package com.minovio.circle;

import android.view.View;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.minovio.health.R;
import com.minovio.health.widget.banner.Banner;

/**
 * Header row of the circle post feeds (circle_header_view_layout): the ad banner, the two header
 * buttons, the strip of circles with its "more" view, and the sort tabs.
 */
public class CircleHeaderHolder extends RecyclerView.ViewHolder {
    public Banner banner;
    public View headerButtonOne;
    public View headerButtonTwo;
    public View circleMoreView;
    public View circleLayout;
    public RecyclerView circleRecycler;
    public RadioGroup sortGroup;

    public CircleHeaderHolder(View itemView) {
        super(itemView);
        banner = (Banner) itemView.findViewById(R.id.banner);
        headerButtonOne = itemView.findViewById(R.id.headerButtonOne);
        headerButtonTwo = itemView.findViewById(R.id.headerButtonTwo);
        circleMoreView = itemView.findViewById(R.id.circleMoreView);
        circleLayout = itemView.findViewById(R.id.circleLayout);
        circleRecycler = (RecyclerView) itemView.findViewById(R.id.circleRecycler);
        sortGroup = (RadioGroup) itemView.findViewById(R.id.sortGroup);
    }
}
