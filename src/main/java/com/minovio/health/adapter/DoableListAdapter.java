/*
 * Binds each list item into a row showing a photo, a name, a nickname and a strip of four status
 * tags, and makes the row open a detail screen when tapped. getItemLayoutId and createHolder
 * supply the row layout and the holder that setDatas fills for a position. setDatas builds each
 * tag through createTagView, which picks the tag's icon from the item's numeric status.
 */
package com.minovio.health.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.android.volley.extra.ImageDisplayOptions;
import com.minovio.health.R;
import com.minovio.health.activity.DoableDetailActivity;
import com.minovio.health.adapter.viewholder.EnableListViewHolder;
import com.minovio.health.protocol.model.DoableListResult;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ImageUtils;

import java.util.List;

public class DoableListAdapter extends BaseAdapter3<DoableListResult.RealData, EnableListViewHolder> {
    private ImageDisplayOptions imageOptions;
    @Override
    protected int getItemLayoutId() {
        return R.layout.item_enable_list;
    }

    public DoableListAdapter(List<DoableListResult.RealData> datas) {
        super(datas);
    }

    @Override
    protected EnableListViewHolder createHolder(View view) {
        return new EnableListViewHolder(view);
    }

    @Override
    protected void setDatas(final Context context, int pos, EnableListViewHolder holder) {
        DoableListResult.RealData data = getItem(pos);
        if (imageOptions == null) {
            imageOptions = new ImageDisplayOptions(12.0F, ImageDisplayOptions.DisplayShape.Circle);
            imageOptions.loadingImage = R.drawable.eate_default;
        }
        final String id = data.getDoingId();
        final String doingName = data.getDoingName();

        String doingPhoto = data.getDoingPhoto();
        String nickName = data.getNickName();
        int lactation = data.getLactation();
        int pregnancy = data.getPregnancy();
        int puerpera = data.getPuerpera();
        int baby = data.getBaby();

        ImageUtils.loadImage(context, ImageUtils.getImageUrl(doingPhoto), holder.iv_enable, R.drawable.default_large);
        holder.tv_1.setText(doingName);
        holder.tv_2.setText(nickName);

        // Clearing first matters because the holder is reused; without it each bind would append
        // four more tags after those left by the previous item.
        holder.ll_1.removeAllViews();
        // Tags are added in a fixed order, and only this first one is built without left padding,
        // so the later tags are spaced from their neighbour.
        TextView tvPreg = createTagView(context, pregnancy, "孕妇", false);
        holder.ll_1.addView(tvPreg);
        TextView tvDelivery = createTagView(context, puerpera, "产妇", true);
        holder.ll_1.addView(tvDelivery);
        TextView tvBreast = createTagView(context, lactation, "哺乳", true);
        holder.ll_1.addView(tvBreast);

        TextView tvBaby = createTagView(context, baby, "宝宝", true);
        holder.ll_1.addView(tvBaby);
        // The listener goes on the grandparent of tv_1, so the whole row responds to taps, not
        // just the text; this depends on the row layout nesting tv_1 two levels deep.
        View parent = (View) holder.tv_1.getParent().getParent();
        parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(v.getContext(), DoableDetailActivity.class);
                // The detail screen receives the item name under title_id and its id under
                // enable_food_id.
                intent.putExtra("title_id", doingName);
                intent.putExtra("enable_food_id", id);
                // overridePendingTransition follows startActivity so the slide animation applies
                // to this launch; the cast requires the bound context to be an Activity.
                v.getContext().startActivity(intent);
                ((Activity) context).overridePendingTransition(R.anim.push_right_out, R.anim.push_right_in);
            }
        });
    }

    /**
     * Builds one tag: status 1 selects the ok icon, 2 the stop icon, and any other value, such as
     * 0 or a negative number, the watch icon.
     */
    private TextView createTagView(Context context, int status, String text, boolean padding) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(context.getResources().getColor(R.color.food_tv_gray));
        Drawable drawable = null;
        int resId;
        if (status == 1) {
            resId = R.drawable.enable_ok;
        } else if (status == 2) {
            resId = R.drawable.enable_stop;
        } else {
            resId = R.drawable.enable_watch;
        }
        drawable = context.getResources().getDrawable(resId);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set here to a
        // 14dp square; without this the icon keeps empty bounds and does not show.
        drawable.setBounds(0, 0, CommonUtil.dip2px(14, context), CommonUtil.dip2px(14, context));
        if (padding) {
            // The padding is in raw pixels, not dp, so the gap between tags varies with screen
            // density.
            tv.setPadding(15, 0, 0, 0);
        }
        tv.setCompoundDrawables(drawable, null, null, null);
        return tv;
    }
}
