/*
 * Base holder whose constructor passes itself and its row view to ViewBindHelper.bind.
 */
package com.minovio.health.adapter;

import android.view.View;

import com.minovio.health.utils.ViewBindHelper;

public class ViewBindingHolder {

    public ViewBindingHolder(View view) {
        ViewBindHelper.bind(this,view);
    }

}
