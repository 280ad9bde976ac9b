/*
 * Holds the label TextView of one button row, looked up once so TaskDetailAdapter can bind its
 * text, style and click.
 */
package com.minovio.task;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.minovio.health.R;

public class ButtonViewHolder extends RecyclerView.ViewHolder {
    public TextView label;

    ButtonViewHolder(View itemView) {
        super(itemView);
        label = itemView.findViewById(R.id.item_tv2);
    }
}
