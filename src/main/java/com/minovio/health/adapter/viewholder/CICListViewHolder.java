/*
 * Holds one list entry's time label, title, flag image and logo image. All four are resolved by id
 * when the holder is constructed and reused for every item later bound to it.
 */
package com.minovio.health.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.adapter.ViewBindingHolder;

public class CICListViewHolder extends ViewBindingHolder {

    /**
     * Each field name matches the layout id it is read from, which makes each view easy to locate
     * in the XML.
     */
    public TextView TVTime; // 时间
    public ImageView IVCurrentFlag; // 当前标记
    public TextView TVTitle; // 标题
    public ImageView EIVLogo; // Logo

    public CICListViewHolder(View itemView) {
        super(itemView);
        TVTime = (TextView) itemView.findViewById(R.id.TVTime);
        IVCurrentFlag = (ImageView) itemView.findViewById(R.id.IVCurrentFlag);
        TVTitle = (TextView) itemView.findViewById(R.id.TVTitle);
        EIVLogo = (ImageView) itemView.findViewById(R.id.EIVLogo);
    }
}
