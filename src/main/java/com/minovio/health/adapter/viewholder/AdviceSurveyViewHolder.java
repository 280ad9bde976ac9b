/*
 * Caches three text views from one inflated list row, each found by resource id in the
 * constructor. An adapter can then fill the content, title and time labels without searching the
 * view tree on every bind.
 */
package com.minovio.health.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.adapter.ViewBindingHolder;

public class AdviceSurveyViewHolder extends ViewBindingHolder {

    public TextView mTv_advice_survey_content; // 建议投诉内容
    public TextView mTv_advice_survey_name; // 建议投诉标题
    public TextView mTv_advice_survey_time; // 建议投诉创建时间


    /**
     * Lookups run once per holder. If the layout lacks one of these ids, findViewById returns null
     * and that field stays null.
     */
    public AdviceSurveyViewHolder(View itemView) {
        super(itemView);
        mTv_advice_survey_content = (TextView) itemView.findViewById(R.id.tv_advice_survey_content);
        mTv_advice_survey_name = (TextView) itemView.findViewById(R.id.tv_advice_survey_name);
        mTv_advice_survey_time = (TextView) itemView.findViewById(R.id.tv_advice_survey_time);
    }
}
