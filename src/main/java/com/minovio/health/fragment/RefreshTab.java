package com.minovio.health.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * One of the three day pages of HomeFragment_Pregnant's pager (written from that screen's calls;
 * the page class did not come with its pieces). It keeps its page index, the pregnant days and day
 * offset the pager hands it, and the listener told how a share ended.
 */
public class RefreshTab extends Fragment {

    private ShareListener shareListener;
    private int pregnantDays;
    private int offset;

    public static RefreshTab getInstance(int index) {
        RefreshTab tab = new RefreshTab();
        Bundle args = new Bundle();
        args.putInt("index", index);
        tab.setArguments(args);
        return tab;
    }

    public void setShareListener(ShareListener shareListener) {
        this.shareListener = shareListener;
    }

    public void updateDays(int pregnantDays, int offset) {
        this.pregnantDays = pregnantDays;
        this.offset = offset;
    }
}
