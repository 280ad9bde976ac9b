/*
 * Binds group members as an avatar loaded through ImageUtils with a default head placeholder, plus
 * a nickname. Tapping an avatar opens that member's personal center page, passing the member's
 * userId under the "motherId" key.
 */
package com.minovio.health.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.minovio.health.R;
import com.minovio.health.activity.OhterPersonalCenterActivity;
import com.minovio.health.adapter.viewholder.GroupMemberViewHolder;
import com.minovio.health.protocol.model.PullGroupMemberResult1;
import com.minovio.health.utils.ImageUtils;

import java.util.List;

/**
 * 构建头像
 *
 */
public class GroupMemberAdapter extends BaseAdapter3<PullGroupMemberResult1, GroupMemberViewHolder> {


    public GroupMemberAdapter(List<PullGroupMemberResult1> items) {
        super(items);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_group_member;
    }

    @Override
    protected GroupMemberViewHolder createHolder(View parent) {

        return new GroupMemberViewHolder(parent);
    }

    /**
     * Image options: the default head image for an empty or failed URI, memory and disk caching,
     * and a 100 ms fade-in.
     */
    DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
            .showImageForEmptyUri(R.drawable.default_mother_head)
            .showImageOnFail(R.drawable.default_mother_head)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .displayer(new FadeInBitmapDisplayer(100)).build();        // 创建配置过得DisplayImageOption对象

    @Override
    protected void setDatas(final Context context, final int position, GroupMemberViewHolder holder) {
        final PullGroupMemberResult1  pullgroupmember = getItem(position);
        // The relative `userHead` path is made a full URL first; `default_mother_head` shows while
        // loading.
        ImageUtils.loadCirclePlaceholder(context, ImageUtils.getFullUrl(pullgroupmember.userHead), R.drawable.default_mother_head, holder.mGroupMemberIcon);
        holder.mMemberName.setText(pullgroupmember.nickName);
        holder.mGroupMemberIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Reads the item again at click time instead of using the item captured at bind
                // time. The id therefore comes from whatever list the adapter holds when the tap
                // happens.
                bundle.putString("motherId", getItem(position).userId);
                Intent in = new Intent(context, OhterPersonalCenterActivity.class);
                in.putExtras(bundle);
                context.startActivity(in);
            }
        });
    }

    @Override
    public void updataDatas(List<PullGroupMemberResult1> items) {
        super.updataDatas(items);

    }

}
