/*
 * Shows a row of dated records where each cell holds up to eight readings (fpg, abthbs, apthbs,
 * althbs, bdthbs, adthbs, bsthbs and wsthbs), each with a high or low arrow. Data comes in through
 * setItems or addItems, and both rebuild the whole list with notifyDataSetChanged.
 * onCreateViewHolder sizes every cell so that five fit across the screen width less 52dp.
 * onBindViewHolder fills the date, each reading and its arrow from the DataBean at that position.
 * A tap on one of the eight reading areas hands that row's DataBean and a code from 1 to 8 to the
 * ItemInvoker passed to the constructor.
 */
package com.minovio.health.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.velraria.bean.DataBean;
import com.minovio.health.R;
import com.minovio.health.mInterface.ItemInvoker;
import com.minovio.health.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Holders are of type ThbsRecordAdapter.ThbsRecordHolder; onCreateViewHolder builds them over
 * item_horzontal_blood_date, and binding uses their date text plus a text, image, state image and
 * layout field for each of the eight readings.
 */
public class BloodDateAdapter extends RecyclerView.Adapter<ThbsRecordAdapter.ThbsRecordHolder> {
	private Context context;

	private ItemInvoker<DataBean> listener;
	private List<DataBean> items;
	/**
	 * Both arrows are fetched once in the constructor, and the same Drawable instances are set on
	 * every row that shows a status, so binding never reloads resources.
	 */
	private Drawable arrowUpDrawable,arrowDownDrawable;

	public BloodDateAdapter(Context context, ItemInvoker<DataBean> listener) {
		this.context = context;
		this.listener = listener;
		// The red up arrow marks a "high" status and the blue arrow a "low" one.
		arrowUpDrawable = ContextCompat.getDrawable(context, R.mipmap.icon_arrow_up_red);
		arrowDownDrawable = ContextCompat.getDrawable(this.context, R.mipmap.icon_arrow_blue);
	}

	/**
	 * Returns null while the list is unset or empty, which onBindViewHolder treats as nothing to
	 * bind; any other position goes straight to items.get.
	 */
	private DataBean getBean(int position) {
		DataBean bean = null;
		if (items != null && items.size() > 0) {
			bean = items.get(position);
		}
		return bean;
	}

	/**
	 * The eight dispatchClick methods differ only in the code they pass: 1 for the fpg area, then
	 * 2 to 8 for abthbs, apthbs, althbs, bdthbs, adthbs, bsthbs and wsthbs, in the order they are
	 * wired in onBindViewHolder; nothing is sent when no listener was given.
	 */
	private void dispatchClick1(DataBean item, View view) {
		if (listener != null) {
			listener.invoke(item, 1);
		}
	}

	private void dispatchClick2(DataBean item, View view) {
		if (listener != null) {
			listener.invoke(item, 2);
		}
	}

	private void dispatchClick3(DataBean item, View view) {
		if (listener != null) {
			listener.invoke(item, 3);
		}
	}

	private void dispatchClick4(DataBean item, View view) {
		if (listener != null) {
			listener.invoke(item, 4);
		}
	}

	private void dispatchClick5(DataBean item, View view) {
		if (listener != null) {
			listener.invoke(item, 5);
		}
	}

	private void dispatchClick6(DataBean item, View view) {
		if (listener != null) {
			listener.invoke(item, 6);
		}
	}

	private void dispatchClick7(DataBean item, View view) {
		if (listener != null) {
			listener.invoke(item, 7);
		}
	}

	private void dispatchClick8(DataBean item, View view) {
		if (listener != null) {
			listener.invoke(item, 8);
		}
	}

	@Override
	public int getItemCount() {
		// A null list counts as zero rows, so the adapter can be attached before any data arrives.
		return items == null ? 0 : items.size();
	}

