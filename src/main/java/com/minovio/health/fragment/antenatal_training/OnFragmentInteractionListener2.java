/*
 * Lets RefreshFragment subclasses ask their host for the selected index, switch fragments by index
 * and title, and report themselves as selected.
 */
package com.minovio.health.fragment.antenatal_training;

import android.os.Bundle;

import com.minovio.health.fragment.RefreshFragment;

public interface OnFragmentInteractionListener2<T extends RefreshFragment> {
	int getSelectedIndex();

	void switchFragment(int index, String title, Bundle... bundles);

	void setSelectedFragment(T selectedFragment);
}
