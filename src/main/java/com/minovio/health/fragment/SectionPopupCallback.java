/*
 * Fills the section popup owned by HomeFragment3. initView builds the list with the user's current
 * section first and wires three handlers: row taps, the per-row actions of SectionSelectCallback,
 * and the bottom bar through SectionBottomClickListener. Both helpers reach the fragment and the
 * bundle through this object.
 */
package com.minovio.health.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.minovio.health.R;
import com.minovio.health.adapter.SectionListAdapter;
import com.minovio.health.bean.StateListInfo;
import com.minovio.health.utils.CommonUtil;

import popup.CustomPopupWindow;

class SectionPopupCallback implements CustomPopupWindow.PopupViewListener {
    final HomeFragment3 homeFragment;
    /**
     * Shared with SectionSelectCallback, which writes into it before launching a screen.
     */
    final Bundle bundle;

    SectionPopupCallback(HomeFragment3 homeFragment, Bundle bundle) {
        this.homeFragment = homeFragment;
        this.bundle = bundle;
    }

    private void onSectionItemClick(AdapterView parent, View view, int position, long id) {
        StateListInfo.SectionData operate = (StateListInfo.SectionData) parent.getItemAtPosition(position);
        HomeFragment3.invokeUpDataBabyState(homeFragment, operate);
    }

    @Override
    public void initView(View v, int type) {
        ListView listView = (ListView) v.findViewById(R.id.listView);
        // sectionLinkeList is a scratch copy used for the reorder, and the result is copied back
        // so sectionList itself keeps the new order. For example, sections A, B, C with current
        // section B become B, A, C; with no match the order stays unchanged.
        homeFragment.sectionLinkeList.clear();
        homeFragment.sectionLinkeList.addAll(homeFragment.sectionList);
        // move the mother's current section to the top of the list
        for (int j = 0; j < homeFragment.sectionLinkeList.size(); j++) {
            StateListInfo.SectionData sectionData = homeFragment.sectionLinkeList.get(j);
            if (TextUtils.equals(CommonUtil.getUserInfo().getMothersData().sectionId, sectionData.sectionId)) {
                homeFragment.sectionLinkeList.remove(j);
                homeFragment.sectionLinkeList.addFirst(sectionData);
                break;
            }
        }

        homeFragment.sectionList.clear();
        homeFragment.sectionList.addAll(homeFragment.sectionLinkeList);
        listView.setAdapter(new SectionListAdapter(homeFragment.sectionList, new SectionSelectCallback(this)));
        // Tapping a row hands its section item to HomeFragment3.invokeUpDataBabyState.
        listView.setOnItemClickListener((parent, view, position, id) -> onSectionItemClick(parent, view, position, id));
        RelativeLayout bottom = (RelativeLayout) v.findViewById(R.id.bottom);
        bottom.setOnClickListener(new SectionBottomClickListener(this));
    }
}
