/*
 * Shows medical records grouped under titles, each row holding one title and a grid of that
 * group's child records. titles and childRecords are parallel lists read at the same position.
 * setDatas builds a new MedicalChildGridViewAdapter over the matching child list on every bind.
 */
package com.minovio.health.adapter;

import android.content.Context;
import android.view.View;

import com.minovio.health.R;
import com.minovio.health.adapter.viewholder.MedicalRecordsChildViewHolder;
import com.minovio.health.protocol.model.InquiryMedicalRecordsChildResult.MedicalRecordChildInfo;

import java.util.List;

public class MedicalChildAdapter extends BaseAdapter3<String, MedicalRecordsChildViewHolder> {
    private List<String> titles;
    private List<List<MedicalRecordChildInfo>> childRecords;
    /**
     * children must hold at least as many lists as datas holds titles, because each position reads
     * both lists.
     */
    public MedicalChildAdapter(List<String> datas,List<List<MedicalRecordChildInfo>> children) {
        super(datas);
        this.titles = datas;
        this.childRecords = children;
    }

    @Override
    protected MedicalRecordsChildViewHolder createHolder(View contentView) {
        return new MedicalRecordsChildViewHolder(contentView);
    }

    @Override
    protected void setDatas(Context context,int position,
    		MedicalRecordsChildViewHolder holder) {
        String childGrade = titles.get(position);
        holder.mMedicalChildTitle_TV.setText(childGrade);
        // A new grid adapter is built on every bind, so the grid always shows the child list for
        // this position.
        holder.mMedicalChildGridView.setAdapter(new MedicalChildGridViewAdapter(childRecords.get(position)));
    }

    @Override
    public void updataDatas(List<String> datas) {
        super.updataDatas(datas);
    }
    @Override
    protected int getItemLayoutId() {
        return R.layout.item_inquiry_medical_child;
    }

}
