/*
 * BaseAdapter3 subclass that shows hot-knowledge entries in rows inflated from item_hot_knowledge.
 * createHolder wraps a row view in a HotKnowledageListViewHolder. setDatas then fills that holder
 * for one position with the entry's subject, digest and logo.
 */
package com.minovio.health.adapter;

import android.content.Context;
import android.view.View;

import com.minovio.health.R;
import com.minovio.health.adapter.viewholder.HotKnowledageListViewHolder;
import com.minovio.health.protocol.model.HotKnowledgeListResultInfo;
import com.minovio.health.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class HotKnowledgeListAdapter extends BaseAdapter3<HotKnowledgeListResultInfo.HotKnowledgeListData, HotKnowledageListViewHolder> {


    public HotKnowledgeListAdapter(ArrayList<HotKnowledgeListResultInfo.HotKnowledgeListData> list) {
        super(list);
    }

    @Override
    protected HotKnowledageListViewHolder createHolder(View convertView) {
        return new HotKnowledageListViewHolder(convertView);
    }

    @Override
    protected void setDatas(Context context, int position, HotKnowledageListViewHolder mHolder) {
        HotKnowledgeListResultInfo.HotKnowledgeListData hotKnowledgeInfo = getItem(position);
        mHolder.hot_head_title.setText(hotKnowledgeInfo.subject);
        mHolder.hot_description.setText(hotKnowledgeInfo.digest);
        // The logo path is passed through getFullUrl before loading, so a relative path becomes a
        // full address. The image is blurred and centre-cropped, with default_large as the
        // placeholder.
        ImageUtils.loadBlurCenterCrop(context, ImageUtils.getFullUrl(hotKnowledgeInfo.logo), mHolder.tv_hot_head, R.drawable.default_large);
    }

    @Override
    public void updataDatas(List<HotKnowledgeListResultInfo.HotKnowledgeListData> list) {
        super.updataDatas(list);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_hot_knowledge;
    }
}
