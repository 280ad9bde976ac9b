/*
 * Caches eight child views of one row, two images and six texts, each found by id once in the
 * constructor so binding code can set them through public fields.
 */
package com.minovio.health.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.adapter.ViewBindingHolder;

public class NutritionViewHolder  extends ViewBindingHolder{
    public ImageView photo;
    public TextView createTimeTv;
    public TextView gestationTv;
    public TextView name;
    public TextView currentWeightTV;
    public ImageView flagIv;
    public TextView suggestWeightTV;
    public TextView notesTv;
    /**
     * Every lookup searches only the given row view. An id missing from that layout leaves its
     * field null, and a view of another type fails the cast with ClassCastException.
     */
    public NutritionViewHolder(View view) {
        super(view);
        photo = (ImageView) view.findViewById(R.id.photo);
        createTimeTv = (TextView) view.findViewById(R.id.createTimeTv);
        gestationTv = (TextView) view.findViewById(R.id.gestationTv);
        name = (TextView) view.findViewById(R.id.name);
        currentWeightTV = (TextView) view.findViewById(R.id.currentWeightTV);
        flagIv = (ImageView) view.findViewById(R.id.flagIv);
        suggestWeightTV = (TextView) view.findViewById(R.id.suggestWeightTV);
        notesTv = (TextView) view.findViewById(R.id.notesTv);
    }
}
