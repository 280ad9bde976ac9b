/*
 * Shows consult entries in a RecyclerView using the item_consultlist layout, with each cell's
 * logo, note and name. The list comes only from setData, which swaps the whole reference and
 * redraws everything. Every cell is given the same fixed size, computed once in the constructor
 * from the window width. A tap on a cell hands that entry and its position to the
 * OnItemClickListener2 passed in at construction.
 */
package com.minovio.health.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import holder.ImageNoteHolder;

import com.android.volley.extra.ImageDisplayOptions;
import com.minovio.health.R;
import com.minovio.health.bean.ConsultResult;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ImageUtils;

import java.util.List;

public class ConsultListAdapter extends RecyclerView.Adapter<ImageNoteHolder> {
	List<ConsultResult.ResultData> data;
	ImageDisplayOptions placeholderOptions=null;
	OnItemClickListener2 listener;
	private RecyclerView.LayoutParams itemParams;
	public ConsultListAdapter(Context context,OnItemClickListener2 listener){
		this.listener=listener;
		placeholderOptions=new ImageDisplayOptions(0.0F, ImageDisplayOptions.DisplayShape.Round);
		placeholderOptions.loadingImage=R.drawable.must_read_default_img1;
		placeholderOptions.failImage =R.drawable.must_read_default_img1;
		// Width is half the window width less 10 px in total, and height is half the window width,
		// so cells are slightly wider than half the window's share. For example, a 1080 px window
		// gives cells 535 px wide and 540 px high.
		itemParams=new RecyclerView.LayoutParams((CommonUtil.getWindowWidth(context)-10)/2, CommonUtil.getWindowWidth(context)/2);
	}
	@Override
	public void onBindViewHolder(ImageNoteHolder holder, int position) {
		// Every item view gets its own copy of these LayoutParams, so all items share one size.
		holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(itemParams));
		ImageUtils.displayImage(holder.itemView.getContext(), ImageUtils.getImageUrl(data.get(position).getLogo()),
				R.drawable.must_read_default_img1,holder.image);
		holder.note.setText(data.get(position).getNote());
		holder.name.setText(data.get(position).getName());
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					// The position captured at bind time picks the entry handed to the callback. A
					// null listener makes taps do nothing.
					listener.ClickCallBack(data.get(position), position);
				}
			}
		});
	}

	@Override
	public ImageNoteHolder onCreateViewHolder(ViewGroup parent, int pos) {
		View view = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.item_consultlist, parent, false);
		return new ImageNoteHolder(view);
	}

	@Override
	public int getItemCount() {
		// Before any setData call, data is null and the list shows zero rows.
		return data==null? 0:data.size();
	}
	/**
	 * Keeps the caller's list by reference and redraws every row. It does not diff old and new
	 * contents.
	 */
	public void setData(List<ConsultResult.ResultData> objs){
		data =objs;
		notifyDataSetChanged();
	}
	public interface OnItemClickListener2 {
		void ClickCallBack(ConsultResult.ResultData item, int position);
	}
}
