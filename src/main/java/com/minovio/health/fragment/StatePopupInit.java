/*
 * Fills the state popup when it is created: the section list, reordered so the current mother's
 * section comes first, plus the row-tap and bottom-area handlers. It holds the owning
 * HomeFragment2 and one Bundle that BottomClickListener and SectionSelectListener write into when
 * they launch screens.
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
import com.minovio.health.protocol.model.MothersResultInfo;
import com.minovio.health.utils.CommonUtil;

import popup.CustomPopupWindow;

class StatePopupInit implements CustomPopupWindow.PopupViewListener {
    final HomeFragment2 homeFragment;
    final Bundle bundle;

    StatePopupInit(HomeFragment2 homeFragment, Bundle bundle) {
        this.homeFragment = homeFragment;
        this.bundle = bundle;
    }

    private void onStateItemClick(AdapterView<?> parent, View view, int position, long id) {
        StateListInfo.SectionData data = (StateListInfo.SectionData) parent.getItemAtPosition(position);
        HomeFragment2.invokeUpDataBabyState(homeFragment,data);

    }

    @Override
    public void initView(View view, int layoutResId) {
        ListView listView = view.findViewById(R.id.listView);
        // sectionLinkeList serves as a working copy that supports addFirst; the result is copied
        // back into sectionList.
        homeFragment.sectionLinkeList.clear();
        homeFragment.sectionLinkeList.addAll(homeFragment.sectionList);
        // move the mother's current section to the top of the list
        for (int i = 0; i < homeFragment.sectionLinkeList.size(); i++){
            StateListInfo.SectionData sectionData = homeFragment.sectionLinkeList.get(i);
            // When the user info or its mothers data is null, no row moves and the order stays
            // unchanged.
            MothersResultInfo currentMothers = CommonUtil.getUserInfo();
            if (currentMothers != null && currentMothers.getMothersData() != null && sectionData != null){
                if (TextUtils.equals(currentMothers.getMothersData().sectionId,sectionData.sectionId)){
                    homeFragment.sectionLinkeList.remove(sectionData);
                    homeFragment.sectionLinkeList.addFirst(sectionData);
                    // Stops at the first match, so only one row moves. For example, a match at
                    // index 2 turns [a,b,c,d] into [c,a,b,d].
                    break;
                }
            }
        }
        // sectionList is refilled in place, so the adapter and BottomClickListener see the new
        // order in the same list object.
        homeFragment.sectionList.clear();
        homeFragment.sectionList.addAll(homeFragment.sectionLinkeList);
        listView.setAdapter(new SectionListAdapter(homeFragment.sectionList, new SectionSelectListener(this)));

        listView.setOnItemClickListener((parent1, view1, position, id) -> onStateItemClick(parent1, view1, position, id));
        ((RelativeLayout) view.findViewById(R.id.bottom)).setOnClickListener(new BottomClickListener(this));
    }
}
