/*
 * Shows a list of strings one per row, with one selected row drawn in red text on a gray
 * background and the others in plain text on white. The selected index starts from the constructor
 * argument and changes through changeSelected. Rows are recycled through a holder kept in each
 * view's tag.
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

import java.util.List;

public class SampleStringAdapter extends BaseAdapter {
	 private LayoutInflater inflater;
	    private List<String> items;
		private Context context;
	    private int selectedPosition=0;
		/**
		 * Redraws only on a real change, so passing the current index does nothing; an index with
		 * no matching row leaves every row unhighlighted.
		 */
		public void changeSelected(int positon){ //刷新方法
			if(positon != selectedPosition){
				selectedPosition = positon;
			notifyDataSetChanged();
			}
	 }
		public SampleStringAdapter(Context context,int position , List<String> items) {
			   this.inflater = LayoutInflater.from(context);
			   this.context = context;
			   this.items = items;
			   this.selectedPosition = position;
			   notifyDataSetChanged();
		   }
		@Override
		public int getCount() {
			   // A null list counts as empty, so getView is never asked for a row when no list was
			   // given.
			   return items == null ? 0 :items.size();
		}

		@Override
		public Object getItem(int position) {
			return items == null ? null :items.get(position) ;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			  ItemViewHolder holder;
			  if (convertView == null) {
				    holder = new ItemViewHolder();
				   convertView = inflater.inflate(R.layout.item_text2, null);
				   holder.textView = (TextView) convertView.findViewById(R.id.item_tv2);
				   convertView.setTag(holder);
			  } else {
				    holder = (ItemViewHolder) convertView.getTag();
			  }
			  // Colors are set in both branches on every bind because a recycled view still
			  // carries the previous row's highlight.
			  if(selectedPosition == position){
				  holder.textView.setTextColor(ContextCompat.getColor(context, R.color.theme_red));
				  convertView.setBackgroundColor(ContextCompat.getColor(context, R.color.bg_gray));
			  }else{
				  holder.textView.setTextColor(ContextCompat.getColor(context, R.color.onet_color));
				  convertView.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
			  }
			   // The row text is taken from the list at the same index used for the highlight
			   // check above.
			   holder.textView.setText(items.get(position));
			   return convertView;
		 }
		    //viewholder的作用是把xml布局的引用存到一个holder中，不用每次都重新实例化，加快了速度。
		class ItemViewHolder {
			   TextView textView;
		  }

	}
