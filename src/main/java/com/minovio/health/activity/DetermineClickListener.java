/*
 * Confirms the ruler popup: it dismisses it, writes alterWeight into the tapped card's weight text
 * and saves it with the record's measuredTime.
 */
package com.minovio.health.activity;

import android.view.View;

class DetermineClickListener implements View.OnClickListener {
    final RulerPopupInitializer initializer;

    DetermineClickListener(RulerPopupInitializer initializer) {
        this.initializer = initializer;
    }

    @Override
    public void onClick(View v) {
        initializer.clicker.activity.popupWindow.dismiss();
        initializer.clicker.weightView.setText(""+initializer.clicker.activity.alterWeight);
        initializer.clicker.activity.saveWeightValue(initializer.bean.measuredTime,initializer.clicker.activity.alterWeight);
    }
}
