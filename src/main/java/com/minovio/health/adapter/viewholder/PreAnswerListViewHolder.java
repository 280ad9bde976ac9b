package com.minovio.health.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.adapter.ViewBindingHolder;
import com.minovio.health.widget.zxPicBrowser.NoScrollGridView;

/**
 * Row of the pregnancy answers (item_pregnant_answer): asker avatar, pregnancy stage, texts,
 * date and the picture grid.
 */
public class PreAnswerListViewHolder extends ViewBindingHolder {
    public ImageView iv1;
    public TextView pregant_leve;
    public TextView tv1;
    public TextView tv2;
    public TextView tv3;
    public TextView tv4;
    public TextView tv_pre_date;
    public NoScrollGridView gridview;

    public PreAnswerListViewHolder(View itemView) {
        super(itemView);
        iv1 = (ImageView) itemView.findViewById(R.id.iv1);
        pregant_leve = (TextView) itemView.findViewById(R.id.pregant_leve);
        tv1 = (TextView) itemView.findViewById(R.id.tv1);
        tv2 = (TextView) itemView.findViewById(R.id.tv2);
        tv3 = (TextView) itemView.findViewById(R.id.tv3);
        tv4 = (TextView) itemView.findViewById(R.id.tv4);
        tv_pre_date = (TextView) itemView.findViewById(R.id.tv_pre_date);
        gridview = (NoScrollGridView) itemView.findViewById(R.id.gridview);
    }
}
