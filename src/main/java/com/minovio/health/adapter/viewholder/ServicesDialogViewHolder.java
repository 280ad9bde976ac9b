/*
 * Caches the single text view of one row, found by id when the holder is created and read later
 * through a public field.
 */
package com.minovio.health.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.adapter.ViewBindingHolder;

public class ServicesDialogViewHolder extends ViewBindingHolder {
    public TextView services_name_dialog;
    public ServicesDialogViewHolder(View view) {
        super(view);
        services_name_dialog = (TextView) view.findViewById(R.id.services_name_dialog);
    }
}
