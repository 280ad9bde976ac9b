/*
 * Caches the time label, two data labels and an image view of one record row, each found once by
 * id so that rebinding a recycled row skips the lookups.
 */
package com.minovio.health.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.adapter.ViewBindingHolder;

/**
 * 孕妈 基本信息界面  item样式
 */

public class HMGongSuoAndTaiJianViewHolder extends ViewBindingHolder {
    public TextView item_time;//时间
    public TextView item_data1;//数据
    public TextView item_data2;//数据
    /**
     * This is the only non-text view in the row, and its cast requires an ImageView under the id
     * asked.
     */
    public ImageView asked;

    public HMGongSuoAndTaiJianViewHolder(View view) {
        super(view);

        item_time = (TextView) view.findViewById(R.id.item_time);
        item_data1 = (TextView) view.findViewById(R.id.item_data1);
        item_data2 = (TextView) view.findViewById(R.id.item_data2);
        asked = (ImageView) view.findViewById(R.id.asked);
    }
}
