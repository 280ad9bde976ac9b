/*
 * Looks up the views of one card row: the row container, its selection mark, the hospital name
 * text and a card-number text, which is held in the field `hospital_number_tv`.
 */
package com.minovio.health.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minovio.health.R;

public class GuaHaoCardViewHolder extends ViewBindingHolder {
    public RelativeLayout item_rl;
    public ImageView selected_iv;
    public TextView hospital_name_tv;
    public TextView hospital_number_tv;

    public GuaHaoCardViewHolder(View itemView) {
        super(itemView);

        item_rl = (RelativeLayout) itemView.findViewById(R.id.item_rl);
        selected_iv = (ImageView) itemView.findViewById(R.id.selected_iv);
        hospital_name_tv = (TextView) itemView.findViewById(R.id.hospital_name_tv);
        hospital_number_tv = (TextView) itemView.findViewById(R.id.card_num_tv);
    }
}
