/*
 * Looks up an image and four text views of one row once by id and keeps them in public fields that
 * other code fills.
 */
package com.minovio.health.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.adapter.ViewBindingHolder;

public class MyPrescriptionViewHolder extends ViewBindingHolder {
    public ImageView photo;
    public TextView cld_tv;
    public TextView create_data_tv;
    public TextView doctor_name;
    public TextView doctor_office;
    public MyPrescriptionViewHolder(View itemView) {
        super(itemView);
        // photo reads the generic id imageView, so the layout must use that id for this image; the
        // other four ids match their field names.
        photo = (ImageView) itemView.findViewById(R.id.imageView);
        cld_tv = (TextView) itemView.findViewById(R.id.cld_tv);
        create_data_tv = (TextView) itemView.findViewById(R.id.create_data_tv);
        doctor_name = (TextView) itemView.findViewById(R.id.doctor_name);
        doctor_office = (TextView) itemView.findViewById(R.id.doctor_office);
    }
}
