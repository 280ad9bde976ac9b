/*
 * Shows food categories from item_enable_category as a round image with a name; tapping a row
 * opens EatableListActivity for that category. setDatas loads the photo through ImageUtils with
 * default_large as the placeholder. It then sets the name and puts a click listener on the image's
 * parent view.
 */
package com.minovio.health.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.minovio.health.R;
import com.minovio.health.activity.EatableListActivity;
import com.minovio.health.adapter.viewholder.EnableCategoryViewHolder;
import com.minovio.health.protocol.model.EnableCategoryResult;
import com.minovio.health.utils.ImageUtils;

import java.util.List;

public class EnableCategoryAdapter extends BaseAdapter3<EnableCategoryResult.EnableCategoryData, EnableCategoryViewHolder>  {
    public EnableCategoryAdapter(List<EnableCategoryResult.EnableCategoryData> list) {
        super(list);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_enable_category;
    }

    @Override
    protected EnableCategoryViewHolder createHolder(View convertView) {
        return new EnableCategoryViewHolder(convertView);
    }

    @Override
    protected void setDatas(final Context mContext, int pos, EnableCategoryViewHolder holder) {
        final EnableCategoryResult.EnableCategoryData data = getItem(pos);
        ImageUtils.loadCirclePlaceholder(mContext, ImageUtils.getFullUrl(data.getPhoto()), R.drawable.default_large, holder.iv_enable);
        // Stored in final locals so the listener sends this binding's name and id.
        final String categoryName = data.getCategoryName();
        final String categoryId = data.getCategoryId();
        holder.tv_enable.setText(categoryName);
        ((View) holder.iv_enable.getParent()).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(v.getContext(), EatableListActivity.class);
                // These literal keys must match the names the receiving activity reads.
                intent.putExtra("title_id", categoryName);
                intent.putExtra("enable_category_id", categoryId);
                v.getContext().startActivity(intent);
                ((Activity) mContext).overridePendingTransition(R.anim.push_right_out, R.anim.push_right_in);
            }
        });
    }
}
