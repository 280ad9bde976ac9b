/*
 * Caches a single Fresco SimpleDraweeView from the row layout, found once by id in the constructor
 * and exposed as a public field for binding code.
 */
package com.minovio.health.adapter.viewholder;

import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minovio.health.R;
import com.minovio.health.adapter.ViewBindingHolder;

public class NetHospitalViewHolder extends ViewBindingHolder {
    public SimpleDraweeView hospitalLog;

    public NetHospitalViewHolder(View view) {
        super(view);
        hospitalLog = (SimpleDraweeView) view.findViewById(R.id.hospitalLog);
    }
}
