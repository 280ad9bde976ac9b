/*
 * Binds benefit records into rows of the caller's layout id. Each row shows an icon chosen by
 * module, the title and the creation date. Taps are handed to an optional ItemInvoker with the
 * item and its position.
 */
package com.minovio.member.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.minovio.health.R;
import com.minovio.health.mInterface.ItemInvoker;
import com.minovio.jim.normal.NormalAdapter;
import com.minovio.jim.normal.NormalViewHolder;
import com.minovio.member.bean.EnjoyRightsResult.EnjoyRightBean;

import java.util.List;

public class EnjoyRightsAdapter extends NormalAdapter<EnjoyRightBean> {
    private ItemInvoker<EnjoyRightBean> listener;
    public EnjoyRightsAdapter(Context context, int layoutId, List<EnjoyRightBean> datas, ItemInvoker<EnjoyRightBean> listener) {
        super(context, layoutId, datas);
        this.listener = listener;
    }

    @Override
    protected void convert(NormalViewHolder holder, final EnjoyRightBean item, final int position) {
        ImageView imageView = (ImageView) holder.getView(R.id.item_img);
        TextView itemDate = (TextView) holder.getView(R.id.item_date);
        // The modules videoTeaching, zhuanJiaInteract and motherCourse share icon_shiping. Any
        // other module, including null, gets icon_rond_fd.
        if (TextUtils.equals(item.module,"videoTeaching")
                ||TextUtils.equals(item.module,"zhuanJiaInteract")
                ||TextUtils.equals(item.module,"motherCourse")){
            imageView.setImageResource(R.mipmap.icon_shiping);

        }else{
            imageView.setImageResource(R.mipmap.icon_rond_fd);
        }
        TextView itemName = (TextView) holder.getView(R.id.item_name);
        itemName.setText(item.title);
        itemDate.setText(item.createDate);
        // The size is in sp, the unit setTextSize(float) uses. It and second_color are applied on
        // every bind, overriding what the layout sets for item_date.
        itemDate.setTextSize(14);
        itemDate.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.second_color));
        // With no listener the tap does nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               if (listener!=null){
                   listener.invoke(item,position);
               }
            }
        });
    }
}
