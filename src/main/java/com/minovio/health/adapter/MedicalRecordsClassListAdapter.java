/*
 * Lists record categories as icon-and-name cells, keeps one cell highlighted, and reports the
 * tapped category's id to the owner's Handler. getView paints the cell at checkedPosition (0 at
 * start) as selected and stores its holder in selectedViews. A tap repaints the stored holders as
 * normal, stores the tapped holder, moves checkedPosition, calls notifyDataSetChanged and posts
 * message 100 with the id. Only positions 0 to 8 get an icon, a name and a click listener, so
 * icons needs an entry for each of those positions that dataList has.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.protocol.model.KnowledgeWikipediaResult;

import java.util.List;

public class MedicalRecordsClassListAdapter extends BaseAdapter {
	Context context;
	
	LayoutInflater inflater;
	int[] icons;
	List<KnowledgeWikipediaResult.KnowledgeWikipediaInfo> dataList;
	Handler handler;
	/**
	 * Holders currently painted as selected, keyed by position.
	 */
	SparseArray<ClassViewHolder> selectedViews = new SparseArray<ClassViewHolder>();
	int selectedKey = -1;
	/**
	 * Scratch holder for the getView call in progress; each call overwrites it.
	 */
	ClassViewHolder currentHolder = null;
	/**
	 * 默认选中
	 */
	int checkedPosition =0;

	public MedicalRecordsClassListAdapter(Context context, List<KnowledgeWikipediaResult.KnowledgeWikipediaInfo> dataList,  int[] icons,Handler handler) {
		this.context = context;
		this.dataList=dataList;
		this.icons = icons;
		this.inflater = LayoutInflater.from(context);
		this.handler=handler;
	}


	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		if (convertView == null) {
			currentHolder = new ClassViewHolder();
			convertView = inflater.inflate(R.layout.item_inquiry_medical_class, null);
			currentHolder.layout = (LinearLayout)convertView.findViewById(R.id.MedicalClass_LL);
			currentHolder.icon = (ImageView) convertView.findViewById(R.id.MedicalClass_IV);
			currentHolder.nameText = (TextView) convertView.findViewById(R.id.MedicalClass_TV);
			convertView.setTag(currentHolder);
		}else {
			currentHolder = (ClassViewHolder) convertView.getTag();
		}
		
		// Rows from position 9 on are blanked and can't be clicked, so a list of 12 categories
		// shows only 9 filled cells.
		if (position<9) {
			// The listener keeps this local copy because currentHolder points at another row's
			// holder after the next getView call.
			final ClassViewHolder holder = currentHolder;
			currentHolder.icon.setImageResource(icons [ position]);
			KnowledgeWikipediaResult.KnowledgeWikipediaInfo item=dataList.get(position) ;
			currentHolder.nameText.setText(item.getName());

			// 第一个默认选中
			if(checkedPosition ==position){
				currentHolder.nameText.setTextColor(context.getResources().getColor(R.color.white));
				currentHolder.layout.setBackgroundResource(R.drawable.icon_background_red);
				// 默认选中存储
				selectedViews.put(position, currentHolder);
			} else {
				currentHolder.nameText.setTextColor(context.getResources().getColor(R.color.tips_color));
				currentHolder.layout.setBackgroundColor(context.getResources().getColor(R.color.app_defuatColor));
			}
			//第二个监听 思路
			//①每次点击的时候，都把之前保存在selectedView的view都置为未点击状态
			//②再把此次点击的view变为点击状态
			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					//① 每次都把保存在selectedview的内容清除
					if (selectedViews.size() >= 1) {
						// Each stored cell is repainted as unselected. If the tapped cell's own
						// holder is found, the map is cleared and the tap ends there, with no
						// change to checkedPosition and no message sent.
						for (int i = 0; i < selectedViews.size(); i++ ) {
							selectedKey = selectedViews.keyAt(i);
							selectedViews.valueAt(i).nameText.setTextColor(context.getResources().getColor(R.color.tips_color));
							selectedViews.valueAt(i).layout.setBackgroundColor(context.getResources().getColor(R.color.app_defuatColor));
							if (selectedViews.get(selectedKey) == holder){
								selectedKey = -1;
								selectedViews.clear();
								return;
							}
						}
						selectedKey = -1;
						selectedViews.clear();
					}
					//②设置此次点击的为选中状态
					selectedKey = position;
					selectedViews.put(selectedKey, holder);
					if (!holder.layout.isSelected()) {
						checkedPosition=position;
						holder.nameText.setTextColor(context.getResources().getColor(R.color.white));
						holder.layout.setBackgroundResource(R.drawable.icon_background_red);
					} else {
						holder.nameText.setTextColor(context.getResources().getColor(R.color.tips_color));
						holder.layout.setBackgroundColor(context.getResources().getColor(R.color.app_defuatColor));
					}
					// The refresh runs getView again for the visible cells, so their colors follow
					// the new checkedPosition.
					notifyDataSetChanged();
					Message message = new Message();
					Bundle bundle = new Bundle();
					bundle.putString("id",dataList.get(position).getId());
					// The receiver picks out this message by what 100 and reads the category id
					// from the bundle key "id".
					message.what=100;
					message.setData(bundle);
					handler.sendMessage(message);
				}
			});
		} else {
			currentHolder.icon.setImageDrawable(null);
			currentHolder.nameText.setText("");
			convertView.setOnClickListener(null);
		}
		return convertView;
	}

	public class ClassViewHolder{
		public LinearLayout layout;
		public ImageView icon;
		public TextView nameText;
	}
}
