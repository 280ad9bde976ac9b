/*
 * Contract for receiving the currently selected fragment, typed to RefreshFragment subclasses.
 */
package com.minovio.health.fragment.antenatal_training;

import com.minovio.health.fragment.RefreshFragment;

public interface SelectedFragmentSetter<T extends RefreshFragment>{
    public void setSelectedFragment(T selectedFragment);

}
