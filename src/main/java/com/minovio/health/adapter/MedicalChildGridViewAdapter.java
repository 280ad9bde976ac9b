/*
 * Shows each child medical-record entry as a title row and opens that record's details screen when
 * the row is tapped. The base adapter inflates the layout from getItemLayoutId, wraps it in the
 * holder from createHolder, and calls setDatas for each position. The tapped item's id goes to
 * InquiryMedicalRecordsDetailsActivity as a string extra under the key "id".
 */
package com.minovio.health.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.minovio.health.R;
import com.minovio.health.activity.InquiryMedicalRecordsDetailsActivity;
import com.minovio.health.adapter.viewholder.SearchWikiViewHolder;
import com.minovio.health.protocol.model.InquiryMedicalRecordsChildResult;

import java.util.List;

public class MedicalChildGridViewAdapter extends BaseAdapter3<InquiryMedicalRecordsChildResult.MedicalRecordChildInfo,
        SearchWikiViewHolder> {

    public MedicalChildGridViewAdapter(List<InquiryMedicalRecordsChildResult.MedicalRecordChildInfo> mDatas) {
        super(mDatas);
    }

    @Override
    public void updataDatas(List<InquiryMedicalRecordsChildResult.MedicalRecordChildInfo> list) {
        super.updataDatas(list);
    }

    @Override
    protected SearchWikiViewHolder createHolder(View itemView) {
        return new SearchWikiViewHolder(itemView);
    }

    @Override
    protected void setDatas(final Context context, int position, SearchWikiViewHolder viewHolder) {
        // The item is final so the click listener opens the record bound at this moment; the
        // listener is set again on every bind, so a recycled row always opens its current item.
        final InquiryMedicalRecordsChildResult.MedicalRecordChildInfo item =getItem(position);
        viewHolder.wikipedia_tittle.setText(item.title);
        viewHolder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle =new Bundle();
                bundle.putString("id",item.id);
                Intent intent =new Intent(context,InquiryMedicalRecordsDetailsActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_wiki_group;
    }
}
