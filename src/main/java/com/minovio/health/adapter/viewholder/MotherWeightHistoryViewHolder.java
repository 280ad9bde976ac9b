/*
 * Looks up four text views of a row once by id and keeps them in public fields that other code
 * fills.
 */
package com.minovio.health.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.adapter.ViewBindingHolder;

public class MotherWeightHistoryViewHolder extends ViewBindingHolder {

    public TextView formatDate;
    public TextView  gestationTv;
    public TextView  weightTv;
    public TextView  addValueTv;
    public MotherWeightHistoryViewHolder(View itemView) {
        super(itemView);

        // Each field name matches its id. A lookup gives null if the row layout lacks that id, and
        // a view that is not a TextView there makes the cast throw.
        formatDate=(TextView)itemView.findViewById(R.id.formatDate);
        gestationTv=(TextView)itemView.findViewById(R.id.gestationTv);
        weightTv=(TextView)itemView.findViewById(R.id.weightTv);
        addValueTv=(TextView)itemView.findViewById(R.id.addValueTv);
    }
}