	/**
	 * Adds a batch either before or after the current rows; newItems must not be null, since
	 * addAll throws NullPointerException on a null collection.
	 */
	public void addItems(List<DataBean> newItems, boolean asFirst) {
		// The list is created on first use, so addItems works even if setItems was never called;
		// after setItems, it is the caller's own list that grows.
		if (items == null) items = new ArrayList<>();
		if (asFirst) {
			// Inserting at index 0 keeps the batch's own order ahead of the old rows: with rows
			// [C] and newItems [A, B], the result is [A, B, C].
			items.addAll(0, newItems);
		} else {
			items.addAll(newItems);
		}
		// A full refresh rebinds every visible cell rather than animating just the inserted range.
		notifyDataSetChanged();
	}

	@Override
	public void onBindViewHolder(@NonNull ThbsRecordAdapter.ThbsRecordHolder holder, int position) {
		DataBean item = getBean(position);
		if (item == null) return;
		holder.dateText.setText(CommonUtil.ExchangeTimeformat(item.getDateFormat(),"yyyy-MM-dd","MM-dd"));
		// A reading counts as present only when its object exists and its value is neither empty
		// nor the literal text "null", so a value that arrives as the string "null" shows the
		// placeholder image instead of the word.
		if (item.getFpg() != null
				&&!TextUtils.isEmpty(item.getFpg().value)&&(!TextUtils.equals("null",item.getFpg().value))) {
			// Both branches set all three views (text, placeholder image and state arrow) because
			// holders are recycled and a cell may still show what an earlier row left in it.
			holder.fpgText.setText(item.getFpg().value);
			holder.fpgText.setVisibility(View.VISIBLE);
			holder.fpgImage.setVisibility(View.GONE);

			// TextUtils.equals is null-safe and case-sensitive: "high" shows the up arrow, "low"
			// the down arrow, and null, "HIGH" or any other status hides the arrow.
			if (TextUtils.equals("high",item.getFpg().status)){
				holder.fpgStateImage.setVisibility(View.VISIBLE);
				holder.fpgStateImage.setImageDrawable(arrowUpDrawable);
			} else if (TextUtils.equals("low",item.getFpg().status)) {
				holder.fpgStateImage.setVisibility(View.VISIBLE);
				holder.fpgStateImage.setImageDrawable(arrowDownDrawable);
			} else {
				holder.fpgStateImage.setVisibility(View.GONE);
			}
		} else {
			holder.fpgText.setVisibility(View.GONE);
			holder.fpgImage.setVisibility(View.VISIBLE);
			holder.fpgStateImage.setVisibility(View.GONE);
		}

		// The seven blocks from here to the click wiring repeat the fpg rules unchanged, each with
		// its own getter and holder fields, so a change to the presence test or status handling
		// has to be made in all eight.
		if (item.getAbthbs() != null
				&&!TextUtils.isEmpty(item.getAbthbs().value)&&(!TextUtils.equals("null",item.getAbthbs().value))) {
			holder.abthbsText.setText(item.getAbthbs().value);
			holder.abthbsImage.setVisibility(View.GONE);
			holder.abthbsText.setVisibility(View.VISIBLE);

			if (TextUtils.equals("high",item.getAbthbs().status)){
				holder.abthbsStateImage.setVisibility(View.VISIBLE);
				holder.abthbsStateImage.setImageDrawable(arrowUpDrawable);
			} else if (TextUtils.equals("low",item.getAbthbs().status)) {
				holder.abthbsStateImage.setVisibility(View.VISIBLE);
				holder.abthbsStateImage.setImageDrawable(arrowDownDrawable);
			} else {
				holder.abthbsStateImage.setVisibility(View.GONE);
			}
		} else {
			holder.abthbsText.setVisibility(View.GONE);
			holder.abthbsImage.setVisibility(View.VISIBLE);
			holder.abthbsStateImage.setVisibility(View.GONE);
		}

		if (item.getApthbs() != null
				&&!TextUtils.isEmpty(item.getApthbs().value)&&(!TextUtils.equals("null",item.getApthbs().value))) {
			holder.apthbsText.setText(item.getApthbs().value);
			holder.apthbsImage.setVisibility(View.GONE);
			holder.apthbsText.setVisibility(View.VISIBLE);

			if (TextUtils.equals("high",item.getApthbs().status)){
				holder.apthbsStateImage.setVisibility(View.VISIBLE);
				holder.apthbsStateImage.setImageDrawable(arrowUpDrawable);
			} else if (TextUtils.equals("low",item.getApthbs().status)) {
				holder.apthbsStateImage.setVisibility(View.VISIBLE);
				holder.apthbsStateImage.setImageDrawable(arrowDownDrawable);
			} else {
				holder.apthbsStateImage.setVisibility(View.GONE);
			}
		} else {
			holder.apthbsText.setVisibility(View.GONE);
			holder.apthbsImage.setVisibility(View.VISIBLE);
			holder.apthbsStateImage.setVisibility(View.GONE);
		}

		if (item.getAlthbs() != null
				&&!TextUtils.isEmpty(item.getAlthbs().value)&&(!TextUtils.equals("null",item.getAlthbs().value))) {
			holder.althbsText.setText(item.getAlthbs().value);
			holder.althbsImage.setVisibility(View.GONE);
			holder.althbsText.setVisibility(View.VISIBLE);

			if (TextUtils.equals("high",item.getAlthbs().status)){
				holder.althbsStateImage.setVisibility(View.VISIBLE);
				holder.althbsStateImage.setImageDrawable(arrowUpDrawable);
			} else if (TextUtils.equals("low",item.getAlthbs().status)) {
				holder.althbsStateImage.setVisibility(View.VISIBLE);
				holder.althbsStateImage.setImageDrawable(arrowDownDrawable);
			} else {
				holder.althbsStateImage.setVisibility(View.GONE);
			}
		} else {
			holder.althbsText.setVisibility(View.GONE);
			holder.althbsImage.setVisibility(View.VISIBLE);
			holder.althbsStateImage.setVisibility(View.GONE);
		}

		if (item.getBdthbs() != null
				&&!TextUtils.isEmpty(item.getBdthbs().value)&&(!TextUtils.equals("null",item.getBdthbs().value))) {
			holder.bdthbsText.setText(item.getBdthbs().value);
			holder.bdthbsImage.setVisibility(View.GONE);
			holder.bdthbsText.setVisibility(View.VISIBLE);

			if (TextUtils.equals("high",item.getBdthbs().status)){
				holder.bdthbsStateImage.setVisibility(View.VISIBLE);
				holder.bdthbsStateImage.setImageDrawable(arrowUpDrawable);
			} else if (TextUtils.equals("low",item.getBdthbs().status)) {
				holder.bdthbsStateImage.setVisibility(View.VISIBLE);
				holder.bdthbsStateImage.setImageDrawable(arrowDownDrawable);
			} else {
				holder.bdthbsStateImage.setVisibility(View.GONE);
			}
		} else {
			holder.bdthbsText.setVisibility(View.GONE);
			holder.bdthbsImage.setVisibility(View.VISIBLE);
			holder.bdthbsStateImage.setVisibility(View.GONE);
		}

		if (item.getAdthbs() != null
				&&!TextUtils.isEmpty(item.getAdthbs().value)&&(!TextUtils.equals("null",item.getAdthbs().value))) {
			holder.adthbsText.setText(item.getAdthbs().value);
			holder.adthbsImage.setVisibility(View.GONE);
			holder.adthbsText.setVisibility(View.VISIBLE);

			if (TextUtils.equals("high",item.getAdthbs().status)){
				holder.adthbsStateImage.setVisibility(View.VISIBLE);
				holder.adthbsStateImage.setImageDrawable(arrowUpDrawable);
			} else if (TextUtils.equals("low",item.getAdthbs().status)) {
				holder.adthbsStateImage.setVisibility(View.VISIBLE);
				holder.adthbsStateImage.setImageDrawable(arrowDownDrawable);
			} else {
				holder.adthbsStateImage.setVisibility(View.GONE);
			}
		} else {
			holder.adthbsText.setVisibility(View.GONE);
			holder.adthbsImage.setVisibility(View.VISIBLE);
			holder.adthbsStateImage.setVisibility(View.GONE);
		}

		if (item.getBsthbs() != null
				&&!TextUtils.isEmpty(item.getBsthbs().value)&&(!TextUtils.equals("null",item.getBsthbs().value))) {
			holder.bsthbsText.setText(item.getBsthbs().value);
			holder.bsthbsImage.setVisibility(View.GONE);
			holder.bsthbsText.setVisibility(View.VISIBLE);

			if (TextUtils.equals("high",item.getBsthbs().status)){
				holder.bsthbsStateImage.setVisibility(View.VISIBLE);
				holder.bsthbsStateImage.setImageDrawable(arrowUpDrawable);
			} else if (TextUtils.equals("low",item.getBsthbs().status)) {
				holder.bsthbsStateImage.setVisibility(View.VISIBLE);
				holder.bsthbsStateImage.setImageDrawable(arrowDownDrawable);
			} else {
				holder.bsthbsStateImage.setVisibility(View.GONE);
			}
		} else {
			holder.bsthbsText.setVisibility(View.GONE);
			holder.bsthbsImage.setVisibility(View.VISIBLE);
			holder.bsthbsStateImage.setVisibility(View.GONE);
		}

		if (item.getWsthbs() != null
				&&!TextUtils.isEmpty(item.getWsthbs().value)&&(!TextUtils.equals("null",item.getWsthbs().value))) {
			holder.wsthbsText.setText(item.getWsthbs().value);
			holder.wsthbsImage.setVisibility(View.GONE);
			holder.wsthbsText.setVisibility(View.VISIBLE);

			if (TextUtils.equals("high",item.getWsthbs().status)){
				holder.wsthbsStateImage.setVisibility(View.VISIBLE);
				holder.wsthbsStateImage.setImageDrawable(arrowUpDrawable);
			} else if (TextUtils.equals("low",item.getWsthbs().status)) {
				holder.wsthbsStateImage.setVisibility(View.VISIBLE);
				holder.wsthbsStateImage.setImageDrawable(arrowDownDrawable);
			} else {
				holder.wsthbsStateImage.setVisibility(View.GONE);
			}
		} else {
			holder.wsthbsText.setVisibility(View.GONE);
			holder.wsthbsImage.setVisibility(View.VISIBLE);
			holder.wsthbsStateImage.setVisibility(View.GONE);
		}
		// Listeners are set again on every bind so a recycled holder reports the DataBean it now
		// shows rather than one from an earlier position; each lambda captures this bind's item.
		holder.fpgLayout.setOnClickListener(v -> dispatchClick1(item,v));
		holder.abthbsLayout.setOnClickListener(v -> dispatchClick2(item,v));
		holder.apthbsLayout.setOnClickListener(v -> dispatchClick3(item,v));
		holder.althbsLayout.setOnClickListener(v -> dispatchClick4(item,v));
		holder.bdthbsLayout.setOnClickListener(v -> dispatchClick5(item,v));
		holder.adthbsLayout.setOnClickListener(v -> dispatchClick6(item,v));
		holder.bsthbsLayout.setOnClickListener(v -> dispatchClick7(item,v));
		holder.wsthbsLayout.setOnClickListener(v -> dispatchClick8(item,v));
	}

	@Override
	@NonNull
	public ThbsRecordAdapter.ThbsRecordHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		// Inflating against the parent without attaching lets RecyclerView add the view itself;
		// the LayoutParams set below then replace whatever width the layout file declares.
		View itemlayout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_horzontal_blood_date, parent, false);
		// 每项宽度为（屏幕宽度 - 52dp）的五分之一
		DisplayMetrics dm = CommonUtil.getSreenMetrics(context);
		// Worked example: on a 1080-pixel-wide screen where dp2px turns 52dp into 156 pixels, the
		// width is (int)(1080 - 156) / 5 = 924 / 5 = 184 pixels, with integer division dropping
		// the remainder.
		float padding= CommonUtil.dp2px(context,52);
		RecyclerView.LayoutParams params=new RecyclerView.LayoutParams(((int) (dm.widthPixels-padding))/5,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		itemlayout.setLayoutParams(params);
		return new ThbsRecordAdapter.ThbsRecordHolder(itemlayout);
	}

	/**
	 * Keeps the caller's list by reference, without copying; null is accepted and reads as zero
	 * rows, and a later addItems adds into this same list.
	 */
	public void setItems(List<DataBean> items) {
		this.items = items ;
		notifyDataSetChanged();
	}
}
