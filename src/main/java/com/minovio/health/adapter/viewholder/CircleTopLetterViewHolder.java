/*
 * Holds a single subject text view, found by id once when the holder is created so binding only
 * has to set its text.
 */
package com.minovio.health.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.adapter.ViewBindingHolder;

public class CircleTopLetterViewHolder extends ViewBindingHolder {
    public TextView mTv_subject;

    public CircleTopLetterViewHolder(View itemView) {
        super(itemView);

        mTv_subject = (TextView) itemView.findViewById(R.id.tv_subject);
    }

}
