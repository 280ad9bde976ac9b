/*
 * Caches a clickable LinearLayout, an image and two text labels for one hospital row, all found
 * once in the constructor.
 */
package com.minovio.health.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.adapter.ViewBindingHolder;

public class HospitalViewHolder extends ViewBindingHolder {
    public LinearLayout item_click;

    public ImageView iv_1;
    public TextView tv_1;
    public TextView tv_2;

    public HospitalViewHolder(View view) {
        super(view);

        item_click = (LinearLayout) view.findViewById(R.id.item_click);

        iv_1 = (ImageView) view.findViewById(R.id.chooseHosplitalItemIv1);
        tv_1 = (TextView) view.findViewById(R.id.chooseHosplitalItemTv1);
        // tv_2 is bound to the id ending in Tv3, not Tv2, so the field numbers do not follow the
        // layout ids.
        tv_2 = (TextView) view.findViewById(R.id.chooseHosplitalItemTv3);
    }
}
