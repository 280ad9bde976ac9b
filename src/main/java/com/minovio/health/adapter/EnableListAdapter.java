/*
 * Fills rows of a food list, each with a circular photo, the food name, a nickname line and a row
 * of four tag labels built at bind time. The base adapter takes the row layout from
 * getItemLayoutId and the holder from createHolder, then calls setDatas for each position.
 * setDatas loads the image, sets the text, rebuilds the tag row from the item's four levels
 * through createTagView, and makes the row open EatableDetailActivity for that food.
 */
package com.minovio.health.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.activity.EatableDetailActivity;
import com.minovio.health.adapter.viewholder.EnableListViewHolder;
import com.minovio.health.protocol.model.EnableListResult;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ImageUtils;

import java.util.List;

public class EnableListAdapter extends BaseAdapter3<EnableListResult.RealData, EnableListViewHolder> {
    private com.android.volley.extra.ImageDisplayOptions displayOptions;
    public EnableListAdapter(List<EnableListResult.RealData> datas) {
        super(datas);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_enable_list;
    }

    @Override
    protected EnableListViewHolder createHolder(View item) {
        return new EnableListViewHolder(item);
    }
    /**
     * Builds one gray tag label whose left icon depends on level: 1 gives enable_ok, 2 gives
     * enable_stop, and any other value, such as 0 or 3, gives enable_watch. hasPadding adds 15 raw
     * pixels of left padding, which spaces a tag away from the one before it.
     */
    private TextView createTagView(Context context, int level, String text, boolean hasPadding) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(context.getResources().getColor(R.color.food_tv_gray));
        int drawableId;
        if (level == 1) {
            drawableId = R.drawable.enable_ok;
        } else if (level == 2) {
            drawableId = R.drawable.enable_stop;
        } else {
            drawableId = R.drawable.enable_watch;
        }
        Drawable img = context.getResources().getDrawable(drawableId);
        // setCompoundDrawables draws nothing for a drawable without bounds, so the icon is sized
        // here to a 14dp square.
        img.setBounds(0, 0, CommonUtil.dip2px(14, context), CommonUtil.dip2px(14, context));
        if (hasPadding)
            tv.setPadding(15, 0, 0, 0);
        tv.setCompoundDrawables(img, null, null, null);
        return tv;
    }

    @Override
    protected void setDatas(Context context, int position, EnableListViewHolder holder) {
        final EnableListResult.RealData item = getItem(position);
        if (displayOptions == null) {
            displayOptions = new com.android.volley.extra.ImageDisplayOptions(12.0F, com.android.volley.extra.ImageDisplayOptions.DisplayShape.Circle);
            displayOptions.loadingImage = R.drawable.eate_default;
        }
        final String id = item.getFoodId();
        final String title = item.getFoodName();
        String url = item.getFoodPhoto();
        String desc = item.getNickName();
        int level_ready = item.getLactation();
        int level_pregnant = item.getPregnancy();
        int level_Postpartum = item.getPuerpera();
        int level_baobao = item.getBaby();

        ImageUtils.loadCirclePlaceholder(context, ImageUtils.getFullUrl(url), R.drawable.default_large, holder.iv_enable);
        holder.tv_1.setText(title);
        holder.tv_2.setText(desc);
        // Rows are recycled, so the old tags are cleared first; without this, each bind would
        // append four more tags to the row.
        holder.ll_1.removeAllViews();
        // Tags always go in this order: pregnancy, puerpera, lactation, baby. Only the first one
        // has no left padding.
        TextView tvPregnant = createTagView(context, level_pregnant, "孕妇", false);
        holder.ll_1.addView(tvPregnant);
        TextView tvPostpartum = createTagView(context, level_Postpartum, "产妇", true);
        holder.ll_1.addView(tvPostpartum);
        TextView tvReady = createTagView(context, level_ready, "哺乳", true);
        holder.ll_1.addView(tvReady);
        TextView tvBaobao = createTagView(context, level_baobao, "宝宝", true);
        holder.ll_1.addView(tvBaobao);
        ((View)holder.tv_1.getParent().getParent()).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(v.getContext(), EatableDetailActivity.class);
                intent.putExtra("title_id", title);
                intent.putExtra("enable_food_id", id);
                // Passes the food name as title_id and the food id as enable_food_id. The
                // transition call after this casts context to Activity, so setDatas needs an
                // Activity context.
                v.getContext().startActivity(intent);
                ((android.app.Activity) context).overridePendingTransition(R.anim.push_right_out, R.anim.push_right_in);
            }
        });
    }
}
