/*
 * Adapts a list of groups and a parallel list of child lists to an expandable list. Rows are
 * inflated from the two layout ids, and subclasses supply holders through ExViewHolderLoad.
 * getGroupView and getChildView create a holder only for a new row, run a hook before storing it
 * as the view's tag, and bind on every call. It also offers helpers for a lazily created Gson,
 * toasts and starting activities from the held Activity.
 */
package com.minovio.health.widget.basetools;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.google.gson.Gson;
import com.minovio.health.R;

import java.util.List;

public abstract class FinalExpandableBaseAdapter<G, C, GH extends GroupViewBinder, CH extends ChildViewBinder>
		extends BaseExpandableListAdapter implements ExViewHolderLoad<GH, CH> {
	private Activity context;
	private List<G> groupData;
	/**
	 * The outer list is indexed like groupData: childData.get(g) holds the children of group g.
	 */
	private List<List<C>> childData;
	private LayoutInflater mInflater;
	/**
	 * A value of 0 means no layout, and then getGroupView and getChildView return convertView
	 * untouched.
	 */
	private int gLayoutID, cLayoutID;
	public Gson gson;
	public com.minovio.health.utils.ToastUtil toaster;

	public FinalExpandableBaseAdapter(Activity context, List<G> groupData, List<List<C>> childData, int gLayoutID,
			int cLayoutID) {
		this.groupData = groupData;
		this.childData = childData;
		this.context = context;
		this.gLayoutID = gLayoutID;
		this.cLayoutID = cLayoutID;
		mInflater = context.getLayoutInflater();
		toaster = new com.minovio.health.utils.ToastUtil(context);
	}

	/**
	 * This constructor sets no layout ids, so both stay 0 and the row methods return convertView
	 * as given.
	 */
	public FinalExpandableBaseAdapter(Activity context, List<G> groupData, List<List<C>> childData) {
		this.groupData = groupData;
		this.childData = childData;
		this.context = context;
	}

	public C getChild(int groupPosition, int childPosition) {
		return childData.get(groupPosition).get(childPosition);
	}

	protected abstract void beforSetCTag(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent, CH cHolder);


	/**
	 * For a new row, the holder comes from getChildHolder, passes through beforSetCTag, then
	 * becomes the tag; a recycled row reuses its tag. bind runs in both cases, so a recycled row
	 * shows the current position's data.
	 */
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		int layoutID = cLayoutID;
		if (layoutID != 0) {
			CH holder;
			if (convertView == null) {
				convertView = mInflater.inflate(layoutID, null);
				holder = getChildHolder(groupPosition, childPosition, isLastChild, convertView, parent);
				// 在获取holder后、设置tag前调用
				beforSetCTag(groupPosition, childPosition, isLastChild, convertView, parent, holder);
				convertView.setTag(holder);
			} else {
				// This cast holds only for views tagged by this adapter with a CH holder.
				holder = (CH) convertView.getTag();
			}
			((ChildViewBinder) holder).bind(groupPosition, childPosition, isLastChild, convertView, parent);
		}
		return convertView;
	}

	/**
	 * Ids are plain positions and hasStableIds reports false, so they identify a row only within
	 * one layout pass.
	 */
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	public int getChildrenCount(int groupPosition) {
		// Null or empty child data gives 0 before any group is indexed; for example, an empty
		// outer list returns 0 for every group position.
		return (childData == null || childData.size()<=0||childData.get(groupPosition).size()<=0)?0:childData.get(groupPosition).size();
	}

    public Activity getContext() {
        return context;
    }

    public G getGroup(int groupPosition) {
		return groupData.get(groupPosition);
	}

	public int getGroupCount() {
		// A null group list counts as 0 groups.
		return groupData==null|| groupData.size()<=0?0:groupData.size();
	}

	protected abstract void beforSetGTag(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent,
			GH gHolder);

	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		// Same steps as getChildView, with getGroupHolder and beforSetGTag in place of the child
		// calls.
		int layoutID = gLayoutID;
		if (layoutID != 0) {
			GH holder;
			if (convertView == null) {
				convertView = mInflater.inflate(layoutID, null);
				holder = getGroupHolder(groupPosition, isExpanded, convertView, parent);
				// 在获取holder后、设置tag前调用
				beforSetGTag(groupPosition, isExpanded, convertView, parent, holder);
				convertView.setTag(holder);
			} else {
				holder = (GH) convertView.getTag();
			}
			((GroupViewBinder) holder).bind(groupPosition, isExpanded, convertView, parent);
		}
		return convertView;
	}

	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	public Gson getGson() {
		// Created on first use and then shared by later calls; the field is public and can also be
		// set directly.
		if(gson==null)
			gson = new Gson();
		return gson;
	}

	public LayoutInflater getmInflater() {
		return mInflater;
	}

	public boolean hasStableIds() {
		return false;
	}

	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}

	public void launchActivity(Class<? extends Activity> clazz, Bundle bundle) {
		Intent intent = new Intent(getContext(), clazz);
		// Extras are copied from the given bundle into the intent before start.
		intent.putExtras(bundle);
		intent.addFlags(0);
		getContext().startActivity(intent);
	}

	/***
	 * Activity跳转
	 *
	 * @param clazz
	 */
	public void launchActivity(Class<? extends Activity> clazz) {
		Intent intent = new Intent(getContext(), clazz);
		intent.addFlags(0);
		getContext().startActivity(intent);
	}


	/**
	 * Activity跳转
	 */
	protected void launchActivityForResult(Class<? extends Activity> clazz, Bundle bundle, int requestCode) {
		Intent intent = new Intent(getContext(), clazz);
		intent.putExtras(bundle);
		getContext().startActivityForResult(intent, requestCode);
		// Called right after the start so the bottom push animations apply to this transition.
		getContext().overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
	}

	public void setContext(Activity context) {
		this.context = context;
	}

	public void setmInflater(LayoutInflater mInflater) {
		this.mInflater = mInflater;
	}

	protected void showToast(String msg) {
		// toaster is only assigned by the five-argument constructor.
		toaster.showFromString(msg);
	}

	protected void showToast(int msgId) {
		toaster.showFromResource(msgId);
	}

}
