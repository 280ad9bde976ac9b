/*
 * Backs a friends list sorted by letter, where each row shows a nickname, a circular avatar and,
 * on the first row of each letter group only, a letter header. SetData swaps in a new list and
 * refreshes, and getView binds each row through a cached ViewHolder. getSectionForPosition gives a
 * row's first sort character as an int, and getPositionForSection scans from the top for the first
 * row whose uppercased first sort character matches it. Headers therefore appear once per group
 * only when the list is already ordered by sort letter.
 */
package com.minovio.health.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.bean.FriendsListBean;
import com.minovio.health.utils.ImageUtils;

import java.util.List;

public class FriendsListAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private List<FriendsListBean> beans;

	private com.android.volley.extra.ImageDisplayOptions listener = null;

	public FriendsListAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Keeps the caller's list by reference, so later changes to it show after the next refresh.
	 */
	public void SetData(List<FriendsListBean> beans) {
		this.beans = beans;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		if (beans != null) {
			return beans.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int position) {
		return beans.get(position);
	}

	/**
	 * Linear scan that getView runs for every row; for sort letters "A","A","B", section 'B' (66)
	 * returns 2, and a letter with no row returns -1.
	 */
	public int getPositionForSection(int section) {
		for (int i = 0; i < getCount(); i++) {
			char firstChar = beans.get(i).getSortLetters().toUpperCase().charAt(0);
			if (firstChar == section) {
				return i;
			}
		}

		return -1;
	}

	public int getSectionForPosition(int position) {
		if (beans == null) {
			return 0;
		}
		Log.d("chen", "getSectionForPosition: " + beans.get(position).getSortLetters());
		// The first char widens to int, so "B" gives 66, which getPositionForSection then compares
		// as a char.
		return beans.get(position).getSortLetters().charAt(0);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;
		FriendsListBean bean = beans.get(position);

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_frends, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.name.setText(bean.getNickName());

		// For rows "A","A","B", row 1 has section 65 whose first row is 0, so its header is
		// hidden, while row 2 shows "B".
		int section = getSectionForPosition(position);
		String url = bean.getAvatarUrl();
		url = ImageUtils.getFullUrl(url);
		ImageUtils.loadCirclePlaceholder(context, url, R.drawable.default_mother_head, holder.photo);
		// Show the letter header only on the first item of each section
		if (position == getPositionForSection(section)) {
			holder.letter.setVisibility(View.VISIBLE);
			holder.letter.setText(beans.get(position).getSortLetters());
		} else {
			holder.letter.setVisibility(View.GONE);
		}
		return convertView;
	}

	/**
	 * Holds the three child views looked up once per inflated row and reused through the row's
	 * tag.
	 */
	public class ViewHolder {
		public ImageView photo;
		public TextView name;
		public TextView letter;

		ViewHolder(View view) {
			photo = (ImageView) view.findViewById(R.id.item_photo);
			name = (TextView) view.findViewById(R.id.item_name);
			letter = (TextView) view.findViewById(R.id.tv_letter);
		}
	}
}
