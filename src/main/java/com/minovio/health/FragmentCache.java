/*
 * Keeps one OutpatientFragment per position in a static SparseArray, creating it on first request
 * with the pre-time and hospital id as arguments; later calls for the same position return the
 * cached instance and ignore the new arguments.
 */
package com.minovio.health;

import android.os.Bundle;
import android.util.SparseArray;

import com.minovio.health.fragment.BaseFragment;
import com.minovio.health.fragment.OutpatientFragment;

public class FragmentCache {
    static SparseArray<BaseFragment> fragments = new SparseArray<>();

    public static BaseFragment getOutpatientFragment(int position, String mHospitalId, String pretime) {
        BaseFragment fragment = fragments.get(position);
        if (fragment == null) {
            fragment = new OutpatientFragment();
            Bundle container = new Bundle();
            container.putString("key_pre_time", pretime);
            container.putString("hospitalId", mHospitalId);
            fragment.setArguments(container);
            fragments.put(position, fragment);
        }

        return fragment;
    }
}
