/*
 * Closes the activity's weight ruler popup, reached through the initializer's card listener,
 * without saving anything.
 */
package com.minovio.health.activity;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final RulerPopupInitializer initializer;

    CancelClickListener(RulerPopupInitializer initializer) {
        this.initializer = initializer;
    }

    @Override
    public void onClick(View v) {
        initializer.clicker.activity.popupWindow.dismiss();
    }
}
