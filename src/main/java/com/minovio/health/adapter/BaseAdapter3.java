/*
 * Adds a backing list to BaseAdapter2. Every add, remove or replace method changes that list and
 * then calls notifyDataSetChanged so the list view redraws.
 */
package com.minovio.health.adapter;

import android.database.DataSetObserver;

import app.download.LogUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAdapter3<T,H extends ViewBindingHolder> extends BaseAdapter2<H>{
	public BaseAdapter3(List<T> datas) {
		// Keeps the caller's list object, so the caller's later changes show here; the list must
		// support add, remove and clear.
		mBeans = datas;
	}

	private final List<T> mBeans;

	public void addDatas(List<T> datas) {
		mBeans.addAll(datas);
		notifyDataSetChanged();
	}

	public void addReverseDatas(List<T> datas) {
		// Inserts the new items at the front, keeping their own order.
		mBeans.addAll(0, datas);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// Only the count tolerates a null list; getItem and the change methods would throw on it.
		return mBeans != null ? mBeans.size() : 0;
	}

	public List<T> getDatas() {
		if (mBeans == null)
			return new ArrayList<>();
		return mBeans;
	}

	@Override
	public T getItem(int position) {
		return mBeans.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * 删除数据
	 * 
	 * @param data
	 */
	public void removeData(T data) {
		// Removes the first element equal to data; if none matches, the list is unchanged but the
		// view is still notified.
		mBeans.remove(data);
		notifyDataSetChanged();
	}

	/**
	 * An overload distinct from the abstract setDatas(Context, int, H). clear runs first, so
	 * passing this adapter's own list leaves it empty.
	 */
	public void setDatas(List<T> datas) {
		mBeans.clear();
		mBeans.addAll(datas);
		notifyDataSetChanged();
	}

    @Override
    public void unregisterDataSetObserver( DataSetObserver observer) {
		LogUtil.d("base2adapter","msg:"+observer);

        if (observer != null) {
            super.unregisterDataSetObserver(observer);
        }
    }

    /**
     * Behaves the same as setDatas(List): clears the list, adds all given items and notifies.
     */
    public void updataDatas(List<T> datas) {
		mBeans.clear();
		mBeans.addAll(datas);
		notifyDataSetChanged();
	}
}
