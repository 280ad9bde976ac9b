package com.minovio.health.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.adapter.ViewBindingHolder;

/**
 * Row of "my questions" (item_my_question_list): title, reply count, time, delete button and
 * the red dot for unread replies.
 */
public class MyQuestionListViewHolder extends ViewBindingHolder {
    public TextView tv_title;
    public TextView tv_comm;
    public TextView tv_time;
    public TextView tv_del;
    public ImageView iv_reddot;

    public MyQuestionListViewHolder(View itemView) {
        super(itemView);
        tv_title = (TextView) itemView.findViewById(R.id.tv_title);
        tv_comm = (TextView) itemView.findViewById(R.id.tv_comm);
        tv_time = (TextView) itemView.findViewById(R.id.tv_time);
        tv_del = (TextView) itemView.findViewById(R.id.tv_del);
        iv_reddot = (ImageView) itemView.findViewById(R.id.iv_reddot);
    }
}
