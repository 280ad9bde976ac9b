/*
 * Caches the views of one list entry: a parent layout, content and date labels, an answer image, a
 * flag image and a MyListView. It also holds three LinearLayouts and nine images that use the same
 * ids as the child row holder. Lookups run once in the constructor, so binding reuses them each
 * time the row is bound.
 */
package com.minovio.health.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.adapter.ViewBindingHolder;
import com.minovio.health.widget.zxscrollview.MyListView;

public class FeedbackListViewHolder extends ViewBindingHolder {
    public LinearLayout parentLayout;
    public TextView feedbackContent;
    public TextView createDate;
    public ImageView feedbackAnswer;
    public ImageView IvFlagBar;
    public MyListView repalyMyListView;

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

    public FeedbackListViewHolder(View itemView) {
        super(itemView);
        // parentLayout is cast to LinearLayout, so the row's root-level container must be that
        // type under this id.
        parentLayout = (LinearLayout) itemView.findViewById(R.id.parentLayout);
        feedbackContent = (TextView) itemView.findViewById(R.id.feedbackContent);
        createDate = (TextView) itemView.findViewById(R.id.createDate);
        feedbackAnswer = (ImageView) itemView.findViewById(R.id.feedbackAnswer);
        IvFlagBar = (ImageView) itemView.findViewById(R.id.IvFlagBar);
        // The field repalyMyListView reads the id replayListView. The cast requires the layout to
        // use MyListView under that id.
        repalyMyListView = (MyListView) itemView.findViewById(R.id.replayListView);
        mLL01 = (LinearLayout) itemView.findViewById(R.id.ll_01);
        mLL02 = (LinearLayout) itemView.findViewById(R.id.ll_02);
        mLL03 = (LinearLayout) itemView.findViewById(R.id.ll_03);
        // The images follow the same scheme as FeedbackChildViewHolder: mIv01 to mIv03 read iv_01
        // to iv_03, mIv04 to mIv06 read iv_11 to iv_13, and mIv07 to mIv09 read iv_21 to iv_23.
        mIv01 = (ImageView) itemView.findViewById(R.id.iv_01);
        mIv02 = (ImageView) itemView.findViewById(R.id.iv_02);
        mIv03 = (ImageView) itemView.findViewById(R.id.iv_03);
        mIv04 = (ImageView) itemView.findViewById(R.id.iv_11);
        mIv05 = (ImageView) itemView.findViewById(R.id.iv_12);
        mIv06 = (ImageView) itemView.findViewById(R.id.iv_13);
        mIv07 = (ImageView) itemView.findViewById(R.id.iv_21);
        mIv08 = (ImageView) itemView.findViewById(R.id.iv_22);
        mIv09 = (ImageView) itemView.findViewById(R.id.iv_23);

    }
}
