/*
 * Looks up five text views, an image and a ConstraintLayout container of one row once by id and
 * keeps them in public fields.
 */
package com.minovio.health.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.minovio.health.R;
import com.minovio.health.adapter.ViewBindingHolder;

public class MyPublishLetterViewHolder extends ViewBindingHolder {
    public TextView  mTv_subject;
    public TextView mTv1;
    public TextView mTv2;
    public TextView mTv3;
    public TextView tv_del;
    public ImageView iv_reddot;
    public ConstraintLayout mLl_container;

    public MyPublishLetterViewHolder(View itemView) {
        super(itemView);
        mTv_subject = (TextView) itemView.findViewById(R.id.tv_subject);
        mTv1 = (TextView) itemView.findViewById(R.id.tv1);
        mTv2 = (TextView) itemView.findViewById(R.id.tv2);
        mTv3 = (TextView) itemView.findViewById(R.id.tv3);
        tv_del = (TextView) itemView.findViewById(R.id.tv_del);
        iv_reddot = (ImageView) itemView.findViewById(R.id.iv_reddot);
        // Despite the Ll in its name, this field is cast to ConstraintLayout, so the view with the
        // id ll must be a ConstraintLayout or construction throws ClassCastException.
        mLl_container = (ConstraintLayout) itemView.findViewById(R.id.ll);
    }
}
