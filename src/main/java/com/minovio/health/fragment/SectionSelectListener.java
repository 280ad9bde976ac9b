/*
 * Reacts to actions from rows of the section list in the state popup. invoke asks HomeFragment2 to
 * reload the section list and closes the popup. operate closes the popup and opens an edit screen
 * chosen by the row's section code.
 */
package com.minovio.health.fragment;

import android.content.Intent;
import android.os.Bundle;

import com.minovio.health.AppConstants;
import com.minovio.health.activity.BabyBirthInformationActivity;
import com.minovio.health.activity.BabyState1Activity;
import com.minovio.health.bean.StateListInfo;
import com.minovio.health.mInterface.ItemActionHandler;

class SectionSelectListener implements ItemActionHandler<StateListInfo.SectionData> {
    final StatePopupInit statePopup;

    SectionSelectListener(StatePopupInit statePopup) {
        this.statePopup = statePopup;
    }

    @Override
    public void invoke(StateListInfo.SectionData param, int index) {
        HomeFragment2.invokeGetSectionList(statePopup.homeFragment);
        statePopup.homeFragment.statePopupWindow.dismiss();
    }

    @Override
    public void operate(StateListInfo.SectionData item, int position) {
        statePopup.homeFragment.statePopupWindow.dismiss();
        String section = item.section;
        // Only "1" and "3" open a screen; any other value just closes the popup. item.section must
        // not be null, because a switch on a null String throws.
        switch (section) {
            case "1":
                // These keys go into the bundle shared through StatePopupInit, so they stay in it
                // for later launches that use that bundle.
                statePopup.bundle.putBoolean(AppConstants.keyHomeChangeState,true);
                statePopup.bundle.putString(AppConstants.keySectionId, item.sectionId);
                statePopup.homeFragment.launchActivity(statePopup.homeFragment.mActivity, BabyBirthInformationActivity.class, statePopup.bundle);
                break;
            case "3":
                // This branch builds a fresh bundle and starts from the activity, leaving the
                // shared bundle unchanged. It sends section "1" together with the row's sectionId.
                Intent intent = new Intent();
                intent.setClass(statePopup.homeFragment.mActivity, BabyState1Activity.class);

                Bundle bundle = new Bundle();
                bundle.putBoolean(AppConstants.keyAddState, false);
                bundle.putBoolean("is_to_be_replace_state", false);
                bundle.putBoolean("is_to_be_changge_state", true);
                bundle.putString("section", "1");
                bundle.putString("sectionId", item.sectionId);

                intent.putExtras(bundle);
                statePopup.homeFragment.mActivity.startActivityForResult(intent, 5);
                break;
        }
    }
}
