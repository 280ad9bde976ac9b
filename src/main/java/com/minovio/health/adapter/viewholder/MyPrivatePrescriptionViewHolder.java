/*
 * Keeps an image and two text views of a row, found once by id in the constructor, using the same
 * three ids as the first three fields of MyPrescriptionViewHolder.
 */
package com.minovio.health.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.adapter.ViewBindingHolder;

public class MyPrivatePrescriptionViewHolder extends ViewBindingHolder {
    public ImageView photo;
    public TextView cld_tv;
    public TextView create_data_tv;
    public MyPrivatePrescriptionViewHolder(View itemView) {
        super(itemView);
        // A layout lacking one of these ids leaves that field null.
        photo = (ImageView) itemView.findViewById(R.id.imageView);
        cld_tv = (TextView) itemView.findViewById(R.id.cld_tv);
        create_data_tv = (TextView) itemView.findViewById(R.id.create_data_tv);
    }
}
