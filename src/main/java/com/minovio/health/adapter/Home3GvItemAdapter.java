/*
 * Fills a grid of tiles, each a single TextView whose background resource and text come from a
 * Home3GvItem, and makes every tile open MenstruationCalendarActivity when tapped. getViewHolder
 * wraps each view, and beforSetTag attaches the click handler.
 */
package com.minovio.health.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.minovio.health.R;
import com.minovio.health.activity.MenstruationCalendarActivity;
import com.minovio.health.protocol.model.Home3GvItem;
import com.minovio.health.widget.basetools.FinalBaseAdapter;
import com.minovio.health.widget.basetools.WeightInitListener;

import java.util.List;

public class Home3GvItemAdapter extends FinalBaseAdapter<Home3GvItem, Home3GvItemAdapter.ItemViewHolder> {

	public Home3GvItemAdapter(FragmentActivity fragment, List<Home3GvItem> datas) {
		super(fragment, datas, R.layout.home3_gvforsv_item);
	}

	@Override
	public ItemViewHolder getViewHolder(int position, View convertview, ViewGroup parent) {
		return new ItemViewHolder(convertview);
	}
	
	public class ItemViewHolder implements  WeightInitListener{
		TextView itemText;
		ItemViewHolder(View v){
			itemText = (TextView)v.findViewById(R.id.home3GvForSvItemTv);
		}

		@Override
		public void initWeight(int position) {
			// Reads the item directly from getData() by position, so that index must still exist
			// in the list when the tile is bound.
			itemText.setBackgroundResource(getData().get(position).bgResource);
			itemText.setText(getData().get(position).tvText);
		}
	}
	@Override
	protected void beforSetTag(int position, View convertview, ViewGroup parent,
			ItemViewHolder holder) {
		// The handler ignores position, so every tile opens the same screen.
		convertview.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				launchActivity(MenstruationCalendarActivity.class);
			}
		});
	}
}
