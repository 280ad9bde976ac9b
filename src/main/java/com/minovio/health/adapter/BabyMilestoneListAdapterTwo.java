/*
 * Binds baby milestone entries to item_baby_milestone rows through BaseAdapter3, which takes the
 * response list, the layout id, a holder factory and a per-row binder.
 */
package com.minovio.health.adapter;

import android.content.Context;
import android.view.View;

import com.minovio.health.R;
import com.minovio.health.adapter.viewholder.BabyMilestoneViewHolder;
import com.minovio.health.protocol.model.BabyMilestoneBean;
import com.minovio.health.utils.ImageUtils;

import java.util.List;

public class BabyMilestoneListAdapterTwo extends BaseAdapter3<BabyMilestoneBean.ContentData,BabyMilestoneViewHolder> {
    public BabyMilestoneListAdapterTwo(List<BabyMilestoneBean.ContentData> mResponse) {
        super(mResponse);
    }

    @Override
    protected BabyMilestoneViewHolder createHolder(View v) {
        return new BabyMilestoneViewHolder(v);
    }

    /**
     * For each row, loads the entry's logo as a circle with a default placeholder and writes its
     * title and content as plain text into the holder's views.
     */
    @Override
    protected void setDatas(Context context, int position, BabyMilestoneViewHolder holder) {
        BabyMilestoneBean.ContentData bean=getItem(position);
        ImageUtils.loadCirclePlaceholder(context, ImageUtils.getFullUrl(bean.logo),
                R.drawable.must_read_default_img,holder.itemBabyMilestoneIv);
        holder.itemBabyMilestoneTitleTv1.setText(bean.title);
        holder.itemBabyMilestoneContentWb2.setText(bean.content);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_baby_milestone;
    }
}
