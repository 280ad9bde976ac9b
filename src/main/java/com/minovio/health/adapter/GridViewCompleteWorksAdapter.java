/*
 * Renders a series' episode labels in a grid and keeps one selected item. selectedPosition holds
 * the selected index, or -1 for none, and selectedViews maps that index to the holder currently
 * showing it. Binding reapplies the selected state from selectedPosition. A click clears the old
 * selection and selects the clicked item unless it was the selected one, then redraws the grid and
 * tells CompleteWorksListener the position.
 */
package com.minovio.health.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;

import com.minovio.health.R;
import com.minovio.health.adapter.viewholder.GridViewCompleteWorksViewHolder;
import com.minovio.health.protocol.model.VideoDemandDetailsResult;

import java.util.List;

public class GridViewCompleteWorksAdapter extends BaseAdapter3<VideoDemandDetailsResult.Series, GridViewCompleteWorksViewHolder> {
    SparseArray<GridViewCompleteWorksViewHolder> selectedViews = new SparseArray<>();
    int selectedPosition = -1;
    private CompleteWorksListener listener;



    private boolean selectable = true;

    public GridViewCompleteWorksAdapter(List<VideoDemandDetailsResult.Series> datas) {
        super(datas);
    }

    @Override
    protected GridViewCompleteWorksViewHolder createHolder(View view) {
        return new GridViewCompleteWorksViewHolder(view);
    }

    @Override
    protected void setDatas(Context context, final int position, final GridViewCompleteWorksViewHolder holder) {

        VideoDemandDetailsResult.Series item = getItem(position);

        holder.completerWork.setText(item.sort);
        holder.completerWork.setSelected(position == selectedPosition);
        // Holders are recycled, so if the holder stored for the selected item now shows another
        // position, its entry is dropped; for example, holder H shows selected item 3, scrolls and
        // is rebound to 10, and entry 3 is removed.
        if (position == selectedPosition) {
            selectedViews.put(position, holder);
        } else if (selectedViews.get(selectedPosition) == holder) {
            selectedViews.remove(selectedPosition);
        }
        holder.completerWork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deselect the previous selection; clicking the selected item again just clears it
                if (selectedViews.size()>=1){
                    for (int i = 0; i < selectedViews.size(); i++) {
                        // selectedPosition is overwritten while iterating, but every path through
                        // this block ends with it at -1.
                        selectedPosition = selectedViews.keyAt(i);
                        selectedViews.get(selectedPosition).completerWork.setSelected(false);
                        if (selectedViews.get(selectedPosition)==holder){
                            selectedPosition = -1;
                            selectedViews.clear();
                            // Returning here also skips notifyDataSetChanged and the listener
                            // call, so deselecting sends no position.
                            return;
                        }
                    }
                    selectedPosition = -1;
                    selectedViews.clear();
                }
                // With item 2 selected and item 5 clicked, 2 is unhighlighted and cleared,
                // selectedPosition becomes 5 and its holder is stored.
                selectedPosition = position;
                selectedViews.put(position,holder);
                if (!holder.completerWork.isSelected()) {
                    holder.completerWork.setSelected(true);
                } else {
                    holder.completerWork.setSelected(false);
                }
                notifyDataSetChanged();
                // The listener must be set before any click and is told only after the grid has
                // been asked to redraw.
                listener.refreshTeachingFragment(position);
            }
        });
    }

    public void setCompleteWorksListener(CompleteWorksListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_completer_work;
    }

    public interface CompleteWorksListener {
        void refreshTeachingFragment(int position);
    }
}
