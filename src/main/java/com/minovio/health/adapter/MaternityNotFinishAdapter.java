/*
 * Backs a two-level expandable list in which each MaternityNotFinish group supplies a title and
 * its data list supplies the child rows. Each child row offers one of two actions, chosen by its
 * flag. A flag of 1 shows a delete toggle whose state is kept in the shared markedItems set. Any
 * other flag shows a select control that asks the listener to finish that child. Both actions
 * report group and child positions captured at bind time to the listener from setListener; the
 * delete path calls it without checking, so a listener must be set before a delete icon is tapped.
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

public class MaternityNotFinishAdapter extends BaseExpandableListAdapter {
    BaseActivity activity;
    List<MyMaternityListBean.MaternityNotFinish> items;
    MaternityNotFinishListener listener;
    /**
     * Child objects currently marked for deletion. Membership follows MaternityChildData's equals
     * and hashCode, and the set survives view recycling so marks can be reapplied on every bind.
     */
    private final Set<MaternityChildData> markedItems = new HashSet<MaternityChildData>();

    public MaternityNotFinishAdapter(Context context, List<MyMaternityListBean.MaternityNotFinish> items) {
        this.items = items;
        // The cast requires a BaseActivity context, otherwise construction throws
        // ClassCastException; the activity only serves as the inflater source.
        activity = (BaseActivity) context;
    }

    public void setListener(MaternityNotFinishListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public boolean hasStableIds() {
        // The ids are bare positions that change when items move, so they are reported as
        // unstable.
        return false;
    }

    @Override
    public View getChildView(final int groupPosition,
                             final int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        // The child is fetched first; out-of-range positions throw from the List get call.
        MaternityChildData  item = items.get(groupPosition).data.get(childPosition);
        NotFinishChildHolder holder;
        // Without a recyclable row a new one is inflated and its subviews are cached in a holder
        // set as the tag; otherwise the cached holder is read back.
        if (convertView == null) {
            holder = new NotFinishChildHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_no_complete_child, null);
            holder.deleteIcon = (ImageView) convertView.findViewById(R.id.deleteIv);
            holder.titleView = (TextView) convertView.findViewById(R.id.titleName);
            holder.countView = (TextView) convertView.findViewById(R.id.countTv);
            holder.selectView = (TextView) convertView.findViewById(R.id.selectIv);
            convertView.setTag(holder);
        } else {
            holder = (NotFinishChildHolder) convertView.getTag();
        }
        holder.titleView.setText(item.name);
        holder.countView.setText(item.quantity);
        // The two controls are mutually exclusive: flag 1 shows only the delete icon, and any
        // other value, such as 0, shows only the select control. Both branches set both
        // visibilities so a recycled row never keeps the other child's controls.
        if (item.flag==1){
            holder.deleteIcon.setVisibility(View.VISIBLE);
            holder.selectView.setVisibility(View.GONE);
        }else {
            holder.deleteIcon.setVisibility(View.GONE);
            holder.selectView.setVisibility(View.VISIBLE);
        }
        // The selected state is reapplied from markedItems because a recycled view keeps whatever
        // state its previous child left on it.
        holder.deleteIcon.setSelected(markedItems.contains(item));
        // Toggles the delete mark and reports the new state
        holder.deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Direction comes from the icon's current selected flag: selected means remove the
                // mark and report false, otherwise add it and report true.
                if (view.isSelected()) {
                    view.setSelected(false);
                    markedItems.remove(item);
                    listener.deleteMaternityList(groupPosition, childPosition, false);
                } else {
                    view.setSelected(true);
                    markedItems.add(item);
                    listener.deleteMaternityList(groupPosition, childPosition, true);
                }
            }
        });
        holder.selectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the delete path, this action is skipped quietly when no listener has been
                // set.
                if (listener != null) {
                    listener.finishMaternity(groupPosition, childPosition);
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
        // A child's id is its index within the group, so ids repeat across groups.
        return childPosition;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return items.get(groupPosition).data.size();
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExplistViewd, View convertView,
                             ViewGroup parent) {
        // Only the group name is bound into the recycled or newly inflated group row.
        MyMaternityListBean.MaternityNotFinish notFinish = items.get(groupPosition);
        NotFinishGroupHolder holder;
        if (convertView == null) {
            holder = new NotFinishGroupHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_maternity_group, null);
            holder.titleView = (TextView) convertView.findViewById(R.id.titleName);
            holder.flagView = (ImageView) convertView.findViewById(R.id.flagIv);
            convertView.setTag(holder);
        } else {
            holder = (NotFinishGroupHolder) convertView.getTag();
        }
        holder.titleView.setText(notFinish.name);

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

    public class NotFinishGroupHolder {
        public TextView titleView;
        public ImageView flagView;
    }

    public class NotFinishChildHolder {
        public ImageView deleteIcon;
        public TextView titleView, countView, selectView;
    }


    /**
     * deleteMaternityList reports a mark (true) or unmark (false); finishMaternity reports a tap
     * on the select control of a child whose flag is not 1.
     */
    public interface MaternityNotFinishListener {
        public void deleteMaternityList(int groupPosition, int childPosition, boolean isDelete);

        public void finishMaternity(int groupPosition, int childPosition);
    }
}
