/*
 * Shows one row per entry in infos, with its name as a heading and a flow of buttons built from
 * the list at the same index in groups. infos and groups are parallel: getCount uses infos alone,
 * so groups needs at least as many entries. Buttons are sized so that three fit across
 * screenWidth. Tapping one opens GroupLetterSearchActivity with that button's id and label.
 */
package com.minovio.health.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.minovio.health.R;
import com.minovio.health.activity.GroupLetterSearchActivity;
import com.minovio.health.protocol.model.KnowledgeWikipediaResult.KnowledgeWikipediaInfo;
import com.minovio.health.utils.UiUtils;
import com.minovio.health.widget.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class MyGroupLetterSearchAdapter extends BaseAdapter {
	private Activity activity;
	private LayoutInflater inflater;
	private ArrayList<KnowledgeWikipediaInfo> infos;
	private ArrayList<List<KnowledgeWikipediaInfo>> groups;
	/**
	 * The constructor always overwrites this value. It is used only to size the buttons.
	 */
	private int screenWidth = 1080;


	public MyGroupLetterSearchAdapter(Activity activity, ArrayList<KnowledgeWikipediaInfo> infos, ArrayList<List<KnowledgeWikipediaInfo>> groups, int screenWidth) {
		this.activity = activity;
		this.infos = infos;
		this.groups = groups;
		this.screenWidth = screenWidth;
		inflater = LayoutInflater.from(activity);
	}

	@Override
	public int getCount() {
		return infos.size();
	}

	@Override
	public Object getItem(int position) {
		return infos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		HotWordsViewHolder hotWordsViewHolder;
		if (convertView == null) {
			hotWordsViewHolder = new HotWordsViewHolder();
			convertView = inflater.inflate(R.layout.item_circle_hotwords, null);
			hotWordsViewHolder.nameTv = (TextView) convertView.findViewById(R.id.mTvLevelName);
			hotWordsViewHolder.flowLayout = (FlowLayout) convertView.findViewById(R.id.flowLayoutHotWords);
			convertView.setTag(hotWordsViewHolder);

		} else {
			hotWordsViewHolder = (HotWordsViewHolder) convertView.getTag();
		}
		hotWordsViewHolder.nameTv.setText(infos.get(position).getName());

		// A reused row still holds the previous group's buttons. Clearing them first keeps buttons
		// from piling up across binds.
		hotWordsViewHolder.flowLayout.removeAllViews();
		for (int j = 0; j < groups.get(position).size(); j++) {
			final Button child = (Button) inflater.inflate(R.layout.inflater_button, hotWordsViewHolder.flowLayout, false);
			// three buttons per row
			ViewGroup.MarginLayoutParams params = new DrawerLayout.LayoutParams((screenWidth - UiUtils.dpToPx(activity, 66f)) / 3, ViewGroup.LayoutParams.WRAP_CONTENT);
			params.setMargins(UiUtils.dpToPx(activity, 6f), UiUtils.dpToPx(activity, 6f), UiUtils.dpToPx(activity, 6f), UiUtils.dpToPx(activity, 6f));
			child.setLayoutParams(params);
			child.setText(groups.get(position).get(j).getName());
			// A final copy of j is needed so the click listener can capture the index.
			final int secondPosition = j;
			child.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(activity, GroupLetterSearchActivity.class);
					Bundle bundle = new Bundle();
					// The keyword extra carries the item's id, not its name. The name is sent
					// under my_name, read from the button's text.
					bundle.putString(activity.getString(R.string.keywords), groups.get(position).get(secondPosition).getId());
					bundle.putString(activity.getString(R.string.my_name), child.getText().toString());
					bundle.putBoolean("isHotWord", false);
					intent.putExtras(bundle);
					activity.startActivity(intent);
					activity.overridePendingTransition(R.anim.push_right_out, R.anim.push_right_in);
				}
			});
			hotWordsViewHolder.flowLayout.addView(child);

		}
		return convertView;
	}

	class HotWordsViewHolder {
		TextView nameTv;
		FlowLayout flowLayout;
	}
}
