/*
 * Shows DataEntity rows as priced options and lets the user pick exactly one. For each row it
 * chooses one of two layouts by type, and it shows either the renew price or the normal price
 * according to a flag fixed at construction. checkedPositions is shared by the row binder, the
 * click handler and getCurOrder. A click replaces the selection, redraws the list and passes the
 * clicked position to the listener.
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

public class OrderVerify2ListvAdapter extends FinalBaseAdapter<DataEntity, OrderVerify2ListvAdapter.ListvViewHolder> {
	public DataEntity getCurOrder(){
		if (getCount()>0 && checkedPositions.size()>0) {
			// Returns the item at the one selected position. It returns null for an empty
			// list or when nothing is selected. Clicks clear the map before adding, so it holds at most one key.
			return getItem(checkedPositions.keyAt(0));
		}
		return null;
	}
	/**
	 * Maps the selected row position to true. Rows that are missing from it read as unchecked.
	 */
	private SparseBooleanArray checkedPositions=new SparseBooleanArray();
	/**
	 * Set once in the constructor and read each time a row's price is bound.
	 */
	private boolean useRenewPrice;
	private CommonCompleteListener listener;

	public OrderVerify2ListvAdapter(androidx.fragment.app.FragmentActivity context, List<DataEntity> list, boolean useRenewPrice, CommonCompleteListener listener) {
		super(context, list, R.layout.item_order_verify2_list);
		this.listener=listener;
		this.useRenewPrice=useRenewPrice;
	}

	/**
	 * Clears the selection without redrawing, so callers must refresh the list if they want the
	 * check marks to go away.
	 */
	public void resetChoose(){
		checkedPositions.clear();
	}

	@Override
	protected void beforSetTag(int position, View convertView, ViewGroup parent,
			ListvViewHolder holder) {
		
	}

	@Override
	public ListvViewHolder getViewHolder(int position, View rootView,
			ViewGroup parent) {
		return new ListvViewHolder(rootView);
	}
	public class ListvViewHolder implements WeightInitListener{
		CheckedTextView checkBox;
		TextView titleText;
		TextView dayText;
		TextView priceText;
		TextView noteText;
		View itemView;
		ListvViewHolder(View itemView){
			checkBox=(CheckedTextView) itemView.findViewById(R.id.orderVerify2ListvItemChtv);
			titleText=(TextView) itemView.findViewById(R.id.orderVerify2ListvItemTv1);
			dayText=(TextView) itemView.findViewById(R.id.orderVerify2ListvItemTv2);
			priceText=(TextView) itemView.findViewById(R.id.orderVerify2ListvItemTv3);
			noteText=(TextView) itemView.findViewById(R.id.orderVerify2ListvItemTv4);
			this.itemView=itemView;
		}
		
		@Override
		public void initWeight(final int position) {
			checkBox.setChecked(checkedPositions.get(position, false));
			// Type "2" rows show their title and note. Any other type, null included, shows the
			// description as a count of days, followed by ext1 in brackets.
			if (TextUtils.equals("2",getItem(position).type)) {
				noteText.setVisibility(View.VISIBLE);
				dayText.setVisibility(View.GONE);
				titleText.setText(getItem(position).title);
				noteText.setText(getItem(position).note);
			}else{
				dayText.setVisibility(View.VISIBLE);
				noteText.setVisibility(View.GONE);
				// A description of 30 appears as "30天".
				titleText.setText(getItem(position).description+"天");
				dayText.setText("("+getItem(position).ext1+")");
			}
			// For example, with renewPrice 80 and price 100, the row shows "80元" when the flag is
			// set and "100元" when it is not.
			if (useRenewPrice) {
				priceText.setText(getItem(position).renewPrice+"元");
			}else{
				priceText.setText(getItem(position).price+"元");
			}
			itemView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Clearing first keeps a single selection, and the redraw removes the old
					// check mark.
					checkedPositions.clear();
					checkedPositions.put(position, true);
					notifyDataSetChanged();
					if (listener!=null) {
						listener.onCommonComplete(position);
					}
				}
			});
		}
		
	}
}
