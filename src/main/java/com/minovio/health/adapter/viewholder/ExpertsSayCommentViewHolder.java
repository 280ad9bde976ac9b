package com.minovio.health.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.adapter.ViewBindingHolder;

/**
 * Comment row of the experts-say detail (item_experts_say_commint_detail): avatar, name,
 * stage, content, dates and the accepted mark.
 */
public class ExpertsSayCommentViewHolder extends ViewBindingHolder {
    public ImageView iv_photo;
    public TextView tv_name;
    public TextView answer_leve;
    public TextView tv_content;
    public TextView tv_date;
    public TextView tv_pre_date;
    public TextView tv_isok;

    public ExpertsSayCommentViewHolder(View itemView) {
        super(itemView);
        iv_photo = (ImageView) itemView.findViewById(R.id.iv_photo);
        tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        answer_leve = (TextView) itemView.findViewById(R.id.answer_leve);
        tv_content = (TextView) itemView.findViewById(R.id.tv_content);
        tv_date = (TextView) itemView.findViewById(R.id.tv_date);
        tv_pre_date = (TextView) itemView.findViewById(R.id.tv_pre_date);
        tv_isok = (TextView) itemView.findViewById(R.id.tv_isok);
    }
}
