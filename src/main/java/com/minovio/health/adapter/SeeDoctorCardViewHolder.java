/*
 * Looks up the views of one hospital-card row once, at construction, so the adapter can bind each
 * card without searching the layout again. The row root with id itemView must be a RelativeLayout
 * or the cast throws ClassCastException. The unbind button is the view with id tv_unbundling and
 * the QR image is card_num_qrimg.
 */
package com.minovio.health.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minovio.health.R;

public class SeeDoctorCardViewHolder extends ViewBindingHolder {
    public RelativeLayout itemView;
    public ImageView selected_iv;
    public TextView hospital_name_tv;
    public TextView hospital_number_tv;
    public TextView name_tv;
    public TextView identity_tv;
    public TextView unBunding;
    public ImageView cardNumQrimg;


    public SeeDoctorCardViewHolder(View itemView) {
        super(itemView);
        this.itemView = (RelativeLayout) itemView.findViewById(R.id.itemView);
        this.selected_iv = (ImageView) itemView.findViewById(R.id.selected_iv);
        this.hospital_name_tv = (TextView) itemView.findViewById(R.id.hospital_name_tv);
        this.hospital_number_tv = (TextView) itemView.findViewById(R.id.hospital_number_tv);
        this.name_tv = (TextView) itemView.findViewById(R.id.name_tv);
        this.identity_tv = (TextView) itemView.findViewById(R.id.identity_tv);
        this.unBunding = (TextView) itemView.findViewById(R.id.tv_unbundling);
        this.cardNumQrimg = (ImageView) itemView.findViewById(R.id.card_num_qrimg);
    }
}
