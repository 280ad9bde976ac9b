/*
 * Shows a list of wiki category names and keeps one row highlighted. getView inflates or reuses a
 * row with a ClassItemHolder and paints it red on white with the arrow shown when its position
 * equals selectedPosition, or grey with no arrow otherwise. It also attaches a click listener,
 * which resets every holder recorded in viewHolders, sets selectedPosition to the clicked position
 * and calls notifyDataSetChanged so rows are repainted from that field. The listener then sends
 * the constructor's handler a message with what 100 and the position. For example, with row 0
 * selected, a click on row 3 resets row 0's holder, stores 3, and the repaint turns row 3 red and
 * row 0 grey.
 */
package com.minovio.health.adapter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.protocol.model.KnowledgeWikipediaResult;

import java.util.ArrayList;

public class KnowledgeWiKipediaClassListAdapter2 extends BaseAdapter{
	Context context;
	LayoutInflater inflater;
	ArrayList<KnowledgeWikipediaResult.KnowledgeWikipediaInfo> infos;
	/**
	 * Holds the holders last painted as selected, keyed by position; each click resets all of them
	 * and empties the map before adding the new entry.
	 */
	SparseArray<ClassItemHolder> viewHolders=new SparseArray<>();
	int lastSelected=-1;
	/**
	 * Kept as a field rather than a local, so each getView call overwrites it and the click
	 * listener acts on whichever holder it refers to at click time.
	 */
	ClassItemHolder currentHolder=null;
	Handler handler;
    /**
     * Starts at 0, so the first row is highlighted before any click.
     */
    int selectedPosition=0;//选中的位置

	public KnowledgeWiKipediaClassListAdapter2(Context context,
											   ArrayList<KnowledgeWikipediaResult.KnowledgeWikipediaInfo> infos,Handler handler) {
		this.context = context;
		this.infos = infos;
		inflater = LayoutInflater.from(context);
		this.handler=handler;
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
		// A fresh view is inflated only when none is being recycled; the holder stored as the tag
		// lets reused views skip the findViewById lookups.
		if (convertView == null) {
			currentHolder = new ClassItemHolder();
			convertView = inflater.inflate(R.layout.item_knowledge_wikepedia_class, null);
			currentHolder.title = (TextView) convertView.findViewById(R.id.wikipedia_tittle);
			currentHolder.container = (RelativeLayout)convertView.findViewById(R.id.relativeLayout);/////子项父布局
			currentHolder.wrapper = (RelativeLayout)convertView.findViewById(R.id.wi_relativeLayout);
			currentHolder.wrapper.setSelected(false);
			currentHolder.arrow = convertView.findViewById(R.id.wike_arrow);
			convertView.setTag(currentHolder);
			
		}else {
			currentHolder=(ClassItemHolder)convertView.getTag();
		}
		KnowledgeWikipediaResult.KnowledgeWikipediaInfo wikipediaInfo=infos.get(position);
		currentHolder.title.setText(wikipediaInfo.getName());
		//////点击效果
		if (selectedPosition==position) {/////默认选中位置
			currentHolder.title.setTextColor(context.getResources().getColor(R.color.theme_red));
			currentHolder.container.setBackgroundColor(context.getResources().getColor(R.color.white));
			currentHolder.arrow.setVisibility(View.VISIBLE);
			// Recording the painted holder lets the next click reset its colours directly, before
			// the list redraws.
			viewHolders.put(position,currentHolder);
		}else {
			currentHolder.title.setTextColor(context.getResources().getColor(R.color.onet_color));
			currentHolder.container.setBackgroundColor(context.getResources().getColor(R.color.reply_light_gray));
			currentHolder.arrow.setVisibility(View.GONE);
		}
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
            public void onClick(View view) {
				// With an empty map there is nothing to reset, so the loop and clear are skipped.
				if (viewHolders.size()>=1) {
					for (int i = 0; i < viewHolders.size(); i++) {
						lastSelected=viewHolders.keyAt(i);
						viewHolders.get(lastSelected).wrapper.setSelected(false);
						viewHolders.get(lastSelected).arrow.setVisibility(View.GONE);
						viewHolders.get(lastSelected).title.setTextColor(context.getResources()
								.getColor(R.color.onet_color));/////去除之前选中的状态
						viewHolders.get(lastSelected).container.setBackgroundColor(context.getResources()
								.getColor(R.color.reply_light_gray));
					}
					lastSelected=-1;
					viewHolders.clear();
				}
				lastSelected=position;
				viewHolders.put(position, currentHolder);
				if (!currentHolder.wrapper.isSelected()) {
					selectedPosition=position;
					currentHolder.title.setTextColor(context.getResources()
							.getColor(R.color.theme_red));///////字体颜色
					currentHolder.container.setBackgroundColor(context.getResources()
							.getColor(R.color.white));
					currentHolder.arrow.setVisibility(View.VISIBLE);
				}else {

					currentHolder.title.setTextColor(context.getResources()
							.getColor(R.color.onet_color));/////去除之前选中的状态
					currentHolder.container.setBackgroundColor(context.getResources()
							.getColor(R.color.reply_light_gray));
					currentHolder.arrow.setVisibility(View.GONE);
				}
				// The repaint rebinds visible rows from selectedPosition, so what finally shows
				// comes from getView and not only from the direct colour changes above.
				notifyDataSetChanged();
				// The position travels in a Bundle under the key "position" with what set to 100;
				// the handler passed to the constructor must be non-null or this call throws.
				Message msg=new Message();
				Bundle bundle=new Bundle();
				bundle.putInt("position", position);
				msg.what=100;
				msg.setData(bundle);
				handler.sendMessage(msg);
          }

        });
		return convertView;
	}
	
	public class ClassItemHolder {
		public TextView title;
		public RelativeLayout container;
		public RelativeLayout wrapper;
		public View arrow;
	}

}
