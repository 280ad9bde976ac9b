/*
 * Binds MyLoctionData items to item_my_suggestion rows through BaseAdapter3, showing each item's
 * content and time in two text views. Rows have no click handling.
 */
package com.minovio.health.adapter;

import android.content.Context;
import android.view.View;

import com.minovio.health.R;
import com.minovio.health.adapter.viewholder.MySuggestionViewHolder;
import com.minovio.health.protocol.model.MyLoctionResult;

import java.util.List;

public class MySuggestionAdapter extends BaseAdapter3<MyLoctionResult.MyLoctionData,MySuggestionViewHolder> {

    public MySuggestionAdapter(List<MyLoctionResult.MyLoctionData> datas) {
        super(datas);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_my_suggestion;
    }

    @Override
    protected MySuggestionViewHolder createHolder(View view) {
        return new MySuggestionViewHolder(view);
    }

    @Override
    protected void setDatas(Context context, int position, MySuggestionViewHolder holder) {
        // Content and time are shown exactly as the item returns them, with no formatting or
        // empty-value checks.
        MyLoctionResult.MyLoctionData data = getItem(position);
        holder.mTv_my_suggestion_name.setText(data.getContent());
        holder.mTv_my_suggestion_time.setText(data.getTime());
    }
}
