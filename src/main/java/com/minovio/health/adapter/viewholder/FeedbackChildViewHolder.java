/*
 * Caches one reply row's name, content and date labels plus three LinearLayouts and nine image
 * views. The constructor resolves them once by id. The image fields are numbered 01 to 09 in
 * sequence, while their ids come in three groups of three.
 */
package com.minovio.health.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.adapter.ViewBindingHolder;

public class FeedbackChildViewHolder extends ViewBindingHolder {
    public TextView name;
    public TextView feedbackContent;
    public LinearLayout mLL01;
    public LinearLayout mLL02;
    public LinearLayout mLL03;
    public ImageView mIv01;
    public ImageView mIv02;
    public ImageView mIv03;
    public ImageView mIv04;
    public ImageView mIv05;
    public ImageView mIv06;
    public ImageView mIv07;
    public ImageView mIv08;
    public ImageView mIv09;
    public TextView createDate;

    public FeedbackChildViewHolder(View view) {
        super(view);
        name = (TextView) view.findViewById(R.id.name);
        feedbackContent = (TextView) view.findViewById(R.id.feedbackContent);
        // mLL01 to mLL03 read the ids ll_01 to ll_03.
        mLL01 = (LinearLayout) view.findViewById(R.id.ll_01);
        mLL02 = (LinearLayout) view.findViewById(R.id.ll_02);
        mLL03 = (LinearLayout) view.findViewById(R.id.ll_03);
        // Field-to-id mapping: mIv01 to mIv03 read iv_01 to iv_03, mIv04 to mIv06 read iv_11 to
        // iv_13, and mIv07 to mIv09 read iv_21 to iv_23. For example, mIv05 is id iv_12.
        mIv01 = (ImageView) view.findViewById(R.id.iv_01);
        mIv02 = (ImageView) view.findViewById(R.id.iv_02);
        mIv03 = (ImageView) view.findViewById(R.id.iv_03);
        mIv04 = (ImageView) view.findViewById(R.id.iv_11);
        mIv05 = (ImageView) view.findViewById(R.id.iv_12);
        mIv06 = (ImageView) view.findViewById(R.id.iv_13);
        mIv07 = (ImageView) view.findViewById(R.id.iv_21);
        mIv08 = (ImageView) view.findViewById(R.id.iv_22);
        mIv09 = (ImageView) view.findViewById(R.id.iv_23);
        createDate = (TextView) view.findViewById(R.id.createDate);
    }
}
