package com.minovio.health.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.minovio.health.R;
import com.minovio.health.utils.ImageUtils;
import com.minovio.health.utils.UiUtils;

import java.util.List;

/**
 * 添加图片网格控件的适配器 
 *
 */
public class AskPicGridViewAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;
    private List<String> imagePaths;
    private DeleteListener deleteListener;
    /**
     * Width in pixels that the image cell size is derived from.
     */
    private int itemSize;

    public interface DeleteListener {
        void onDelete(int position);
    }

    public AskPicGridViewAdapter(Context context, int itemSize) {
        this.context = context;
        this.itemSize = itemSize;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Before setData is called the grid is empty.
        if (null == imagePaths) {
            return 0;
        } else {
            // For example, a list of 12 paths shows only the first 9.
            return imagePaths.size() > 9 ? 9 : imagePaths.size();
        }
    }

    @Override
    public Object getItem(int index) {
        // There is no null or range guard, so callers must call setData before this.
        return imagePaths.get(index);
    }

    @Override
    public long getItemId(int index) {
        return index;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        GridItemHolder holder = null;
        // The views are inflated and sized once per recycled cell, then reused through the tag.
        if (null == convertView) {
            holder = new GridItemHolder();
            convertView = inflater.inflate(R.layout.item_gridview, null);
            holder.imageView = (ImageView) convertView
                    .findViewById(R.id.iv_image);
            holder.deleteView = (ImageView) convertView
                    .findViewById(R.id.item_dele);
            holder.imageView.setClickable(false);
            // Each image is square with side (itemSize − 30dp) / 9. For example, itemSize 1080 at
            // density 3 gives (1080 − 90) / 9 = 110 px.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams ((itemSize - UiUtils.dpToPx(context, 30.0F)) / 9, (itemSize - UiUtils.dpToPx(context, 30.0F)) / 9);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            holder.imageView.setLayoutParams(params);
            convertView.setTag(holder);
        } else {
            holder = (GridItemHolder) convertView.getTag();
        }

        // The listener is checked on every bind, so setDelListener takes effect when the grid is
        // next redrawn. Each delete button captures the position from its own bind.
        if (null != deleteListener) {
            holder.deleteView.setVisibility(View.VISIBLE);
            holder.deleteView
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        deleteListener.onDelete(position);
                    }
                });
        } else {
            // GONE also removes the space the button would take up.
            holder.deleteView.setVisibility(View.GONE);
        }
        ImageUtils.loadBlurCenterCrop(context,"file://"+imagePaths.get(position),holder.imageView,R.drawable.pregnancy_default_image);
        return convertView;
    }

    /**
     * 数据
     *
     * @param list
     */
    public void setData(List<String> list) {
        // The list is kept by reference, so later changes to it appear only after the grid is next
        // notified.
        imagePaths = list;
        notifyDataSetChanged();
    }

    public void setDelListener(DeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public class GridItemHolder {
        ImageView imageView, deleteView;
    }

}
