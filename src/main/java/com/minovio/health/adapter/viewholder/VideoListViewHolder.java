/*
 * Caches the views of one list row: an outer container, a cover image, a star RatingBar, eight
 * text labels and a limitFree image, each found once from itemView.
 */
package com.minovio.health.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.adapter.ViewBindingHolder;

public class VideoListViewHolder extends ViewBindingHolder {
    public LinearLayout videoItem;
    public ImageView photo;
    public TextView title, doctorInfo, hosiptalName, lookOrType, buy_times, type, payType, videoTime;
    public RatingBar starRatingBar;
    public ImageView limitFree;

    public VideoListViewHolder(View itemView) {
        super(itemView);
        videoItem = (LinearLayout) itemView.findViewById(R.id.videoItem);
        // Some field names do not match their layout ids: photo reads mIvLogo and starRatingBar
        // reads startRatingBar. buy_times and type read ids with a _tv suffix.
        photo = (ImageView) itemView.findViewById(R.id.mIvLogo);
        videoTime = (TextView) itemView.findViewById(R.id.videoTime);
        starRatingBar = (RatingBar) itemView.findViewById(R.id.startRatingBar);
        title = (TextView) itemView.findViewById(R.id.title);
        doctorInfo = (TextView) itemView.findViewById(R.id.doctorInfo);
        hosiptalName = (TextView) itemView.findViewById(R.id.hosiptalName);
        lookOrType = (TextView) itemView.findViewById(R.id.lookOrType);
        buy_times = (TextView) itemView.findViewById(R.id.buy_times_tv);
        type = (TextView) itemView.findViewById(R.id.type_tv);
        payType = (TextView) itemView.findViewById(R.id.payType);
        // An id missing from the inflated layout leaves the matching field null.
        limitFree = (ImageView) itemView.findViewById(R.id.limit_free);


    }
}
