/*
 * Caches the views of one post row. These include a like container with its label and image, an
 * avatar, doctor name, office and hospital labels, two time labels, a subject, a content
 * container, look and reply labels with a look container, and rechargeable. All fifteen are
 * resolved by id once in the constructor, so the adapter sets them directly on each bind.
 */
package com.minovio.health.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.adapter.ViewBindingHolder;

public class ExpertsSayViewHolder extends ViewBindingHolder {
    public LinearLayout dianZanLL;
    public ImageView avatImageView;
    public TextView doctor_name;
    public TextView doctor_office;
    public TextView doctor_hospital_and_service;
    public TextView creteTime;
    public TextView creteTime2;
    public TextView subject;
    public LinearLayout container;
    public TextView tv_look;
    public TextView tv_reply2;
    public TextView dianZan;
    public LinearLayout lookLL;
    public ImageView like;
    public TextView rechargeable;


    public ExpertsSayViewHolder(View view) {
        super(view);
        // Every lookup here uses an explicit cast. A layout that declares a different view type
        // under one of these ids makes construction throw ClassCastException.
        dianZanLL = (LinearLayout) view.findViewById(R.id.dianZanLL);
        avatImageView = (ImageView) view.findViewById(R.id.avatImageView);
        doctor_name = (TextView) view.findViewById(R.id.doctor_name);
        doctor_office = (TextView) view.findViewById(R.id.doctor_office);
        doctor_hospital_and_service = (TextView) view.findViewById(R.id.doctor_hospital_and_service);
        // creteTime and creteTime2 come from separate ids and can be set independently.
        creteTime = (TextView) view.findViewById(R.id.creteTime);
        creteTime2 = (TextView) view.findViewById(R.id.creteTime2);
        subject = (TextView) view.findViewById(R.id.subject);
        container = (LinearLayout) view.findViewById(R.id.container);
        tv_look = (TextView) view.findViewById(R.id.tv_look);
        tv_reply2 = (TextView) view.findViewById(R.id.tv_reply2);
        // dianZan is the label and dianZanLL its container; like is a separate image with its own
        // id.
        dianZan = (TextView) view.findViewById(R.id.dianZan);
        lookLL = (LinearLayout) view.findViewById(R.id.lookLL);
        like = (ImageView) view.findViewById(R.id.like);
        rechargeable = (TextView) view.findViewById(R.id.rechargeable);
    }


}
