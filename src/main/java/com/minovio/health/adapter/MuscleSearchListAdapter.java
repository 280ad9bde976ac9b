/*
 * Shows music search results as ranked rows with a rank number, a name, a category and a hot
 * count. The base adapter calls setDatas for each row, and updataDatas just hands the new list to
 * it.
 */
package com.minovio.health.adapter;

import android.content.Context;
import android.view.View;

import com.minovio.health.R;
import com.minovio.health.adapter.viewholder.MuscleAndStoreSearchListViewHolder;
import com.minovio.health.protocol.model.MuscleAndStoreSearchResult;

import java.util.List;

public class MuscleSearchListAdapter extends BaseAdapter3<MuscleAndStoreSearchResult.MuscleAndStoreSearchInfo, MuscleAndStoreSearchListViewHolder> {

    public MuscleSearchListAdapter(List<MuscleAndStoreSearchResult.MuscleAndStoreSearchInfo> mDatas) {
        super(mDatas);
    }

    @Override
    public void updataDatas(List<MuscleAndStoreSearchResult.MuscleAndStoreSearchInfo> list) {
        super.updataDatas(list);
    }

    @Override
    protected MuscleAndStoreSearchListViewHolder createHolder(View itemView) {
        return new MuscleAndStoreSearchListViewHolder(itemView);
    }

    @Override
    protected void setDatas(Context context, int i, MuscleAndStoreSearchListViewHolder viewHolder) {
        MuscleAndStoreSearchResult.MuscleAndStoreSearchInfo item =getItem(i);
        // Java adds i+1 before joining the empty string, so position 0 shows "1" and position 9
        // shows "10".
        viewHolder.muscle_order.setText(i+1+"");
        viewHolder.memberNameTv.setText(item.name);
        viewHolder.musiclistItemCategoryNameTv.setText(item.categoryName);
        // The hot value is set as it comes, with no formatting.
        viewHolder.playCountTv.setText(item.hot);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_muscle_search_list;
    }
}
