/*
 * Shows PregnantTimeBean entries as single text rows and highlights one selected position: theme
 * red text on a grey background. Every other row gets the default text colour on white.
 * changeSelected moves the highlight and redraws the list.
 */
package com.minovio.health.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.minovio.health.R;
import com.minovio.health.bean.PregnantTimeBean;

import java.util.List;

public class PregnantTimeAdapter extends BaseAdapter {

	// 自定义的Adapter继承与BaseAdapter
	// BaseAdapter是抽象类, 需要先去实现他的(空)方法

	private LayoutInflater inflater;
	private Context context;
	private List<PregnantTimeBean> times;
	/**
	 * Starts at the position given to the constructor and changes only through changeSelected.
	 */
	private int selectedPosition=0;
    
	public void changeSelected(int position){ //刷新方法
		// Choosing the position that is already selected does nothing, so no redraw is made.
		if(position != selectedPosition){
			selectedPosition = position;
			notifyDataSetChanged();
		}
	}
	
	public PregnantTimeAdapter(Context context,int currentPosition, List<PregnantTimeBean> strings) {
		this.inflater = LayoutInflater.from(context);
		this.context = context;
		times = strings;
		this.selectedPosition=currentPosition;
		notifyDataSetChanged();
	}

	class TimeViewHolder {

		TextView textView;
		
	}

	@Override
	public int getCount() {
		// A null list gives zero rows, and getItem likewise returns null instead of reading from
		// it.
		if (times == null) {
			return 0;
		}
		return times.size();
	}

	@Override
	public Object getItem(int position) {
		if (times == null) {
			return null;
		}
		return times.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final TimeViewHolder holder;
		
		// A new view is inflated only when none is being recycled. A recycled view brings its
		// holder back through its tag.
		if (convertView == null) {
			holder = new TimeViewHolder();
		
			// 将自定义好的布局文件设置给convertView
			convertView = inflater.inflate(R.layout.item_text2,null);
			holder.textView = (TextView) convertView
					.findViewById(R.id.item_tv2);
			// 将holder存储给converView
			 convertView.setTag(holder);
			
		} else {
			holder = (TimeViewHolder) convertView.getTag();
		}
	
		// Both branches set the text and background colours, because a recycled view keeps the
		// colours of whatever row it showed before.
		if(selectedPosition==position){
			holder.textView.setTextColor(ContextCompat.getColor(context,  R.color.theme_red));
			convertView.setBackgroundColor(ContextCompat.getColor(context,  R.color.bg_gray));
		} else {
			holder.textView.setTextColor(ContextCompat.getColor(context,  R.color.onet_color));
			convertView.setBackgroundColor(ContextCompat.getColor(context,  R.color.white));
		}
		
		// 绑定数据
		holder.textView.setText(times.get(position).TimeS);

		return convertView;
	}

	

}
