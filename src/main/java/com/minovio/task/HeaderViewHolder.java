/*
 * Holds the views of the task detail header row: title, content, ad view and the card around it.
 * They are looked up once when the holder is created, and TaskDetailAdapter fills them when it
 * binds position 0.
 */
package com.minovio.task;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.minovio.health.R;
import com.minovio.health.widget.ADShowingView;

public class HeaderViewHolder extends RecyclerView.ViewHolder {
    public CardView adCard;
    public TextView titleView;
    public TextView contentView;
    public ADShowingView adView;

    HeaderViewHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.item_title);
        contentView = itemView.findViewById(R.id.item_content);
        adView = itemView.findViewById(R.id.mADShowing);
        adCard = itemView.findViewById(R.id.adCard);
    }
}
