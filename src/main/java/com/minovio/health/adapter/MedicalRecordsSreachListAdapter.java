/*
 * Shows medical-record search results as plain title rows, using the same holder and layout as the
 * wiki search list. These rows have no click handling, and updataDatas only passes the new list to
 * the base adapter.
 */
package com.minovio.health.adapter;

import android.content.Context;
import android.view.View;

import com.minovio.health.R;
import com.minovio.health.adapter.viewholder.SearchWikiViewHolder;
import com.minovio.health.protocol.model.MedicalRecodesSerachListResult;

import java.util.List;

public class MedicalRecordsSreachListAdapter extends BaseAdapter3<MedicalRecodesSerachListResult.MedicalRecordInfo, SearchWikiViewHolder> {

    public MedicalRecordsSreachListAdapter(List<MedicalRecodesSerachListResult.MedicalRecordInfo> mDatas) {
        super(mDatas);
    }

    @Override
    public void updataDatas(List<MedicalRecodesSerachListResult.MedicalRecordInfo> list) {
        super.updataDatas(list);
    }

    @Override
    protected SearchWikiViewHolder createHolder(View itemView) {
        return new SearchWikiViewHolder(itemView);
    }

    @Override
    protected void setDatas(Context context, int i, SearchWikiViewHolder viewHolder) {
        // Each bind shows only the title field and sets it again, so a recycled view never keeps
        // an old title.
        MedicalRecodesSerachListResult.MedicalRecordInfo item =getItem(i);
        viewHolder.wikipedia_tittle.setText(item.title);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_wiki_group;
    }
}
