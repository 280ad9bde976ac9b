/*
 * Horizontal-list counterpart of the image picker adapter. Entries with a photo URL show the image
 * and a delete button, and entries with an empty URL show an add-image slot. Delete taps reach the
 * listener's operate, while image and add taps both reach invoke with the bean and its position.
 * Every cell is a fixed 240 by 200 pixels regardless of screen size.
 */
package com.minovio.health.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.velraria.bean.ImageBean;
import com.minovio.health.R;
import holder.ImageDeleteHolder;
import com.minovio.health.mInterface.OnItemClicks2;
import com.minovio.health.utils.CommonUtil;

import java.util.List;

public class ImageHorRCAdapter extends RecyclerView.Adapter<ImageDeleteHolder> {

	List<ImageBean> mList;

	OnItemClicks2<ImageBean> mlisener;


	public ImageHorRCAdapter(OnItemClicks2<ImageBean> mlisener) {
		this.mlisener = mlisener;
	}

	private void onDeleteClick(int position, View view) {
		if (mlisener != null)
			mlisener.operate(mList.get(position), position);
	}

	private void onItemClick(int position, View view) {
		if (mlisener != null)
			mlisener.invoke(mList.get(position), position);
	}

	private void onAddClick(int position, View view) {
		if (mlisener != null)
			mlisener.invoke(mList.get(position), position);
	}

	/**
	 * Null input is ignored; the first list is adopted by reference and later lists are appended
	 * into it before a full refresh.
	 */
	public void addList(List<ImageBean> mListp) {
		if (mListp == null) {
			return;
		}
		if (this.mList == null) {
			this.mList = mListp;
		} else {
			this.mList.addAll(mListp);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {
		if (mList != null) {
			return mList.size();
		}
		return 0;
	}

	public List<ImageBean> getmList() {
		return mList;
	}

	public void setmList(List<ImageBean> mList) {
		this.mList = mList;
		notifyDataSetChanged();
	}

	@Override
	public void onBindViewHolder(final ImageDeleteHolder holder, int arg1) {
		ViewGroup.LayoutParams lp = holder.image.getLayoutParams();
		lp.width = 240;
		lp.height = 200;
		// The position is captured in the click lambdas when the row is bound.
		final int position = arg1;
		ImageBean bean = mList.get(position);
		// An empty or null photoUrl marks the add slot, which hides the delete button, so only
		// invoke can fire for that entry.
		if (!TextUtils.isEmpty(bean.photoUrl)) {
			CommonUtil.loadLocalImgByImageLoad("", bean.photoUrl, holder.image);
			holder.deleteButton.setVisibility(View.VISIBLE);
			holder.deleteButton.setOnClickListener(view -> onDeleteClick(position, view));
			holder.image.setOnClickListener(view -> onItemClick(position, view));
		} else {
			holder.image.setImageResource(R.drawable.ic_add_image);
			holder.deleteButton.setVisibility(View.GONE);
			holder.image.setOnClickListener(view -> onAddClick(position, view));
		}
	}

	@Override
	public ImageDeleteHolder onCreateViewHolder(ViewGroup arg0, int arg1) {
		return new ImageDeleteHolder(
				LayoutInflater.from(arg0.getContext()).inflate(R.layout.item_gridview_imgdel, arg0, false));
	}

}
