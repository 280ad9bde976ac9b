/*
 * Looks up one image and four text views of a row by id when constructed and exposes them as
 * public fields for the code that fills the row.
 */
package com.minovio.health.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.adapter.ViewBindingHolder;

public class LectureListViewHolder extends ViewBindingHolder {
    public ImageView selected_iv;
    public TextView name;
    public TextView createTime;
    public TextView address;
    public TextView showName;

    public LectureListViewHolder(View itemView) {
        super(itemView);
        // The lookups do not depend on each other, so their order does not matter; an id missing
        // from the layout leaves only that field null.
        selected_iv = (ImageView) itemView.findViewById(R.id.selected_iv);
        name = (TextView) itemView.findViewById(R.id.name);
        createTime = (TextView) itemView.findViewById(R.id.createTime);
        address = (TextView) itemView.findViewById(R.id.address);
        showName = (TextView)itemView.findViewById(R.id.showName);
    }
}
