/*
 * Updates the popup as the ruler moves: it shows the value with "kg", stores it in the activity's
 * alterWeight and writes it into the tapped record's weight before any confirm.
 */
package com.minovio.health.activity;

import android.annotation.SuppressLint;
import android.widget.TextView;

import com.minovio.health.widget.RulerView;

class RulerValueListener implements RulerView.RulerValueListener {
    final RulerPopupInitializer initializer;
    final TextView weightView;

    RulerValueListener(RulerPopupInitializer initializer, TextView weightView) {
        this.initializer = initializer;
        this.weightView = weightView;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onValueChanged(float fValue) {
        weightView.setText(String.valueOf(fValue)+"kg");
        initializer.clicker.activity.alterWeight=fValue;
        // The record is the same object that is tagged on the card and held in listData, so the
        // next re-render shows this value.
        initializer.bean.weight=fValue;
    }
}
