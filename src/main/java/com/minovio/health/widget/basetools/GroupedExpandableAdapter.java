/*
 * Expandable list adapter over a list of groups and a parallel list of child lists, with each row
 * drawn through a holder. On a row's first display it inflates the given layout, gets a holder
 * from the ViewHolderFactory methods, runs the one-time bindGroupHolder or bindChildHolder hook,
 * and stores the holder as the view tag. A reused view gets its holder back from the tag. Every
 * display then ends with the holder's own bind method. The constructor makes a ToastHelper2 for
 * the activity, and Gson is created on first request.
 */
package com.minovio.health.widget.basetools;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.google.gson.Gson;
import com.minovio.health.utils.ToastHelper2;

import java.util.List;

public abstract class GroupedExpandableAdapter<G, C, GH extends GroupViewHolder, CH extends ChildViewHolder>
        extends BaseExpandableListAdapter implements ViewHolderFactory<GH, CH> {
    private List<G> groups;
	/**
	 * children.get(i) holds the children of groups.get(i), so both lists are indexed by the same
	 * group position.
	 */
	private List<List<C>> children;
	public Gson gson;
	public ToastHelper2 helper;
    private Activity activity;
    private int childLayoutRes, groupLayoutRes;
    private LayoutInflater inflater;

    protected abstract void bindChildHolder(int groupPosition, int childPosition,
                                            boolean isLastChild, View childConvertView, ViewGroup parent, CH childHolder);

    protected abstract void bindGroupHolder(int groupPosition, boolean isExpand,
                                            View groupConvertView, ViewGroup parent, GH groupHolder);

    public GroupedExpandableAdapter(Activity activity, List<G> group,
                                    List<List<C>> childs, int groupLayoutRes, int childLayoutRes) {
        this.groups = group;
        this.children = childs;
        this.activity = activity;
        this.groupLayoutRes = groupLayoutRes;
        this.childLayoutRes = childLayoutRes;
        this.inflater = activity.getLayoutInflater();
        helper = new ToastHelper2(activity);
    }

    public Activity getActivity() {
        return activity;
    }

    public Gson getGson() {
    	if (gson == null)gson = new Gson();
		return gson;
	}


    @Override
    public C getChild(int groupPosition, int childPosition) {

        return children.get(groupPosition).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, which fits hasStableIds returning false.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        CH childHolder;
        View childView = convertView;
        // A child layout of 0 skips inflation and returns the given convertView, which is null
        // when there is no view to reuse.
        if (childLayoutRes != 0) {
            if (convertView == null) {
                // Inflating with a null parent means the root element's layout_ attributes from
                // the XML are not applied.
                childView = inflater.inflate(childLayoutRes, null);
                childHolder = createChildHolder(groupPosition, childPosition, isLastChild, childView, parent);
                bindChildHolder(groupPosition, childPosition, isLastChild,
                        childView, parent, childHolder);
                // The tag lets a recycled view hand back its holder in the else branch.
                childView.setTag(childHolder);
            } else {
                // Unchecked cast; a recycled view must have been built by this adapter so that its
                // tag is a CH.
                childHolder = (CH) convertView.getTag();
                childView = convertView;
            }
            childHolder.bindChildView(groupPosition, childPosition,
                    isLastChild, childView, parent);

        }
        return childView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null or empty outer list, or an empty inner list, gives 0; groupPosition must still be
        // a valid index into children.
        if (children == null || children.size() <= 0 || children.get(groupPosition).size() <= 0)
            return 0;
        return children.get(groupPosition).size();
    }

    @Override
    public G getGroup(int groupPosition) {

        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        // A null or empty group list reports 0 groups.
        if (groups == null || groups.size() <= 0)
            return 0;
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {

        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        GH groupHolder;
        View groupView = convertView;
        if (groupLayoutRes != 0) {
            if (convertView == null) {
                groupView = inflater.inflate(groupLayoutRes, null);
                groupHolder = createGroupHolder(groupPosition, isExpanded, groupView, parent);
                bindGroupHolder(groupPosition, isExpanded, groupView, parent,
                        groupHolder);
                groupView.setTag(groupHolder);
            } else {
                groupHolder = (GH) convertView.getTag();
                groupView = convertView;
            }
            groupHolder.bindGroupView(groupPosition, isExpanded, groupView, parent);

        }
        return groupView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows report themselves as not selectable, so ExpandableListView does not treat
        // them as clickable.
        return false;
    }

}
