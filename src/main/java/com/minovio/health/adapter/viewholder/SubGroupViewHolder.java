/*
 * Holds the icon, selection marker, five text labels and container of one list row, each found
 * once from itemView.
 */
package com.minovio.health.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.adapter.ViewBindingHolder;

public class SubGroupViewHolder extends ViewBindingHolder {
	public ImageView ENIV_Icon,select_group ;
	public TextView tilte, summary ,menber,topics,todaytopics;
	public LinearLayout mLL ;
	public SubGroupViewHolder(View itemView) {
		super(itemView);

		mLL = (LinearLayout) itemView.findViewById(R.id.mLL);
		ENIV_Icon = (ImageView) itemView.findViewById(R.id.ENIV_Icon);
		tilte = (TextView) itemView.findViewById(R.id.tilte);
		summary = (TextView) itemView.findViewById(R.id.summary);
		select_group = (ImageView) itemView.findViewById(R.id.select_group);

		// menber, topics and todaytopics read ids with other names (recom_item_menber,
		// recom_item_topic, item_today), so renaming a field does not touch the layout and the
		// reverse also holds.
		menber = (TextView) itemView.findViewById(R.id.recom_item_menber);
		topics = (TextView) itemView.findViewById(R.id.recom_item_topic);
		todaytopics = (TextView) itemView.findViewById(R.id.item_today);

	}
}
