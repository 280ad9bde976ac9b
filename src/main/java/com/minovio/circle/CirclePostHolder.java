package com.minovio.circle;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.extra.ExpandNetworkImageView;
import com.minovio.health.R;

/**
 * Post card of the circle feeds (item_circle_content_card): poster avatar, name, level, age or
 * pregnancy week, subject, up to three pictures, counts, date, circle name, VIP badge and the
 * delete and sink buttons.
 */
public class CirclePostHolder extends RecyclerView.ViewHolder {
    public ExpandNetworkImageView avatar;
    public TextView posterName;
    public TextView levelName;
    public TextView ageText;
    public ImageView vipBadge;
    public TextView subjectText;
    public ExpandNetworkImageView imageOne;
    public ExpandNetworkImageView imageTwo;
    public ExpandNetworkImageView imageThree;
    public TextView commentCount;
    public TextView readCount;
    public TextView postDate;
    public TextView groupName;
    public View deleteButton;
    public View sinkButton;

    public CirclePostHolder(View itemView) {
        super(itemView);
        avatar = (ExpandNetworkImageView) itemView.findViewById(R.id.avatar);
        posterName = (TextView) itemView.findViewById(R.id.posterName);
        levelName = (TextView) itemView.findViewById(R.id.levelName);
        ageText = (TextView) itemView.findViewById(R.id.ageText);
        vipBadge = (ImageView) itemView.findViewById(R.id.vipBadge);
        subjectText = (TextView) itemView.findViewById(R.id.subjectText);
        imageOne = (ExpandNetworkImageView) itemView.findViewById(R.id.imageOne);
        imageTwo = (ExpandNetworkImageView) itemView.findViewById(R.id.imageTwo);
        imageThree = (ExpandNetworkImageView) itemView.findViewById(R.id.imageThree);
        commentCount = (TextView) itemView.findViewById(R.id.commentCount);
        readCount = (TextView) itemView.findViewById(R.id.readCount);
        postDate = (TextView) itemView.findViewById(R.id.postDate);
        groupName = (TextView) itemView.findViewById(R.id.groupName);
        deleteButton = itemView.findViewById(R.id.deleteButton);
        sinkButton = itemView.findViewById(R.id.sinkButton);
    }
}
