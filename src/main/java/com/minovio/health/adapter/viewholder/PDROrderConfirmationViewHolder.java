/*
 * Caches eight child views of one row, two images and six texts, found by id once at construction
 * so binding code can update the row without repeated tree searches.
 */
package com.minovio.health.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.adapter.ViewBindingHolder;

public class PDROrderConfirmationViewHolder extends ViewBindingHolder {
    public ImageView selected_img;
    public ImageView private_doctor_head;
    public TextView doctor_name;
    public TextView doctor_office;
    public TextView doctor_hospital;
    public TextView doctor_service;
    public TextView doctor_good;
    public TextView doctor_money_moth;

    /**
     * Each cast fixes the element type the layout must use for that id. A null result from a
     * missing id passes the cast and fails only when the field is used.
     */
    public PDROrderConfirmationViewHolder(View view) {
        super(view);
        selected_img = (ImageView) view.findViewById(R.id.selected_img);
        private_doctor_head = (ImageView) view.findViewById(R.id.private_doctor_head);
        doctor_name = (TextView) view.findViewById(R.id.doctor_name);
        doctor_office = (TextView) view.findViewById(R.id.doctor_office);
        doctor_hospital = (TextView) view.findViewById(R.id.doctor_hospital);
        doctor_service = (TextView) view.findViewById(R.id.doctor_service);
        doctor_good = (TextView) view.findViewById(R.id.doctor_good);
        doctor_money_moth = (TextView) view.findViewById(R.id.doctor_money_moth);
    }
}
