/*
 * Caches the views of one list row, each found once by id at construction: three text views for
 * time, name and intro, a container layout holding three image layouts, a selection image and the
 * content layout.
 */
package com.velraria.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.adapter.ViewBindingHolder;

public class FushiListViewHolder extends ViewBindingHolder {
    public TextView itemTime, itemName, itemIntro;
    /**
     * The image slots are cast to LinearLayout rather than ImageView, so the row layout must use
     * LinearLayout elements for these ids or the casts throw.
     */
    public LinearLayout imageContainer, imageOne, imageTwo, imageThree;
    public ImageView selectedIv;
    public RelativeLayout itemContent;

    public FushiListViewHolder(View itemView) {
        super(itemView);
        itemTime = (TextView) itemView.findViewById(R.id.item_time);
        itemName = (TextView) itemView.findViewById(R.id.item_name);
        itemIntro = (TextView) itemView.findViewById(R.id.item_intro);
        imageContainer = (LinearLayout) itemView.findViewById(R.id.image_container);
        imageOne = (LinearLayout) itemView.findViewById(R.id.image_one);
        imageTwo = (LinearLayout) itemView.findViewById(R.id.image_two);
        imageThree = (LinearLayout) itemView.findViewById(R.id.image_three);
        selectedIv = (ImageView) itemView.findViewById(R.id.selected_iv);
        itemContent = (RelativeLayout) itemView.findViewById(R.id.item_content);
    }
}
