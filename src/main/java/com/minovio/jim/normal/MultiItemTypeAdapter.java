package com.minovio.jim.normal;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter whose rows are drawn by registered delegates: the view type of a row is
 * the index of the first delegate that takes its item.
 */
public class MultiItemTypeAdapter<T> extends RecyclerView.Adapter<NormalViewHolder> {
    protected Context mContext;
    protected List<T> mDatas;
    protected List<ItemViewDelegate<T>> mDelegates = new ArrayList<>();

    public MultiItemTypeAdapter(Context context, List<T> datas) {
        mContext = context;
        mDatas = datas;
    }

    @Override
    public int getItemViewType(int position) {
        T item = mDatas.get(position);
        for (int i = 0; i < mDelegates.size(); i++) {
            if (mDelegates.get(i).isForViewType(item, position)) {
                return i;
            }
        }
        throw new IllegalArgumentException("No ItemViewDelegate added that matches position=" + position + " in data source");
    }

    @Override
    public NormalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return NormalViewHolder.createViewHolder(mContext, parent, mDelegates.get(viewType).getItemViewLayoutId());
    }

    @Override
    public void onBindViewHolder(NormalViewHolder holder, int position) {
        convert(holder, mDatas.get(position));
    }

    public void convert(NormalViewHolder holder, T t) {
        int position = holder.getAdapterPosition();
        for (ItemViewDelegate<T> delegate : mDelegates) {
            if (delegate.isForViewType(t, position)) {
                delegate.convert(holder, t, position);
                return;
            }
        }
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public List<T> getDatas() {
        return mDatas;
    }

    public List<T> getmDatas() {
        return mDatas;
    }

    /** Shows datas in place of the current items. */
    public void setmData(List<T> datas) {
        mDatas = datas;
        notifyDataSetChanged();
    }

    /** Appends a page of items. */
    public void addDatas(List<T> datas) {
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    public MultiItemTypeAdapter<T> addItemViewDelegate(ItemViewDelegate<T> delegate) {
        mDelegates.add(delegate);
        return this;
    }
}
