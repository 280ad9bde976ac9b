package com.minovio.health.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.minovio.health.R;

/**
 * Row of the check-report lists (item_new_reports): the selection tick shown in selection
 * mode, the report digest, its check date, the add-back note and the state badge.
 */
public class ReportViewHolder extends RecyclerView.ViewHolder {
    public ImageView selectIcon;
    public TextView digestText;
    public TextView dateText;
    public TextView addBackText;
    public ImageView stateIcon;

    public ReportViewHolder(View itemView) {
        super(itemView);
        selectIcon = (ImageView) itemView.findViewById(R.id.selectIcon);
        digestText = (TextView) itemView.findViewById(R.id.digestText);
        dateText = (TextView) itemView.findViewById(R.id.dateText);
        addBackText = (TextView) itemView.findViewById(R.id.addBackText);
        stateIcon = (ImageView) itemView.findViewById(R.id.stateIcon);
    }
}
