package com.minovio.jim.normal;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Like {@link MultiItemTypeAdapter}, for delegates that are also told whether the row shows its
 * time (chat lists). Subclasses decide that in onBindViewHolder and call convert(holder, t, show).
 */
public class MultiItemMoreTypeAdapter<T> extends RecyclerView.Adapter<NormalViewHolder> {
    protected Context mContext;
    protected List<T> mDatas;
    protected List<ItemViewDelegateMore<T>> mDelegates = new ArrayList<>();

    public MultiItemMoreTypeAdapter(Context context, List<T> datas) {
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
        convert(holder, mDatas.get(position), false);
    }

    public void convert(NormalViewHolder holder, T t, boolean showTime) {
        int position = holder.getAdapterPosition();
        for (ItemViewDelegateMore<T> delegate : mDelegates) {
            if (delegate.isForViewType(t, position)) {
                delegate.convert(holder, t, position, showTime);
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

    /** Appends one item (a message just received). */
    public void addDatas(T data) {
        mDatas.add(data);
        notifyDataSetChanged();
    }

    /** Puts older items (a history page) before the current ones. */
    public void addDatasFront(List<T> datas) {
        mDatas.addAll(0, datas);
        notifyDataSetChanged();
    }

    /** The last item, or null when there is none. */
    public T getLastItem() {
        if (mDatas == null || mDatas.isEmpty()) {
            return null;
        }
        return mDatas.get(mDatas.size() - 1);
    }

    public MultiItemMoreTypeAdapter<T> addItemViewDelegate(ItemViewDelegateMore<T> delegate) {
        mDelegates.add(delegate);
        return this;
    }
}
