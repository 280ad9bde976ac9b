/*
 * Binds each EnableCategoryResult.EnableCategoryData into an EnableCategoryViewHolder for
 * BaseAdapter3, showing the category photo as a circle along with its name. Tapping the photo's
 * parent view opens DoableListActivity for that category, passing its name and id, with a slide
 * transition.
 */
package com.minovio.health.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.minovio.health.R;
import com.minovio.health.activity.DoableListActivity;
import com.minovio.health.adapter.viewholder.EnableCategoryViewHolder;
import com.minovio.health.protocol.model.EnableCategoryResult;
import com.minovio.health.utils.ImageUtils;

import java.util.List;

public class DoableCategoryAdapter extends BaseAdapter3<EnableCategoryResult.EnableCategoryData, EnableCategoryViewHolder> {


    public DoableCategoryAdapter(List<EnableCategoryResult.EnableCategoryData> datas) {
        super(datas);
    }

    @Override
    protected EnableCategoryViewHolder createHolder(View v) {
        return new EnableCategoryViewHolder(v);
    }


    @Override
    protected void setDatas(Context context, int i, EnableCategoryViewHolder holder) {
        EnableCategoryResult.EnableCategoryData data = getItem(i);
        // default_large is the placeholder, and getFullUrl turns the photo path into a full
        // address.
        ImageUtils.loadCirclePlaceholder(context, ImageUtils.getFullUrl(data.getPhoto()), R.drawable.default_large, holder.iv_enable);
        // Held in locals so each row's listener carries its own name and id.
        String enableName = data.getCategoryName();
        String enableId = data.getCategoryId();
        holder.tv_enable.setText(enableName);
        ((View) holder.iv_enable.getParent()).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The category name is passed under title_id and its id under enable_category_id.
                Intent intent = new Intent();
                intent.setClass(v.getContext(), DoableListActivity.class);
                intent.putExtra("title_id", enableName);
                intent.putExtra("enable_category_id", enableId);
                // context must be an Activity, because it is cast to one for the transition right
                // after the start.
                v.getContext().startActivity(intent);
                ((Activity) context).overridePendingTransition(R.anim.push_right_out, R.anim.push_right_in);
            }
        });
    }


    @Override
    protected int getItemLayoutId() {
        // Row layout id handed to BaseAdapter3.
        return R.layout.item_enable_category;
    }
}
