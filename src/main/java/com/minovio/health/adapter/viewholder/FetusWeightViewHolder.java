/*
 * Caches one record row's week and time labels, three measurement labels and a weight label, along
 * with an ASwipeLayout and a delete label. All are resolved by id once in the constructor.
 */
package com.minovio.health.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.adapter.ViewBindingHolder;

import wellijohn.org.swipevg.ASwipeLayout;

public class FetusWeightViewHolder extends ViewBindingHolder {
    public TextView yunZhou;
    public TextView creteTime;
    public TextView bpd;
    public TextView abdominalGirth;
    public TextView femurLength;
    public TextView fetusWeight;
    public ASwipeLayout mASwipeLayout;
    public TextView deleteTv;

    public FetusWeightViewHolder(View view) {
        super(view);
        yunZhou = (TextView) view.findViewById(R.id.yunZhou);
        creteTime = (TextView) view.findViewById(R.id.creteTime);
        bpd = (TextView) view.findViewById(R.id.bpd);
        abdominalGirth = (TextView) view.findViewById(R.id.abdominalGirth);
        femurLength = (TextView) view.findViewById(R.id.femurLength);
        fetusWeight = (TextView) view.findViewById(R.id.fetusWeight);
        // The swipe layout is cast to ASwipeLayout, so the layout must use that widget under this
        // id.
        mASwipeLayout = (ASwipeLayout) view.findViewById(R.id.mASwipeLayout);
        // deleteTv is looked up from the same row view as the swipe layout, so both belong to this
        // one holder.
        deleteTv = (TextView) view.findViewById(R.id.deleteTv);
    }
}
