/*
 * Backs a two-level expandable list in which each MaternityFinish group supplies a title and its
 * data list supplies the child rows. Child rows reuse the item_no_complete_child layout with the
 * select control hidden. Only children whose flag is 1 show a delete toggle. Toggle state is kept
 * in markedItems, one set shared by every row, so it can be reapplied whenever a recycled view is
 * rebound. Each toggle is also reported to the listener given through setListener, which has to be
 * set before any delete icon is tapped.
 */
package com.minovio.health.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.activity.BaseActivity;
import com.minovio.health.bean.MaternityChildData;
import com.minovio.health.bean.MyMaternityListBean;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MaternityFinishAdapter extends BaseExpandableListAdapter {
    BaseActivity activity;
    List<MyMaternityListBean.MaternityFinish> items;
    MaternityFinishListener listener;
    /**
     * Child objects currently marked for deletion. Membership follows MaternityChildData's equals
     * and hashCode, and the set outlives view recycling, which is why each bind reads from it.
     */
    private final Set<MaternityChildData> markedItems = new HashSet<MaternityChildData>();

    public MaternityFinishAdapter(Context context, List<MyMaternityListBean.MaternityFinish> items) {
        this.items = items;
        // The context is cast to BaseActivity, so passing any other kind of context throws
        // ClassCastException; it is used afterwards only as the inflater source.
        activity = (BaseActivity) context;
    }

    public void setListener(MaternityFinishListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public boolean hasStableIds() {
        // The ids returned below are plain positions that shift when items move, so the list is
        // told not to treat them as stable.
        return false;
    }

    @Override
    public View getChildView(final int groupPosition,
                             final int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        // The child is looked up before any view work; a position outside the lists throws from
        // the List get call.
        MaternityChildData  data = items.get(groupPosition).data.get(childPosition);
        FinishChildHolder holder;
        // A null convertView means there is no row to recycle, so a new one is inflated and its
        // subviews are cached in a holder stored as the tag, which lets later binds skip
        // findViewById.
        if (convertView == null) {
            holder = new FinishChildHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_no_complete_child, null);
            holder.deleteIcon = (ImageView) convertView.findViewById(R.id.deleteIv);
            holder.titleView = (TextView) convertView.findViewById(R.id.titleName);
            holder.countView = (TextView) convertView.findViewById(R.id.countTv);
            holder.selectView = (TextView) convertView.findViewById(R.id.selectIv);
            convertView.setTag(holder);
        } else {
            holder = (FinishChildHolder) convertView.getTag();
        }
        holder.titleView.setText(data.name);
        holder.countView.setText(data.quantity);
        // This list never offers the select action, so that control is hidden on every bind.
        holder.selectView.setVisibility(View.GONE);
        // A recycled view still carries the selected state of the child it showed before, so the
        // mark is restored from markedItems here.
        holder.deleteIcon.setSelected(markedItems.contains(data));
        // Only children with flag 1 get a visible delete toggle; any other value, such as 0, hides
        // it.
        if (data.flag==1){
            holder.deleteIcon.setVisibility(View.VISIBLE);
        }else
            holder.deleteIcon.setVisibility(View.GONE);
        // Toggles the delete mark and reports the new state
        holder.deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The icon's own selected flag decides the direction: selected means unmark and
                // report false, otherwise mark and report true. The positions reported are the
                // ones captured when this row was bound.
                if (view.isSelected()) {
                    view.setSelected(false);
                    markedItems.remove(data);
                    listener.deleteMaternityList(groupPosition, childPosition, false);
                } else {
                    view.setSelected(true);
                    markedItems.add(data);
                    listener.deleteMaternityList(groupPosition, childPosition, true);
                }
            }
        });
        return convertView;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return items.get(groupPosition).data.get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // A child's id is just its index within its group, so every group reuses ids 0, 1, 2 and
        // so on.
        return childPosition;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return items.get(groupPosition).data.size();
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExplistViewd, View convertView,
                             ViewGroup parent) {
        // The group title comes from the bean's name; the holder is built or reused exactly as for
        // child rows.
        MyMaternityListBean.MaternityFinish finishBean = items.get(groupPosition);
        FinishGroupHolder holder;
        if (convertView == null) {
            holder = new FinishGroupHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_maternity_group, null);
            holder.titleView = (TextView) convertView.findViewById(R.id.titleName);
            holder.flagView = (ImageView) convertView.findViewById(R.id.flagIv);
            convertView.setTag(holder);
        } else {
            holder = (FinishGroupHolder) convertView.getTag();
        }
        holder.titleView.setText(finishBean.name);

        return convertView;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return items.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }


    @Override
    public int getGroupCount() {
        return items.size();
    }

    /**
     * Caches a group row's subviews and is stored as that row's tag.
     */
    public class FinishGroupHolder {
        public TextView titleView;
        public ImageView flagView;
    }

    public class FinishChildHolder {
        public ImageView deleteIcon;
        public TextView titleView, countView, selectView;
    }


    /**
     * Receives each delete toggle as the child's group index, child index, and whether the child
     * is now marked (true) or unmarked (false).
     */
    public interface MaternityFinishListener {
        public void deleteMaternityList(int groupPosition, int childPosition, boolean isDelete);
    }
}
