/*
 * Caches the avatar, four text labels and RatingBar of one comment row, each found once from
 * itemView.
 */
package com.minovio.health.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.adapter.ViewBindingHolder;

public class VideoCommitViewHolder extends ViewBindingHolder {
    public ImageView photo;
    public TextView nickName, lv, content, createTime;
    public RatingBar commentRatingBar;
    public VideoCommitViewHolder(View itemView) {
        super(itemView);
        photo = (ImageView) itemView.findViewById(R.id.photo);
        nickName = (TextView) itemView.findViewById(R.id.nickName);
        // lv reads mTV_Lv, so unlike the other lookups here its id does not follow the field name.
        lv = (TextView) itemView.findViewById(R.id.mTV_Lv);
        // The view under commentRatingBar must be a RatingBar, or the cast throws when the holder
        // is built.
        commentRatingBar = (RatingBar) itemView.findViewById(R.id.commentRatingBar);
        content = (TextView) itemView.findViewById(R.id.content);
        createTime = (TextView) itemView.findViewById(R.id.createTime);
    }
}
