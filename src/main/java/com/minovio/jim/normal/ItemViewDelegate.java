package com.minovio.jim.normal;

/**
 * One row type of a {@link MultiItemTypeAdapter}: the layout it inflates, which items it takes
 * and how it binds one of them.
 */
public interface ItemViewDelegate<T> {

    int getItemViewLayoutId();

    boolean isForViewType(T item, int position);

    void convert(NormalViewHolder holder, T t, int position);
}
