/*
 * Keeps one text view, found once by the id check_name_tv in the row passed to the constructor;
 * the field is null if that layout lacks the id.
 */
package com.minovio.health.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.adapter.ViewBindingHolder;

public class InspectionCheckViewHolder extends ViewBindingHolder {
	
	public TextView name;
	public InspectionCheckViewHolder(View itemView) {
		super(itemView);
		name=(TextView)itemView.findViewById(R.id.check_name_tv);
	}

}
