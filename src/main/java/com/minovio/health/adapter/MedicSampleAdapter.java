/*
 * Lists a prescription's medicines, each row showing the name, the quantity with its unit, and the
 * price. The list stays null until setDatas supplies it and calls notifyDataSetChanged, and
 * getCount reports 0 while it is null. getView inflates a row only when it has none to reuse,
 * keeps the three text views in a holder stored as the view's tag, and reads that holder back on
 * reuse.
 */
package com.minovio.health.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.protocol.model.RecipeMedicinesData;

import java.util.List;

public class MedicSampleAdapter extends BaseAdapter {

	private Context context;

	private LayoutInflater inflater;

	/**
	 * Holds the caller's list and stays null until setDatas is called.
	 */
	private List<RecipeMedicinesData> recipes;

	public MedicSampleAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		}
	

	@Override
	public int getCount() {
		if (recipes != null) {
			return recipes.size();
		} else {
			return 0;
		}
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}


	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		MedicineItemViewHolder mViewHolder;
		// The holder is built only with a newly inflated row, so later binds of the same view skip
		// the findViewById lookups.
		if (convertView == null) {
			mViewHolder=new MedicineItemViewHolder();
			convertView = inflater.inflate(R.layout.item_medic_sample, null);
			mViewHolder.nameText=(TextView) convertView.findViewById(R.id.item_name);
			mViewHolder.quantityText=(TextView) convertView.findViewById(R.id.item_num);
			mViewHolder.priceText=(TextView) convertView.findViewById(R.id.item_price);
			convertView.setTag(mViewHolder);
		} else {
			mViewHolder = (MedicineItemViewHolder) convertView.getTag();
		}
		// Name and quantity are shown only when both hospitalMedicine and medicinePublic exist, else cleared. The
		// quantity is joined directly to the unit, e.g. quantity 2 and unit "g" show "2g".
		if (recipes.get(position).hospitalMedicine!=null&&recipes.get(position).hospitalMedicine.medicinePublic!=null){
			mViewHolder.nameText.setText(recipes.get(position).hospitalMedicine.medicinePublic.medicineName);
			mViewHolder.quantityText.setText(recipes.get(position).quantity+recipes.get(position).hospitalMedicine.medicinePublic.unit);
		} else {
			mViewHolder.nameText.setText("");
			mViewHolder.quantityText.setText("");
		}
		// An empty price or the literal text "null" clears the price; otherwise a price of "12.5"
		// shows as ¥12.5元.
		if (TextUtils.isEmpty(recipes.get(position).price)||TextUtils.equals("null", recipes.get(position).price)) {
			mViewHolder.priceText.setText("");
		} else {
			mViewHolder.priceText.setText("¥" + recipes.get(position).price + "元");
		}

		return convertView;
	}

	/**
	 * Stores the caller's list reference without copying it, then notifies so the rows are rebuilt
	 * from it.
	 */
	public void setDatas(List<RecipeMedicinesData> recipes) {
		this.recipes = recipes;
		notifyDataSetChanged();
	}

	class MedicineItemViewHolder {
		TextView nameText;

		TextView quantityText;

		TextView priceText;

	}

}
