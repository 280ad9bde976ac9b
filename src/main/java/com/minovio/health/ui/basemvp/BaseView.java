/*
 * Generic view contract: a settable presenter plus an optional view-initialisation hook.
 */
package com.minovio.health.ui.basemvp;

import android.view.View;

public interface BaseView<T> {
    default void initViews(View view) {
    }

    void setPresenter(T t);
}
