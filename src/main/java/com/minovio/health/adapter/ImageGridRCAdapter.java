/*
 * Backs a grid of picked images. Entries with a photo URL show the image with a delete button, and
 * entries without one act as an add-image slot. Taps go to one OnItemClicks2 listener: delete
 * calls operate, while both image and add taps call invoke, so the listener tells them apart by
 * the bean's photoUrl. Cell size comes from the GridLayoutManager's current width and span count
 * at bind time.
 */
package com.minovio.health.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velraria.bean.ImageBean;
import com.minovio.health.R;
import holder.ImageDeleteHolder;
import com.minovio.health.mInterface.OnItemClicks2;
import com.minovio.health.utils.CommonUtil;

import java.util.List;

public class ImageGridRCAdapter extends RecyclerView.Adapter<ImageDeleteHolder> {

	List<ImageBean> mList;

	OnItemClicks2<ImageBean> mlisener;

	GridLayoutManager gmlg;

	public ImageGridRCAdapter(GridLayoutManager gmlg, OnItemClicks2<ImageBean> mlisener) {
		this.mlisener = mlisener;
		this.gmlg = gmlg;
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
	 * The first non-null list is kept by reference and later lists are appended into it, so the
	 * caller's original list grows too; a null argument is ignored and triggers no refresh.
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
		// Uses integer division by the span count: a 900 px wide grid with 3 spans gives cells 285
		// wide and 300 tall, leaving 15 px between images.
		lp.width = gmlg.getWidth() / gmlg.getSpanCount() - 15;
		lp.height = gmlg.getWidth() / gmlg.getSpanCount();
		final int position = arg1;
		ImageBean bean = mList.get(position);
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
