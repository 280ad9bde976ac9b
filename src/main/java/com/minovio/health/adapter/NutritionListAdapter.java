/*
 * Supplies BaseAdapter3 with the item_nutrition_inquiry row layout and a NutritionListViewHolder
 * per row for a list of strings.
 */
package com.minovio.health.adapter;

import android.content.Context;
import android.view.View;

import com.minovio.health.R;
import com.minovio.health.adapter.viewholder.NutritionListViewHolder;

import java.util.List;

public class NutritionListAdapter extends BaseAdapter3<String, NutritionListViewHolder> {

    public NutritionListAdapter(List<String> list) {
        super(list);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_nutrition_inquiry;
    }

    @Override
    protected NutritionListViewHolder createHolder(View itemView) {
        return new NutritionListViewHolder(itemView);
    }

    @Override
    protected void setDatas(final Context context, int position, NutritionListViewHolder holder) {

    }

}
