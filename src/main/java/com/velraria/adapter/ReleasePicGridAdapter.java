/*
 * Shows a grid of picture cells for adding, previewing and deleting images, with each cell sized
 * as a square from the screen width. Each WeightPicBean's key picks the cell type: "addicon" is
 * the add button, "path" is a local file and "url" is a server image. Clicks are not handled here.
 * For each clickable view, the adapter asks the ImageUploadLisenner for a click listener, passing
 * a type code and the bean. The list is supplied through setData or built up through getData.
 */
package com.velraria.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velraria.bean.WeightPicBean;
import com.minovio.health.R;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class ReleasePicGridAdapter extends BaseAdapter {
    private Context context;
    private ImageUploadLisenner mImageUploadLisenner;

    private LayoutInflater inflater;

    public class ViewHolder {
        public ImageView image;
        public ImageView imagedel;
        public TextView percenttv;
    }

    private List<WeightPicBean> mList;
    /**
     * This starting value is always replaced in the constructor with the width computed from the
     * screen width.
     */
    private int picwidth = 78;
    /**
     * Affects only "url" cells and hides their delete icon when false, while "path" cells always
     * show it.
     */
    private boolean delEnable = true;


    public ReleasePicGridAdapter(Context context, int screenwidth) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        // The width is split into five equal columns after 36 dp is taken off. For example, a 1080
        // px screen at density 3 gives (1080 − 108) / 5 = 194 px.
        picwidth = (screenwidth - CommonUtil.dp2px(context, 36)) / 5;
    }

    @Override
    public int getCount() {
        // A grid with no list set yet shows zero cells.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int arg0) {
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    /**
     * Creates the list on first use, so callers can add items before any setData call; a later
     * setData replaces this list.
     */
    public List<WeightPicBean> getData() {
        if (mList == null) {
            mList = new ArrayList<>();
        }
        return mList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        System.gc();
        ViewHolder holder;
        // Only newly inflated cells get the square size; recycled cells keep the size they were
        // given when created.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_published_grida, parent, false);
            holder = new ViewHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.item_grida_image);
            holder.imagedel = (ImageView) convertView.findViewById(R.id.item_grida_image_del);
            holder.percenttv = (TextView) convertView.findViewById(R.id.item_grida_tv_percent);
            ViewGroup.LayoutParams params = convertView.getLayoutParams();
            params.width = picwidth;
            params.height = picwidth;
            convertView.setLayoutParams(params);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // 仅当position等于父布局当前子View数量时绑定数据
        if (parent.getChildCount() == position) {
            // Calls where the position differs from the current child count return the cell
            // without changing what it shows.
            if ("addicon".equals(mList.get(position).key)) {
                // 添加按钮
                holder.image.setImageResource(R.mipmap.btn_add_gray_h);
                holder.imagedel.setVisibility(View.GONE);
                holder.percenttv.setVisibility(View.GONE);
                // Type 3 is the add action, and no bean is passed with it.
                holder.image.setOnClickListener(mImageUploadLisenner.ClickLisenner(3, holder.image, null));
            } else if (TextUtils.equals("path", mList.get(position).key)) {
                //path(本地图片) url(服务器图片)
                holder.imagedel.setVisibility(View.VISIBLE);
                String path = mList.get(position).path;
                ImageUtils.loadBlur(context, "file://" + path, holder.image, 8);
                if (mImageUploadLisenner != null) {
                    // Type 1 is sent for the delete icon and type 2 for a tap on the image itself,
                    // each with the cell's bean.
                    holder.imagedel.setOnClickListener(mImageUploadLisenner.ClickLisenner(1, holder.imagedel, mList.get(position)));
                }
                if (mImageUploadLisenner != null) {
                    holder.image.setOnClickListener(mImageUploadLisenner.ClickLisenner(2, holder.image, mList.get(position)));
                }
            } else if (TextUtils.equals("url", mList.get(position).key)) {
                if (delEnable) {
                    holder.imagedel.setVisibility(View.VISIBLE);
                } else {
                    holder.imagedel.setVisibility(View.GONE);
                }
                // The stored url goes through getFullUrl before loading, and the placeholder shows
                // until the image arrives.
                ImageUtils.loadBlurCenterCrop(context, ImageUtils.getFullUrl(mList.get(position).url), holder.image, R.drawable.placeholder);
                if (mImageUploadLisenner != null) {
                    holder.imagedel.setOnClickListener(mImageUploadLisenner.ClickLisenner(1, holder.imagedel, mList.get(position)));
                }
                if (mImageUploadLisenner != null) {
                    holder.image.setOnClickListener(mImageUploadLisenner.ClickLisenner(2, holder.image, mList.get(position)));
                }
            }

        }
        return convertView;
    }

    public void setData(List<WeightPicBean> list) {
        // Keeps the caller's list itself, so getData afterwards returns that same list.
        mList = list;
        notifyDataSetChanged();
    }

    /**
     * The implementer builds the click listener for each view from a type code (1 delete, 2 image
     * tap, 3 add), the view, and the bean, which is null for the add cell.
     */
    public interface ImageUploadLisenner {
        View.OnClickListener ClickLisenner(int type, View view, WeightPicBean bean);
    }

    public void setLisenner(ImageUploadLisenner imagelisenner) {
        mImageUploadLisenner = imagelisenner;
    }

    public void setdelEnable(boolean delEnable) {
        // No refresh is triggered here, so the new setting only shows once cells are bound again.
        this.delEnable = delEnable;
    }
}
