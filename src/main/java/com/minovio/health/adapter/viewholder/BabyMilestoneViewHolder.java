/*
 * Holds one row's icon image and two text views. They are found by resource id once in the
 * constructor and kept public so adapter code can set the image, title and body directly.
 */
package com.minovio.health.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.adapter.ViewBindingHolder;

public class BabyMilestoneViewHolder extends ViewBindingHolder {
    public ImageView itemBabyMilestoneIv;//图标
    public TextView itemBabyMilestoneTitleTv1;//标题
    public TextView itemBabyMilestoneContentWb2;//内容

    public BabyMilestoneViewHolder(View view) {
        super(view);
        // The explicit casts throw ClassCastException if the layout places a different view type
        // under these ids.
        itemBabyMilestoneIv = (ImageView) view.findViewById(R.id.itemBabyMilestoneIv);
        itemBabyMilestoneTitleTv1 = (TextView) view.findViewById(R.id.itemBabyMilestoneTitleTv1);
        itemBabyMilestoneContentWb2 = (TextView) view.findViewById(R.id.itemBabyMilestoneContentWb2);
    }
}
