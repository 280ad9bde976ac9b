/*
 * Holds the views of one text row in the order detail list, a background container, the row text
 * and a copy button, found once by id so OrderDetailAdapter can restyle them and show or hide the
 * button on each bind.
 */
package com.minovio.order;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.minovio.health.R;

public class ContentViewHolder extends RecyclerView.ViewHolder {
    public ConstraintLayout bgLayout;
    public TextView contentText;
    public TextView copyButton;
    public ContentViewHolder(@NonNull View itemView) {
        super(itemView);
        bgLayout = itemView.findViewById(R.id.bg);
        contentText = itemView.findViewById(R.id.tv);
        copyButton = itemView.findViewById(R.id.copyBtn);
    }
}
