/*
 * Holds the single TextView of a list row, found once from itemView so callers can set its text
 * without searching the row again.
 */
package com.minovio.health.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.adapter.ViewBindingHolder;

public class ServicesIntroduceViewHolder extends ViewBindingHolder{
	public TextView services_name ;

	public ServicesIntroduceViewHolder(View itemView) {
		super(itemView);
		services_name=(TextView) itemView.findViewById(R.id.services_name);
		
	}
	
}
