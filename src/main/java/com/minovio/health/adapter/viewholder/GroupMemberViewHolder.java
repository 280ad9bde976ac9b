/*
 * Caches the avatar image and the name label of one group member row, found once by id so that
 * binding only sets their contents.
 */
package com.minovio.health.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.adapter.ViewBindingHolder;

/**
 * 社区 群成员的展示item展示
 */

public class GroupMemberViewHolder extends ViewBindingHolder {

    public ImageView mGroupMemberIcon;
    public TextView mMemberName;
    public GroupMemberViewHolder(View view) {
        super(view);

        mGroupMemberIcon =(ImageView) view.findViewById(R.id.groupMemberIconRIv);
        mMemberName=(TextView) view.findViewById(R.id.memberNameTv);
    }
}
