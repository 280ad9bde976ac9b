/*
 * Caches fourteen child views of one row: an image, eleven texts and two linear layouts. Each is
 * found by id once at construction and read by binding code through public fields.
 */
package com.minovio.health.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.adapter.ViewBindingHolder;

public class PregChairViewHolder extends ViewBindingHolder {
    public ImageView mIv_head;
    public TextView mTv_Title;
    public LinearLayout mLn_Apply;
    public TextView mTv_ApplyNum;//已报名
    public TextView mTv_Total_Num;
    public TextView mTv_Date;
    public TextView mTv_TimeStart;
    public TextView mTv_TimeEnd;
    public TextView mTv_Hospital;
    public TextView mTv_Name;
    public TextView mTv_Position;
    public TextView mTv_Baoming;
    public TextView mTv_sLine;
    public LinearLayout ll_pre_appoint_class;

    /**
     * Several fields differ from their ids, such as mIv_head bound to head and mLn_Apply to
     * apply_fields, so match fields to layout elements by the ids below, not by field names.
     */
    public PregChairViewHolder(View view) {
        super(view);
        mIv_head = (ImageView) view.findViewById(R.id.head);
        mTv_Title = (TextView) view.findViewById(R.id.title);
        // The lookup order differs from the field order, but this has no effect, since each lookup
        // is independent.
        ll_pre_appoint_class = (LinearLayout) view.findViewById(R.id.ll_pre_appoint_class);
        mLn_Apply = (LinearLayout) view.findViewById(R.id.apply_fields);
        mTv_ApplyNum = (TextView) view.findViewById(R.id.tv_num);
        mTv_Total_Num = (TextView) view.findViewById(R.id.tv_total);
        mTv_Date = (TextView) view.findViewById(R.id.tv_date);
        mTv_TimeStart = (TextView) view.findViewById(R.id.tv_time_start);
        mTv_TimeEnd = (TextView) view.findViewById(R.id.tv_time_end);
        mTv_Hospital = (TextView) view.findViewById(R.id.tv_hospital);
        mTv_Name = (TextView) view.findViewById(R.id.tv_name);
        mTv_Position = (TextView) view.findViewById(R.id.tv_position);
        mTv_Baoming = (TextView) view.findViewById(R.id.baoming);
        mTv_sLine = (TextView) view.findViewById(R.id.sline);
    }
}
