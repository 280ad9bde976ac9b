/*
 * Caches an image plus a title label and a description label for one row of the hot knowledge
 * list, looked up once when the holder is built.
 */
package com.minovio.health.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.adapter.ViewBindingHolder;

public class HotKnowledageListViewHolder extends ViewBindingHolder {
    /**
     * This is declared as an ImageView although its name and id start with tv, so the layout view
     * under that id must be an image.
     */
    public ImageView tv_hot_head;
    public TextView hot_head_title;
    public TextView hot_description;


    public HotKnowledageListViewHolder(View view) {
        super(view);

        tv_hot_head = (ImageView) view.findViewById(R.id.tv_hot_head);
        hot_head_title = (TextView) view.findViewById(R.id.tv_hot_head_title);
        hot_description = (TextView) view.findViewById(R.id.tv_hot_description);
    }
}
