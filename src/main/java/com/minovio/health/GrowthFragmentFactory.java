package com.minovio.health;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.minovio.health.fragment.GrowthFragment;

/** The pages of the growth screen: one GrowthFragment per day. */
public class GrowthFragmentFactory {
    /**
     * The page for day (gestation day as text, read as "key_pre_time"); id selects what the page
     * shows (a string resource id: nutrition_class, baby_growth or momos_transfer).
     */
    public static Fragment getGrowthFragment(int position, String day, int id) {
        GrowthFragment fragment = new GrowthFragment(id);
        Bundle args = new Bundle();
        args.putString("key_pre_time", day);
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }
}
