/*
 * Caches eight child views of one row (a linear layout, two images and five texts), each found by
 * id when the holder is built and kept in public fields.
 */
package com.minovio.health.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.adapter.ViewBindingHolder;

public class RecommendGroupViewHolder extends ViewBindingHolder {
    public LinearLayout mLL;
    public ImageView ENIV_Icon;
    public TextView tilte;
    public TextView menber;
    public TextView topics;
    public TextView todaytopics;
    public TextView summary;
    public ImageView addGroup;
    public RecommendGroupViewHolder(View view) {
        super(view);
        mLL = (LinearLayout) view.findViewById(R.id.mLL);
        ENIV_Icon = (ImageView) view.findViewById(R.id.ENIV_Icon);
        tilte = (TextView) view.findViewById(R.id.tilte);
        summary = (TextView) view.findViewById(R.id.summary);
        addGroup = (ImageView) view.findViewById(R.id.addGroup);
        // The last three lookups use ids unlike their field names (recom_item_menber,
        // recom_item_topic and item_today), so check these ids when changing the layout.
        menber = (TextView) view.findViewById(R.id.recom_item_menber);
        topics = (TextView) view.findViewById(R.id.recom_item_topic);
        todaytopics = (TextView) view.findViewById(R.id.item_today);//今日话题数
    }
}
