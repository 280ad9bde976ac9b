/*
 * Lists lectures with their name, date, address and speaker, and lets the user tick rows through a
 * selection icon that is shown only for items whose isDelete flag is set. Ticked items are kept in
 * selectedItems, and each bind sets the icon's selected state from that set. A click toggles both
 * the icon and the set, then reports the bound position and the new state to an optional
 * ItemUpdateListener.
 */
package com.minovio.health.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import com.minovio.health.R;
import com.minovio.health.adapter.viewholder.LectureListViewHolder;
import com.minovio.health.bean.LectureListBean;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

public class LectureListAdapter extends BaseAdapter3<LectureListBean.LectureListListData, LectureListViewHolder> {
    /**
     * Items are matched by identity, not equals, so two equal-looking items count separately, and
     * an item replaced by a new object is no longer ticked.
     */
    private final Set<LectureListBean.LectureListListData> selectedItems =
            Collections.newSetFromMap(new IdentityHashMap<LectureListBean.LectureListListData, Boolean>());

    public LectureListAdapter(List<LectureListBean.LectureListListData> dataList) {
        super(dataList);
    }

    @Override
    protected LectureListViewHolder createHolder(View convertView) {
        return new LectureListViewHolder(convertView);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void setDatas(Context context, final int position, final LectureListViewHolder holder) {
        final LectureListBean.LectureListListData info = getItem(position);

        holder.name.setText(info.lectureName);
        holder.createTime.setText(info.lectureDate);
        holder.address.setText(info.lectureAddr);
        holder.showName.setText(info.speaker);
        // Visibility is the only thing isDelete controls; a hidden icon keeps its selected state,
        // and its item stays in the set.
        if (info.isDelete) {
            holder.selected_iv.setVisibility(View.VISIBLE);
        } else {
            holder.selected_iv.setVisibility(View.GONE);
        }
        // A holder's icon may still carry the state of an earlier item, so it is set from the set
        // on every bind.
        holder.selected_iv.setSelected(selectedItems.contains(info));
        holder.selected_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selected state is kept per data item and restored on the view in setDatas.
                if (holder.selected_iv.isSelected()) {
                    holder.selected_iv.setSelected(false);
                    selectedItems.remove(info);
                    // The listener is optional; when none is set, only the icon and the set
                    // change.
                    if (listener != null) {
                        listener.upItemUI(position, false);
                    }
                } else {
                    holder.selected_iv.setSelected(true);
                    selectedItems.add(info);
                    if (listener != null) {
                        listener.upItemUI(position, true);
                    }
                }

            }
        });
    }

    public interface ItemUpdateListener {
        void upItemUI(int position, boolean isCheck);
    }

    /**
     * Set through setUpItemUIListener and left null until then.
     */
    ItemUpdateListener listener;

    public void setUpItemUIListener(ItemUpdateListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_attend_lecture;
    }
}
