/*
 * Feeds a two-level expandable list in which groupData holds the group entries and
 * childrenData.get(g) holds the children of group g, both shown by name. Group and child rows are
 * inflated once and reused through holder objects stored as view tags. A group row turns theme_red
 * with the arrow1 background while expanded, and onet_color with the arrow background while
 * collapsed.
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
import com.minovio.health.protocol.model.KnowledgeWikipediaResult.KnowledgeWikipediaInfo;

import java.util.ArrayList;
import java.util.List;

public class WikiExpandableAdapter extends BaseExpandableListAdapter {

	/**
	 * groupData and childrenData are parallel by index: childrenData needs an entry for every
	 * group position, or getChildrenCount and getChildView throw IndexOutOfBoundsException.
	 */
	private ArrayList<KnowledgeWikipediaInfo> groupData;
	private ArrayList<List<KnowledgeWikipediaInfo>> childrenData;
	private LayoutInflater inflater;
	private Context context;


	public WikiExpandableAdapter(Context context,
			ArrayList<KnowledgeWikipediaInfo> groupData,
			 ArrayList<List<KnowledgeWikipediaInfo>> childrenData) {
		super();
		this.childrenData = childrenData;
		this.groupData = groupData;
		this.context  = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public Object getChild(int arg0, int arg1) {
		// Returns the child position itself, boxed as an Integer, and getChildId returns the same
		// number.
		return arg1;
	}

	@Override
	public long getChildId(int arg0, int arg1) {
		return arg1;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
			View convertView, ViewGroup parent) {
		ChildViewHolder mChildViewHolder;
		String expandableListViewText = childrenData.get(groupPosition).get(childPosition).getName();
		// A recycled convertView already carries its ChildViewHolder in its tag, so only a new
		// view pays for inflation and the id lookup.
		if (convertView == null) {
			mChildViewHolder = new ChildViewHolder();
			convertView = inflater.inflate(R.layout.item_wiki_child, null);
			mChildViewHolder.titleView = (TextView) convertView
					.findViewById(R.id.wikipedia_child_tittle);

			convertView.setTag(mChildViewHolder);
		} else {
			mChildViewHolder = (ChildViewHolder) convertView
					.getTag();
		}
		mChildViewHolder.titleView.setText(expandableListViewText);
		return convertView;
	}

	@Override
	public int getChildrenCount(int arg0) {
		return childrenData.get(arg0).size();	
	}

	@Override
	public Object getGroup(int arg0) {
		return groupData.get(arg0);
	}

	@Override
	public int getGroupCount() {
		return groupData.size();
	}

	@Override
	public long getGroupId(int arg0) {
		// Group ids are their positions, which fits hasStableIds returning false.
		return arg0;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
			ViewGroup parent) {

		GroupViewHolder mGroupViewHolder;
		String expandableListViewText = groupData.get(groupPosition).getName();
		if (convertView == null) {
			mGroupViewHolder = new GroupViewHolder();
		    convertView = inflater.inflate(R.layout.item_wiki_group_clazz, null);
		    mGroupViewHolder.titleView = (TextView) convertView
					.findViewById(R.id.wikipedia_tittle);
		    mGroupViewHolder.arrowView = (ImageView) convertView.findViewById(R.id.wike_arrow);
		    convertView.setTag(mGroupViewHolder);
		} else {
			mGroupViewHolder = (GroupViewHolder) convertView
					.getTag();
		}
		mGroupViewHolder.titleView
				.setText(expandableListViewText);

		// Both states set the text colour and arrow because a reused row may carry the other state
		// from its previous group.
		if(isExpanded){
			mGroupViewHolder.titleView.setTextColor(context.getResources().getColor(R.color.theme_red));
			mGroupViewHolder.arrowView.setBackgroundResource(R.drawable.arrow1);
		}else{
			mGroupViewHolder.titleView.setTextColor(context.getResources().getColor(R.color.onet_color));
			mGroupViewHolder.arrowView.setBackgroundResource(R.drawable.arrow);
		}
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int arg0, int arg1) {
		// Every child is selectable, so child clicks reach the list's listeners.
		return true;
	}
	
	
	
	class GroupViewHolder {
		TextView titleView;
		ImageView arrowView;
	}
	
	
	class ChildViewHolder {
		TextView titleView;
	}
	
	
}
