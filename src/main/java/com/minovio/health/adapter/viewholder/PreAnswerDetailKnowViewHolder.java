/*
 * Caches eleven child views of one row: two images, seven texts, a NoScrollGridView and a linear
 * layout. Each is found once by id in the constructor and exposed as a public field for binding
 * code.
 */
package com.minovio.health.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.adapter.ViewBindingHolder;
import com.minovio.health.widget.zxPicBrowser.NoScrollGridView;

public class PreAnswerDetailKnowViewHolder extends ViewBindingHolder {
    public ImageView iv_photo;
    public TextView tv_name;
    public TextView tv_date;
    public TextView tv_content;
    public TextView tv_pre_date;
    public TextView tv_isok;
    public TextView tv_del;
    public ImageView iv_prize;
    public NoScrollGridView gridview;
    public TextView answer_leve;
    public LinearLayout rl_1;
    public PreAnswerDetailKnowViewHolder(View view) {
        super(view);
        iv_photo = (ImageView) view.findViewById(R.id.iv_photo);
        tv_name = (TextView) view.findViewById(R.id.tv_name);
        tv_date = (TextView) view.findViewById(R.id.tv_date);
        tv_content = (TextView) view.findViewById(R.id.tv_content);
        tv_pre_date = (TextView) view.findViewById(R.id.tv_pre_date);
        tv_isok = (TextView) view.findViewById(R.id.tv_isok);
        tv_del = (TextView) view.findViewById(R.id.tv_del);
        iv_prize = (ImageView) view.findViewById(R.id.iv_prize);
        // The cast requires the element with this id to be the project's NoScrollGridView or a
        // subclass, not a plain grid view.
        gridview = (NoScrollGridView) view.findViewById(R.id.gridview);
        answer_leve = (TextView) view.findViewById(R.id.answer_leve);
        // Cast to LinearLayout, so the element with id rl_1 must be a LinearLayout or a subclass.
        rl_1 = (LinearLayout) view.findViewById(R.id.rl_1);
    }
}
