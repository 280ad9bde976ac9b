/*
 * Answers the per-row actions of the section list. invoke reloads the sections, and operate closes
 * the popup and then opens a screen chosen by the item's section value.
 */
package com.minovio.health.fragment;

import android.content.Intent;
import android.os.Bundle;

import com.minovio.health.AppConstants;
import com.minovio.health.activity.BabyBirthInformationActivity;
import com.minovio.health.activity.BabyState1Activity;
import com.minovio.health.bean.StateListInfo;
import com.minovio.health.mInterface.ItemActionHandler;

class SectionSelectCallback implements ItemActionHandler<StateListInfo.SectionData> {
    final SectionPopupCallback popupCallback;

    SectionSelectCallback(SectionPopupCallback popupCallback) {
        this.popupCallback = popupCallback;
    }

    @Override
    public void invoke(StateListInfo.SectionData invoke, int position) {
        // The item and position are not used; every call triggers a reload of the fragment's
        // sections.
        HomeFragment3.invokeGetSectionList(popupCallback.homeFragment);
    }

    @Override
    public void operate(StateListInfo.SectionData operate, int position) {
        // Dismissal comes first, so the popup closes even for section values that have no case.
        popupCallback.homeFragment.statePopupWindow.dismiss();

        switch (operate.section) {
            case "1":
                // Writes into the bundle shared with SectionPopupCallback, so keys from earlier
                // calls stay in it.
                popupCallback.bundle.putBoolean(AppConstants.keyHomeChangeState, true);
                popupCallback.bundle.putString(AppConstants.keySectionId, operate.sectionId);
                popupCallback.homeFragment.launchActivity(popupCallback.homeFragment.mActivity, BabyBirthInformationActivity.class, popupCallback.bundle);
                break;
            case "3":
                // Builds a fresh bundle marked as changing a state, with section "1" and the
                // tapped sectionId. The activity is started for result code 5 from the host
                // activity, so the result is delivered to that activity's onActivityResult.
                Intent intent = new Intent();
                intent.setClass(popupCallback.homeFragment.mActivity, BabyState1Activity.class);
                Bundle bundle = new Bundle();
                bundle.putBoolean(AppConstants.keyAddState,// 是否是添加胎宝宝状态
                        false);
                bundle.putBoolean("is_to_be_replace_state",
                        false);
                bundle.putBoolean("is_to_be_changge_state",
                        true);
                bundle.putString("section", "1");
                bundle.putString("sectionId", operate.sectionId);
                intent.putExtras(bundle);
                popupCallback.homeFragment.mActivity.startActivityForResult(intent, 5);
                break;
            default:
                break;
        }
    }
}
