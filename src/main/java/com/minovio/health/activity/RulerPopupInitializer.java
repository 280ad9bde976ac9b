/*
 * Wires the ruler popup layout once the popup inflates it. It keeps the card's click listener and
 * the tapped record, so the ruler listener and the cancel and confirm listeners built here can
 * reach the activity, the card's weight text and the record through this object.
 */
package com.minovio.health.activity;

import android.view.View;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.protocol.model.BabyWeightRecodeListInfo.BabyWeightListBean;
import com.minovio.health.widget.RulerView;

import popup.CustomPopupWindow;

class RulerPopupInitializer implements CustomPopupWindow.PopupViewListener {
    final WeightRulerClickListener clicker;
    final BabyWeightListBean bean;

    RulerPopupInitializer(WeightRulerClickListener clicker, BabyWeightListBean bean) {
        this.clicker = clicker;
        this.bean = bean;
    }

    @Override
    public void initView(View view, int layoutResId) {
        // This is the readout inside the popup layout, not the weight text on the card.
        TextView textView1 = (TextView) view.findViewById(R.id.weightTv);
        RulerView ruler=(RulerView) view.findViewById(R.id.rulerView);
        ruler.setRulerValueListener(new RulerValueListener(this, textView1));
        TextView cancel = (TextView) view.findViewById(R.id.cancel);
        TextView determine =  (TextView) view.findViewById(R.id.determine);
        cancel.setOnClickListener(new CancelClickListener(this));
        determine.setOnClickListener(new DetermineClickListener(this));
    }
}
