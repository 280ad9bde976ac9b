package com.minovio.health.mInterface;

/**
 * 扩展的条目操作回调接口
 */
public interface ExtendedItemActionCallback<T,E> extends ItemActionCallback<T> {

    /**
     * 处理特定类型的额外参数
     *
     * @param extra    额外参数
     * @param position 操作位置索引
     */
    void handleExtra(E extra, int position);

}
