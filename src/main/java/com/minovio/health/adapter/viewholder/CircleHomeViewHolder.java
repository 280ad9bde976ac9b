/*
 * Caches one row's icon, name and subject labels, three count labels, a LinearLayout and an add
 * image. Each is resolved by resource id once in the constructor and then set directly by binding
 * code.
 */
package com.minovio.health.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.adapter.ViewBindingHolder;

public class CircleHomeViewHolder extends ViewBindingHolder {
    public ImageView mEnIv_icon; //ICON
    public TextView mTv_circle_name; // 圈子名称
    public TextView mTv_subject;  //主题
    public TextView mTv_today_count; //今日数量
    public TextView mTv_letter_count; //主题数量
    public TextView mTv_attention_count; //关注数
    public LinearLayout mLl;
    public ImageView mIv_add;//添加按钮

    public CircleHomeViewHolder(View itemView) {
        super(itemView);
        // mEnIv_icon reads the id eniv, not a name based on the field.
        mEnIv_icon = (ImageView) itemView.findViewById(R.id.eniv);
        mTv_circle_name = (TextView) itemView.findViewById(R.id.tv_circle_name);
        mTv_subject = (TextView) itemView.findViewById(R.id.tv_subject);
        // mTv_today_count reads the id tv_count rather than tv_today_count. Check these ids when
        // editing the layout.
        mTv_today_count = (TextView) itemView.findViewById(R.id.tv_count);
        mTv_letter_count = (TextView) itemView.findViewById(R.id.tv_letter_count);
        mTv_attention_count = (TextView) itemView.findViewById(R.id.tv_attention_count);
        mLl = (LinearLayout) itemView.findViewById(R.id.ll);
        // The add image is read from the id iv_add_group.
        mIv_add = (ImageView) itemView.findViewById(R.id.iv_add_group);
    }

}
