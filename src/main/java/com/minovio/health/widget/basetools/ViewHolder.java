package com.minovio.health.widget.basetools;

/** A list row's holder (see ViewHolderLoad): initWeight(position) fills the row. */
public interface ViewHolder extends WeightInitListener {
}
