/*
 * Keeps a title text view and a GridViewForScrollView from one row, each found once by id in the
 * constructor.
 */
package com.minovio.health.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.adapter.ViewBindingHolder;
import com.minovio.health.widget.basetools.GridViewForScrollView;

public class MedicalRecordsChildViewHolder extends ViewBindingHolder {
    public TextView mMedicalChildTitle_TV;
    public GridViewForScrollView mMedicalChildGridView;

    public MedicalRecordsChildViewHolder(View itemView) {
        super(itemView);
        mMedicalChildTitle_TV = (TextView) itemView.findViewById(R.id.MedicalChildTitle_TV);
        // The cast requires the MedicalChildGridView id to name a GridViewForScrollView, or a
        // subclass of it, in the inflated layout, otherwise construction throws.
        mMedicalChildGridView = (GridViewForScrollView) itemView.findViewById(R.id.MedicalChildGridView);
    }
}
