/*
 * Host callback through which RefreshFragment subclasses switch fragments by a string id and a
 * flag, or report themselves as selected.
 */
package com.minovio.health.fragment.report_unscramble;

import android.os.Bundle;

import com.minovio.health.fragment.RefreshFragment;

public interface OnFragmentInteractionListener<T extends RefreshFragment> {

	void switchFragment(String id, boolean isCYCD, Bundle... bundles);

	void setSelectedFragment(T selectedFragment);
}
