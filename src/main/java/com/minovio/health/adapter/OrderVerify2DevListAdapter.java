/*
 * Shows a list of DataEntity rows, each with a check mark, a description and an optional bracketed
 * ext1 note, and lets the user pick exactly one. The selection lives in checkedPositions and is
 * shared by the row binder, the click handler and getCurOrder. A click replaces the selection,
 * redraws the list and reports the clicked position to the listener.
 */
package com.minovio.health.adapter;

import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.protocol.model.DataEntity;
import com.minovio.health.widget.basetools.FinalBaseAdapter;
import com.minovio.health.widget.basetools.WeightInitListener;
import com.minovio.health.widget.basetools.dialogs.CommonCompleteListener;

import java.util.List;

public class OrderVerify2DevListAdapter extends FinalBaseAdapter<DataEntity, OrderVerify2DevListAdapter.DevViewHolder> {
	public DataEntity getCurOrder(){
		if (getCount()>0 && checkedPositions.size()>0) {
			// Returns the item at the one selected position. It returns null when the list is
			// empty or no row is selected.
			return getItem(checkedPositions.keyAt(0));
		}
		return null;
	}
	/**
	 * Maps a row position to true while that row is selected. Each click clears it before adding,
	 * so it holds at most one key.
	 */
	private SparseBooleanArray checkedPositions=new SparseBooleanArray();
	private CommonCompleteListener listener;

	public OrderVerify2DevListAdapter(androidx.fragment.app.FragmentActivity context, List<DataEntity> list,CommonCompleteListener listener) {
		super(context, list, R.layout.item_order_verify2_list);
		this.listener=listener;
	}

	/**
	 * Only clears the map and does not redraw, so rows already on screen keep their check marks
	 * until the list is next refreshed.
	 */
	public void resetChoose(){
		checkedPositions.clear();
	}

	@Override
	protected void beforSetTag(int position, View convertView, ViewGroup parent,
			DevViewHolder holder) {
		
	}

	@Override
	public DevViewHolder getViewHolder(int position, View rootView,
			ViewGroup parent) {
		return new DevViewHolder(rootView);
	}
	public class DevViewHolder implements WeightInitListener{
		CheckedTextView checkBox;
		TextView titleText;
		TextView extText;
		TextView thirdText;
		View itemView;
		DevViewHolder(View itemView){
			checkBox=(CheckedTextView) itemView.findViewById(R.id.orderVerify2ListvItemChtv);
			titleText=(TextView) itemView.findViewById(R.id.orderVerify2ListvItemTv1);
			extText=(TextView) itemView.findViewById(R.id.orderVerify2ListvItemTv2);
			thirdText=(TextView) itemView.findViewById(R.id.orderVerify2ListvItemTv3);
			this.itemView=itemView;
		}
		
		@Override
		public void initWeight(final int position) {
			// Rows without an entry default to unchecked.
			checkBox.setChecked(checkedPositions.get(position, false));
			// Concatenating with an empty string turns any value, including null, into text for
			// setText.
			titleText.setText(getItem(position).description+"");
			thirdText.setVisibility(View.GONE);
			// With an empty or null ext1 the note view is hidden instead of showing empty
			// brackets.
			if (TextUtils.isEmpty(getItem(position).ext1)) {
				extText.setVisibility(View.GONE);
			}else{
				extText.setVisibility(View.VISIBLE);
				extText.setText("("+getItem(position).ext1+")");
			}
			// The listener is set again on each bind so that the captured position matches the row
			// this view now shows.
			itemView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					checkedPositions.clear();
					checkedPositions.put(position, true);
					// Redrawing is what removes the check mark from the row that was selected
					// before.
					notifyDataSetChanged();
					if (listener!=null) {
						listener.onCommonComplete(position);
					}
				}
			});
		}
		
	}
}
