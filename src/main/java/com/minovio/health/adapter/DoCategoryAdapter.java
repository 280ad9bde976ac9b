/*
 * Binds DoableListResult.RealData rows into EnableListViewHolder views for BaseAdapter3, and each
 * row shows a blurred photo, the doing name and a nickname. Tapping the photo's parent view opens
 * DoableDetailActivity for that item with a slide transition.
 */
package com.minovio.health.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.minovio.health.R;
import com.minovio.health.activity.DoableDetailActivity;
import com.minovio.health.adapter.viewholder.EnableListViewHolder;
import com.minovio.health.protocol.model.DoableListResult;
import com.minovio.health.utils.ImageUtils;

import java.util.List;

public class DoCategoryAdapter extends BaseAdapter3<DoableListResult.RealData, EnableListViewHolder> {


    public DoCategoryAdapter(List<DoableListResult.RealData> datas) {
        super(datas);
    }

    @Override
    protected EnableListViewHolder createHolder(View v) {
        return new EnableListViewHolder(v);
    }


    @Override
    protected void setDatas(Context context, int i, EnableListViewHolder holder) {
        DoableListResult.RealData data = getItem(i);
        // default_large is the placeholder while the photo loads, and getFullUrl builds the
        // address from the stored path.
        ImageUtils.loadFitCenterBlur(context, ImageUtils.getFullUrl(data.getDoingPhoto()), holder.iv_enable, R.drawable.default_large);
        // Copied into locals so the click listener below carries this row's values.
        String enableName = data.getDoingName();
        String enableId = data.getDoingId();
        holder.tv_1.setText(enableName);
        holder.tv_2.setText(data.getNickName());
        ((View) holder.iv_enable.getParent()).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The name is passed under title_id and the id under enable_food_id.
                Intent intent = new Intent();
                intent.setClass(v.getContext(), DoableDetailActivity.class);
                intent.putExtra("title_id", enableName);
                intent.putExtra("enable_food_id", enableId);
                // context must be an Activity, because it is cast to one to play the slide
                // animation right after the start.
                v.getContext().startActivity(intent);
                ((Activity) context).overridePendingTransition(R.anim.push_right_out, R.anim.push_right_in);
            }
        });
    }


    @Override
    protected int getItemLayoutId() {
        return R.layout.item_enable_list;
    }
}
