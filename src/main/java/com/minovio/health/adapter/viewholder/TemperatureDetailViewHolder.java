/*
 * Holds a date label and a temperature label for one list row, found once from the inflated
 * itemView.
 */
package com.minovio.health.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.adapter.ViewBindingHolder;

public class TemperatureDetailViewHolder extends ViewBindingHolder {
	public TextView recodeDate;
	public TextView temperatureTv ;

	public TemperatureDetailViewHolder(View itemView) {
		super(itemView);
		// Either field stays null if its id is missing from the inflated layout.
		recodeDate=(TextView) itemView.findViewById(R.id.recodeDate);
		temperatureTv=(TextView) itemView.findViewById(R.id.temperatureTv);
	}
	
}
