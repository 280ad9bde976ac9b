/*
 * Shows a horizontal strip of circle entries, each an icon over a name fixed at two lines, and
 * reports taps on an icon to the listener given at construction. The owner supplies the data
 * through setCircles, which stores the list and rebinds every row. Until that first call the
 * adapter reports zero items.
 */
package com.minovio.circle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.minovio.health.R;
import com.minovio.health.mInterface.ItemInvoker;
import com.minovio.health.protocol.model.CircleDataResult;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ImageUtils;

import java.util.List;

public class CircleEntryAdapter extends RecyclerView.Adapter<CircleEntryAdapter.CircleEntryHolder> {
    private Context context;
    /**
     * Receives the tapped circle and its adapter position; onItemClick calls it without a null
     * check, so it must be non-null once rows can be tapped.
     */
    private ItemInvoker<CircleDataResult.CircleRealData> clickListener;
    /**
     * Kept by reference from setCircles and null before the first call, which getItemCount treats
     * as an empty list.
     */
    List<CircleDataResult.CircleRealData> circles;

    public class CircleEntryHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView name;

        public CircleEntryHolder(@NonNull View itemView) {
            super(itemView);

            icon = itemView.findViewById(R.id.toolserviceGvItemIv);
            name = itemView.findViewById(R.id.toolserviceGvItemTv);
        }
    }

    public CircleEntryAdapter(Context context, ItemInvoker<CircleDataResult.CircleRealData> listener) {
        this.context = context;
        clickListener = listener;
    }

    private void onItemClick(int position, View v) {
        clickListener.invoke(circles.get(position), position);
    }

    @Override
    public CircleEntryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.item_tool_service_layout, parent, false);
        // 工具服务
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Each item gets a sixth of the window width, so a 1080 px window gives 180 px per entry
        // and six entries fit across at once.
        layoutParams.width = CommonUtil.getWindowWidth(context) / 6;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        return new CircleEntryHolder(view);
    }

    public void setCircles(List<CircleDataResult.CircleRealData> list) {
        circles = list;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull CircleEntryHolder holder, int position) {
        CircleDataResult.CircleRealData circle = circles.get(position);
        // A null entry skips the image and name, so a recycled holder keeps whatever icon and text
        // it showed before.
        if (circle != null) {
            ImageUtils.loadCirclePlaceholder(context,
                    ImageUtils.getFullUrl(circle.getPhotoUrl()),
                    R.drawable.quanzi_yiyuan,
                    holder.icon);
            holder.name.setText(circle.getCircleName());
        }
        holder.name.setLines(2);
        // Only the icon is clickable, not the name; the lambda captures the position at bind time
        // and passes it with the entry to the listener.
        holder.icon.setOnClickListener( (v) -> {
            onItemClick(position, v);
        });
    }

    @Override
    public int getItemCount() {
        if (circles != null) {
            return circles.size();
        }
        return 0;
    }
}
