package com.minovio.jim.normal;

import android.content.Context;

import java.util.List;

/**
 * Single-layout adapter: every item is drawn with layoutId by the subclass's convert.
 */
public abstract class NormalAdapter<T> extends MultiItemTypeAdapter<T> {
    protected int mLayoutId;

    public NormalAdapter(Context context, final int layoutId, List<T> datas) {
        super(context, datas);
        mLayoutId = layoutId;
        addItemViewDelegate(new ItemViewDelegate<T>() {
            @Override
            public int getItemViewLayoutId() {
                return layoutId;
            }

            @Override
            public boolean isForViewType(T item, int position) {
                return true;
            }

            @Override
            public void convert(NormalViewHolder holder, T t, int position) {
                NormalAdapter.this.convert(holder, t, position);
            }
        });
    }

    protected abstract void convert(NormalViewHolder holder, T t, int position);
}
