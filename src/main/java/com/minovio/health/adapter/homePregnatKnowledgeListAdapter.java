/*
 * Binds pregnancy knowledge entries into item_pregnant_knowledge rows, showing the subject, the
 * digest and the logo image. The image is loaded from the logo's full URL, with
 * pregnancy_default_image as its default.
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

public class homePregnatKnowledgeListAdapter extends BaseAdapter3<HotKnowledgeListResultInfo.HotKnowledgeListData,HotKnowledageListViewHolder>
        {
    /**
     * Built on the first bind and kept for all later binds.
     */
    com.android.volley.extra.ImageDisplayOptions displayOptions;

    public homePregnatKnowledgeListAdapter(ArrayList<HotKnowledgeListResultInfo.HotKnowledgeListData> items) {
        super(items);
    }

    @Override
    protected HotKnowledageListViewHolder createHolder(View view) {
        return new HotKnowledageListViewHolder(view);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_pregnant_knowledge;
    }

    @Override
    protected void setDatas(Context context, int pox, HotKnowledageListViewHolder holder) {
        HotKnowledgeListResultInfo.HotKnowledgeListData bean = getItem(pox);
        holder.hot_head_title.setText(bean.subject);
        holder.hot_description.setText(bean.digest);
        // Created only once, so later binds skip rebuilding the options.
        if(displayOptions==null){
            displayOptions = new com.android.volley.extra.ImageDisplayOptions(0.0F, com.android.volley.extra.ImageDisplayOptions.DisplayShape.Round);
            displayOptions.loadingImage = R.drawable.pregnancy_default_image;
            displayOptions.failImage = R.drawable.pregnancy_default_image;
        }
        // The logo path is expanded to a full URL before loading.
        ImageUtils.loadBlurCenterCrop(context, ImageUtils.getFullUrl(bean.logo),holder.tv_hot_head,R.drawable.pregnancy_default_image);
    }

    @Override
    public void updataDatas(List<HotKnowledgeListResultInfo.HotKnowledgeListData> list) {
        super.updataDatas(list);
    }
}
