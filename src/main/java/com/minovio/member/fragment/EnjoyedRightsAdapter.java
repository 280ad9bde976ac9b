/*
 * Binds each "enjoyed right" bean to a row with a module icon, a title and a date, and sends row
 * clicks to an optional listener. The layout comes from the caller through the constructor, and it
 * must contain item_img, item_date and item_name.
 */
package com.minovio.member.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.minovio.health.R;
import com.minovio.health.mInterface.OnItemClicks;
import com.minovio.jim.normal.NormalAdapter;
import com.minovio.jim.normal.NormalViewHolder;
import com.minovio.member.bean.EnjoyRightsResult;

import java.util.List;

public class EnjoyedRightsAdapter extends NormalAdapter<EnjoyRightsResult.EnjoyRightBean> {

    /**
     * It may be null, and then row clicks are ignored.
     */
    private OnItemClicks<EnjoyRightsResult.EnjoyRightBean> mlisener;

    public EnjoyedRightsAdapter(Context context, int layoutId, List<EnjoyRightsResult.EnjoyRightBean> datas, OnItemClicks<EnjoyRightsResult.EnjoyRightBean> lisener) {
        super(context, layoutId, datas);
        this.mlisener = lisener;
    }


    @Override
    protected void convert(NormalViewHolder holder, EnjoyRightsResult.EnjoyRightBean enjoyRightBean, int position) {

        ImageView imgView = (ImageView) holder.getView(R.id.item_img);
        TextView timeView = (TextView) holder.getView(R.id.item_date);


        // Only the modules "videoTeaching", "zhuanJiaInteract" and "motherCourse" get the video
        // icon. TextUtils.equals is null-safe, so a null module falls through to the other icon.
        if (TextUtils.equals(enjoyRightBean.module, "videoTeaching") || TextUtils.equals(enjoyRightBean.module, "zhuanJiaInteract") || TextUtils.equals(enjoyRightBean.module, "motherCourse")) {

            imgView.setImageResource(R.mipmap.icon_shiping);
        } else {
            imgView.setImageResource(R.mipmap.icon_rond_fd);
        }

       // The casts assume the caller's layout uses an ImageView and TextViews for these IDs; any
       // other view type throws ClassCastException.
       TextView nameView = (TextView) holder.getView(R.id.item_name);
        nameView.setText(enjoyRightBean.title);
        timeView.setText(enjoyRightBean.createDate);
        // The single-argument setTextSize is in scaled pixels (sp), so the date grows with the
        // user's font-size setting.
        timeView.setTextSize(14);
        timeView.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.second_color));

        // The bean and position are the ones captured at bind time, so the click reports the row
        // as it was bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mlisener != null){
                    mlisener.invoke(enjoyRightBean, position);
                }
            }
        });

    }
}
