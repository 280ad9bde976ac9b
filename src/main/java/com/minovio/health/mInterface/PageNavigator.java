/*
 * Lets a page ask its host to open a BaseFragment with a Bundle, or to go back one page.
 */
package com.minovio.health.mInterface;

import android.os.Bundle;

import com.minovio.health.fragment.BaseFragment;

public interface PageNavigator {
    void startNewPage(BaseFragment fragment,Bundle bundle);

    void backLastPage();
}
