/*
 * Binds compact recommended-group rows with an icon, a name and a subject. A selection marker
 * follows each item's isSelected flag.
 */
package com.minovio.health.adapter;

import android.content.Context;
import android.view.View;

import com.minovio.health.R;
import com.minovio.health.adapter.viewholder.SubGroupViewHolder;
import com.minovio.health.protocol.model.CircleDataResult.CircleRealData;
import com.minovio.health.utils.ImageUtils;

import java.util.List;

public class GroupItemAdapterThree extends BaseAdapter3<CircleRealData, SubGroupViewHolder> {

    public GroupItemAdapterThree(List<CircleRealData> allListData) {
        super(allListData);
    }
    
    @Override
    protected SubGroupViewHolder createHolder(View v) {
        return new SubGroupViewHolder(v);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_recommend_sub;
    }

    @Override
    protected void setDatas(Context context, int position, SubGroupViewHolder holder) {
        final CircleRealData item = getItem(position);
        // The icon is loaded center-cropped, with the quanzi_yiyuan drawable as the placeholder.
        ImageUtils.loadBlurCenterCrop(context, ImageUtils.getFullUrl(item.getPhotoUrl()), holder.ENIV_Icon, R.drawable.quanzi_yiyuan);
        holder.tilte.setText(item.getCircleName());
        holder.summary.setText(item.getSubject());

        // The member, topic and today counts are hidden on every bind, so this row layout never
        // shows them.
        holder.menber.setVisibility(View.GONE);
        holder.topics.setVisibility(View.GONE);
        holder.todaytopics.setVisibility(View.GONE);

        // The marker is set both ways on each bind so a recycled row does not keep a stale
        // selection.
        if (item.isSelected){
            holder.select_group.setVisibility(View.VISIBLE);
        }
        else{
            holder.select_group.setVisibility(View.GONE);
        }
    }

}
