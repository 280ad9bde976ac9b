/*
 * Holds a row's price container and amount label. Both are looked up once by resource id when the
 * holder is built, so binding code sets them directly.
 */
package com.minovio.health.adapter.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.adapter.ViewBindingHolder;

public class AdmirePriceViewHolder extends ViewBindingHolder {
    public LinearLayout priceLL;
    public TextView moneyAmount;


    public AdmirePriceViewHolder(View itemView) {
        super(itemView);
        priceLL = (LinearLayout) itemView.findViewById(R.id.priceLL);
        moneyAmount = (TextView) itemView.findViewById(R.id.moneyAmount);
    }

}
