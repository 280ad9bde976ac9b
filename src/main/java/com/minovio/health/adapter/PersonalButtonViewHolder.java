/*
 * Holder for a row whose only looked-up view is the Button with id bt_name, kept in the public
 * bt_name field.
 */
package com.minovio.health.adapter;

import android.view.View;
import android.widget.Button;

import com.minovio.health.R;

public class PersonalButtonViewHolder extends ViewBindingHolder {

    public Button bt_name;
    public PersonalButtonViewHolder(View rootView) {
        super(rootView);
        bt_name = (Button) rootView.findViewById(R.id.bt_name);
    }

}
