package com.minovio.health.mInterface;

import android.view.View;

/**
 * This is an abstract class, not an interface. Subclasses cannot extend another class, and they
 * must implement both callbacks.
 */
public abstract class ContentClickListener<T> {
    public abstract void onContentClick(T item, View v);
    /**
     * 列表内容长按回调
     * @param item 数据项
     * @param v 触发长按的View
     */
    public abstract void onContentLongClick(T item, View v);

}
