package com.minovio.jim.normal;

/**
 * One row type of a {@link MultiItemMoreTypeAdapter}. The adapter tells convert whether the row
 * shows its time.
 */
public interface ItemViewDelegateMore<T> {

    int getItemViewLayoutId();

    boolean isForViewType(T item, int position);

    void convert(NormalViewHolder holder, T t, int position, boolean showTime);
}
