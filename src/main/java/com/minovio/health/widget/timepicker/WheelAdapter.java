package com.minovio.health.widget.timepicker;

public interface WheelAdapter {
    /**
     * 获取项的数量
     *
     * @return the count of wheel items
     */
    int getItemsCount();

    /**
     * This is a character count. ArrayWheelAdapter derives it from its first and last items only.
     */
    int getMaximumLength();

    /**
     * 获取指定位置的文本。
     *
     * @param index the item index
     * @return the wheel item text or null
     */
    String getItem(int index);
}
