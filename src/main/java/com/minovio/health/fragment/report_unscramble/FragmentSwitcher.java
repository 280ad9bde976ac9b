/*
 * Callback contract a host implements so report fragments can ask to show a named fragment,
 * optionally with a bundle, and report which fragment is selected.
 */
package com.minovio.health.fragment.report_unscramble;

import android.os.Bundle;

import com.minovio.health.fragment.RefreshFragment;

public interface FragmentSwitcher<T extends RefreshFragment> {
	public void switchFragment(String fragment, boolean addToBackStack, Bundle... bundle);
	public void setSelectedFragment(T selectd);
}
