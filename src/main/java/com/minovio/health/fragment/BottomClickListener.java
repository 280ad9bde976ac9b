/*
 * Handles a tap on the bottom area of the state popup: without a login token it opens the login
 * screen; with one it marks the shared bundle as an add-state request, attaches the fragment's
 * section list, opens the state screen for a result and closes the popup.
 */
package com.minovio.health.fragment;

import android.view.View;

import com.minovio.health.AppConstants;
import com.minovio.health.activity.BabyState1Activity;
import com.minovio.health.activity.splash.LoginActivity;
import com.minovio.health.utils.CommonUtil;

class BottomClickListener implements View.OnClickListener {
    final StatePopupInit statePopup;

    BottomClickListener(StatePopupInit statePopup) {
        this.statePopup = statePopup;
    }

    @Override
    public void onClick(View v) {
        // A null token sends the user to login and leaves the shared bundle and the popup as they
        // are.
        if (CommonUtil.getToken() == null) {
            statePopup.homeFragment.launchActivity(statePopup.homeFragment.mActivity, LoginActivity.class);
        } else {
            // The bundle is the one held by StatePopupInit, which SectionSelectListener also
            // writes into, so both flags are set explicitly here.
            statePopup.bundle.putBoolean("is_to_be_changge_state", false);
            statePopup.bundle.putBoolean("is_to_be_replace_state", false);
            statePopup.bundle.putBoolean(AppConstants.keyAddState, true);
            statePopup.bundle.putParcelableArrayList(AppConstants.keySectionList, statePopup.homeFragment.sectionList);
            statePopup.homeFragment.launchActivityForResult(statePopup.homeFragment.mActivity, BabyState1Activity.class, 5, statePopup.bundle);
            statePopup.homeFragment.statePopupWindow.dismiss();

        }
    }
}
