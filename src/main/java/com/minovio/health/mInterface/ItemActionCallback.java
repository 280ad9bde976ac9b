package com.minovio.health.mInterface;

/**
 * 通用条目操作回调接口
 * 允许在特定位置执行某个对象的操作
 */
public interface ItemActionCallback<T> {

    /**
     * 在指定位置执行对象操作
     *
     * @param obj   要操作的对象实例
     * @param position 操作位置索引
     */
    void invoke(T obj, int position);

    /**
     * 在指定位置执行对象
     *
     * @param obj   要执行对象实例
     * @param position 操作位置索引
     */
    void operate(T obj, int position);

    /**
     * 通用条目处理回调
     *
     * @param obj      需要处理的对象实例
     * @param position 当前操作位置索引
     */
    void handleItem(T obj, int position);

}
