/*
 * Caches a relative layout and two text views of one row, found by id when the holder is built.
 */
package com.minovio.health.adapter.viewholder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.adapter.ViewBindingHolder;

public class SeeDoctorViewHolder extends ViewBindingHolder {
    public RelativeLayout mLongClink;
    public TextView name;
    public TextView mAgeAndSix_TV;

    public SeeDoctorViewHolder(View view) {
        super(view);
        // The ids here are LongClink and AgeAndSix_TV, without the field prefix, so search the
        // layout by these ids.
        mLongClink = (RelativeLayout) view.findViewById(R.id.LongClink);
        name = (TextView) view.findViewById(R.id.name);
        mAgeAndSix_TV = (TextView) view.findViewById(R.id.AgeAndSix_TV);
    }
}
