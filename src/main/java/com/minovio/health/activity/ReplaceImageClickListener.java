/*
 * Handles the replace choice by closing the activity's action menu and opening the camera and
 * gallery picker anchored on the same slot view.
 */
package com.minovio.health.activity;

import android.view.View;

class ReplaceImageClickListener implements View.OnClickListener {
    final SelectPopLayoutListener listener;

    ReplaceImageClickListener(SelectPopLayoutListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        listener.activity.popupWindow.dismiss();
        listener.activity.showPicPop(listener.view);
    }
}
