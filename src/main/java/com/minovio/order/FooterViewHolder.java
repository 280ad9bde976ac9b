/*
 * Holds the single contacts text of the order detail footer row, to which OrderDetailAdapter
 * attaches a dial action when binding.
 */
package com.minovio.order;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.minovio.health.R;

public class FooterViewHolder extends RecyclerView.ViewHolder {
    public TextView contactsText;
    public FooterViewHolder(@NonNull View itemView) {
        super(itemView);
        contactsText = itemView.findViewById(R.id.contacts);
    }
}
