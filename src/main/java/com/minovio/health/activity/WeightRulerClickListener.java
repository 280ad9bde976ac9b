/*
 * Opens the weight ruler popup for a tapped record card. The card's tag supplies the record, and
 * the card's weight text is kept here so the confirm button can update it. Each tap builds a new
 * full-width popup and stores it in the activity's popupWindow field for the cancel and confirm
 * listeners to dismiss. The popup is focusable, dims the background and is shown at the bottom.
 */
package com.minovio.health.activity;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.protocol.model.BabyWeightRecodeListInfo.BabyWeightListBean;

import popup.CustomPopupWindow;

class WeightRulerClickListener implements View.OnClickListener {
    final BabyWeightRecodeActivity activity;
    final TextView weightView;

    WeightRulerClickListener(BabyWeightRecodeActivity activity, TextView weightView) {
        this.activity = activity;
        this.weightView = weightView;
    }

    @Override
    public void onClick(View v) {
        BabyWeightListBean bean =  (BabyWeightListBean)v.getTag();
        activity.popupWindow=new CustomPopupWindow.PopupWindowBuilder(activity).setView(R.layout.ruler_baby_weight).size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.popwin_anim_style_down).setBgDarkAlpha(0.5F).setViewOnClickListener(new RulerPopupInitializer(this, bean)).setFocusable(true).create();
        activity.popupWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0,0);
    }
}
