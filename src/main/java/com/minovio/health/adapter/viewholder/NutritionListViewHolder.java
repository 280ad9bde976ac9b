package com.minovio.health.adapter.viewholder;

import android.view.View;

import com.minovio.health.adapter.ViewBindingHolder;

/**
 * Row of the nutrition inquiry list (item_nutrition_inquiry); the list binds no views yet.
 */
public class NutritionListViewHolder extends ViewBindingHolder {

    public NutritionListViewHolder(View view) {
        super(view);
    }
}
