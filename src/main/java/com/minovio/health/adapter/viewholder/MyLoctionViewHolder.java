/*
 * Keeps one text view of a row, found once by the id tv_myloction; the field stays null if the
 * layout lacks that id.
 */
package com.minovio.health.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.adapter.ViewBindingHolder;

public class MyLoctionViewHolder extends ViewBindingHolder {
    public TextView loction;
    public MyLoctionViewHolder(View itemView) {
        super(itemView);
        loction = (TextView) itemView.findViewById(R.id.tv_myloction);
    }
}
