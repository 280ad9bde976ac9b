/*
 * Binds a list of inspection-check entries to rows of the item_prescription_type_two layout,
 * showing each entry's examine name in the holder's name view, by filling the BaseAdapter3 hooks
 * for the layout id, the holder and per-position binding.
 */
package com.minovio.health.adapter;

import android.content.Context;
import android.view.View;

import com.minovio.health.R;
import com.minovio.health.adapter.viewholder.InspectionCheckViewHolder;
import com.minovio.health.protocol.model.InspectionCheckResultInfo;

import java.util.List;

public class InspectionCheckAdapter extends BaseAdapter3<InspectionCheckResultInfo.InspectionCheckData, InspectionCheckViewHolder> {
    public InspectionCheckAdapter(List<InspectionCheckResultInfo.InspectionCheckData> dataList) {
        super(dataList);
    }

    @Override
    protected InspectionCheckViewHolder createHolder(View convertView) {
        return new InspectionCheckViewHolder(convertView);
    }

    @Override
    protected void setDatas(Context context, int position, InspectionCheckViewHolder holder) {
        // The entry itself is read without a null check, so each list item must be non-null; only
        // its examine part may be null.
        InspectionCheckResultInfo.InspectionCheckData data= getItem(position);
        InspectionCheckResultInfo.ExamineData e=data.examine;
        // When examine is null the name text is cleared, so the view does not keep whatever text it
        // already showed.
        if (e!=null){
            holder.name.setText(e.examineName);
        } else {
            holder.name.setText("");
        }

    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_prescription_type_two;
    }

}
