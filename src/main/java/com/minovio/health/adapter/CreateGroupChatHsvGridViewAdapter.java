/*
 * Binds each member in the given list to a grid cell that shows only that member's avatar as a
 * circle, and reuses cells through a holder kept in the view's tag.
 */
package com.minovio.health.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.minovio.health.R;
import com.minovio.health.protocol.model.PullGroupMemberResult1;
import com.minovio.health.utils.ImageUtils;

import java.util.ArrayList;

/**
 * 创建群聊头像适配器
 * 
 */
public class CreateGroupChatHsvGridViewAdapter extends BaseAdapter
{

	/**
	 * This is the caller's list itself; it must be non-null, because getCount and getItem use it
	 * directly.
	 */
	ArrayList<PullGroupMemberResult1> members;
	Activity activity;

	public CreateGroupChatHsvGridViewAdapter(Activity activity, ArrayList<PullGroupMemberResult1> members)
	{
		super();
		this.members = members;
		this.activity = activity;
	}

	@Override
	public int getCount()
	{
		return members.size();
	}

	@Override
	public Object getItem(int position)
	{
		return members.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View v;
		ViewHolder holder;
		// A new cell is inflated only when no recycled view is offered; otherwise the holder
		// stored in the recycled view's tag is reused.
		if (convertView == null)
		{
			holder = new ViewHolder();
			v = LayoutInflater.from(activity).inflate(R.layout.inflater_add_contact, null);
			holder.photo = (ImageView) v.findViewById(R.id.MemberPhoto_ENIV);
			v.setTag(holder);
		}
		else{
			v=convertView;
			holder=(ViewHolder) convertView.getTag();
		}
		PullGroupMemberResult1 data=members.get(position);
		// default_mother_head is the placeholder while the address built from userHead loads.
		ImageUtils.loadCirclePlaceholder(activity, ImageUtils.getFullUrl(data.userHead), R.drawable.default_mother_head, holder.photo);
		return v;
	}

	class ViewHolder
	{
		ImageView photo;
	}
}
