package com.minovio.health.widget.basetools;

/** A list row's holder for FinalBaseAdapter: initWeight(position) fills the row. */
public interface BaseViewHolder extends WeightInitListener {
}
