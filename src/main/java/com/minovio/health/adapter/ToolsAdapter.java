/*
 * Shows tool entries in a RecyclerView, each cell holding an icon loaded from baseUrl plus the
 * entry's logo path and the entry's name. Cell size is derived from the window width when the view
 * holder is created. Taps on the icon go to the ItemInvoker given to the constructor, if it is not
 * null. setTools swaps in a new list and redraws every row.
 */
package com.minovio.health.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.minovio.health.R;
import com.minovio.health.bean.ToolsMoudleBean;
import com.minovio.health.mInterface.ItemInvoker;
import com.minovio.health.utils.CommonUtil;

import holder.ToolServiceHolder;
import network.ApiUrls;

import java.util.ArrayList;

public class ToolsAdapter extends RecyclerView.Adapter<ToolServiceHolder> {
    ArrayList<ToolsMoudleBean> tools;
    private Context context;

    public ToolsAdapter(Context context, ArrayList<ToolsMoudleBean> tools, ItemInvoker<ToolsMoudleBean> clickListener) {
        this.context = context;
        this.tools = tools;
        this.clickListener = clickListener;
    }

    private ItemInvoker<ToolsMoudleBean> clickListener;

    @Override
    public ToolServiceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching it gives the view layout params, which
        // the next two lines resize.
        View inflate = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_tool_service_layout,
                parent, false);
        // Cells are a sixth of the window width wide and a fifth of it tall; for a 1080-pixel-wide
        // window that is 180 by 216 pixels, with integer division dropping any remainder.
        inflate.getLayoutParams().width = CommonUtil.getWindowWidth(context) / 6;
        inflate.getLayoutParams().height = CommonUtil.getWindowWidth(context) / 5;
        return new ToolServiceHolder(inflate);
    }

    @Override
    public int getItemCount() {
        return tools.size();
    }

    @Override
    public void onBindViewHolder(ToolServiceHolder holder, final int position) {
        final ToolsMoudleBean item = tools.get(position);
        // A null entry skips image and title binding but still gets a click handler.
        if (item != null) {
            ImageLoader.getInstance().displayImage(ApiUrls.baseUrl + item.getLogoUrl(), holder.icon);
            holder.title.setText(item.getName());
        }
        holder.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    // The entry is read again at click time by its bound position, so it comes
                    // from whichever list is current at that moment.
                    clickListener.invoke(tools.get(position), position);
                }
            }
        });
    }

    /**
     * Replaces the list reference without copying it and asks every row to rebind.
     */
    public void setTools(ArrayList<ToolsMoudleBean> tools) {
        this.tools = tools;
        notifyDataSetChanged();
    }
}
