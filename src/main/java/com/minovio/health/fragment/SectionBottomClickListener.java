/*
 * Handles taps on the bottom bar of the section popup. Without a stored token it opens login;
 * otherwise it opens the add-state screen with request code 5.
 */
package com.minovio.health.fragment;

import android.os.Bundle;
import android.view.View;

import com.minovio.health.AppConstants;
import com.minovio.health.activity.BabyState1Activity;
import com.minovio.health.activity.splash.LoginActivity;
import com.minovio.health.utils.CommonUtil;

class SectionBottomClickListener implements View.OnClickListener {
    final SectionPopupCallback popupCallback;

    SectionBottomClickListener(SectionPopupCallback popupCallback) {
        this.popupCallback = popupCallback;
    }

    @Override
    public void onClick(View v) {
        // The popup is dismissed only in the logged-in branch, so going to login leaves it open.
        if (CommonUtil.getToken() == null) {
            popupCallback.homeFragment.launchActivity(popupCallback.homeFragment.mActivity, LoginActivity.class);
        } else {
            // The flags mark the launch as adding a state, neither changing nor replacing one, and
            // the fragment's current section list is passed along.
            Bundle bundle = new Bundle();
            bundle.putBoolean("is_to_be_changge_state",
                    false);
            bundle.putBoolean("is_to_be_replace_state",
                    false);
            bundle.putBoolean(AppConstants.keyAddState, true);
            bundle.putParcelableArrayList(AppConstants.keySectionList, popupCallback.homeFragment.sectionList);
            popupCallback.homeFragment.launchActivityForResult(popupCallback.homeFragment.mActivity,
                    BabyState1Activity.class, 5, bundle);
            popupCallback.homeFragment.statePopupWindow.dismiss();
        }
    }
}
