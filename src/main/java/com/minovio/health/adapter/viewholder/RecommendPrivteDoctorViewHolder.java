/*
 * Caches an image view and a text view from one row, found by id once at construction so binding
 * code can set them without repeated lookups.
 */
package com.minovio.health.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.adapter.ViewBindingHolder;

public class RecommendPrivteDoctorViewHolder extends ViewBindingHolder {
    public ImageView private_doctor_head;
    public TextView doctor_name;
    public RecommendPrivteDoctorViewHolder(View view) {
        super(view);
        private_doctor_head = (ImageView) view.findViewById(R.id.private_doctor_head);
        doctor_name = (TextView) view.findViewById(R.id.doctor_name);
    }
}
