/*
 * Reports a click or a long click on an item by its position only.
 */
package com.minovio.health.mInterface;

public interface ItemClickListener {
    void onItemClickLisener(int position);
    void onItemLongClickLisener(int position);
}
